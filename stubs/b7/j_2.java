// Stand-in for an internal class of the Firebase Crashlytics SDK (obfuscated name); plain, never reached.
package b7;

public class j_2 {
    public j_2 k;
    public j_2 d_2;
    public com.google.android.gms.tasks.TaskCompletionSource<Object> o;
    public static com.google.android.gms.tasks.Task<Object> b(j_2 controller) { return null; }
    public com.google.android.gms.tasks.Task<Object> g(Object value, java.util.concurrent.Executor executor) { return null; }
    public com.google.android.gms.tasks.Task<Object> m(Object task) { return null; }
}
