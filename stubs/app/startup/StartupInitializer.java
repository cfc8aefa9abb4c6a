// Stand-in for the Firebase start-up (FirebaseApp initialisation, renamed): there is no Firebase project to set up here, so it succeeds at once.
package app.startup;

import android.app.Application;

public final class StartupInitializer {
    public static void initialize(Application application) {
    }
}
