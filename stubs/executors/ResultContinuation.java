// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package executors;

public class ResultContinuation implements com.google.android.gms.tasks.Continuation {
    public ResultContinuation(Runnable owner) {
    }

    public Object then(com.google.android.gms.tasks.Task task) {
        return null;
    }
}
