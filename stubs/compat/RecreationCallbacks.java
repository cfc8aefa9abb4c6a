// Stand-in for an internal class of AndroidX core (renamed; the real one is package-private); plain, never reached.
package compat;

public class RecreationCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    public Object activity;

    public RecreationCallbacks(android.app.Activity activity) {
    }

    public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
    }

    public void onActivityStarted(android.app.Activity activity) {
    }

    public void onActivityResumed(android.app.Activity activity) {
    }

    public void onActivityPaused(android.app.Activity activity) {
    }

    public void onActivityStopped(android.app.Activity activity) {
    }

    public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
    }

    public void onActivityDestroyed(android.app.Activity activity) {
    }
}
