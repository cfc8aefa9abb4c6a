// Stand-in for Firebase Remote Config (obfuscated name of FirebaseRemoteConfig): answers the values a test has set, else "" as Firebase does; a fetch completes at once and successfully.
package y7;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class b_2 {
    private static b_2 instance;

    /** The remote values; empty unless a test's own call puts some. */
    public final Map<String, String> values = new HashMap<>();
    /** Where setting tasks run (here: on the calling thread). */
    public final Executor c = Runnable::run;
    final FetchInfo info = new FetchInfo();
    public g settings;

    /** Fetch state: a = time of the last fetch (-1 before any), b = status of the last fetch (0 none yet, 1 success). */
    public static final class FetchInfo {
        public long a = -1L;
        public int b;
    }

    /** getInstance() */
    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** getInfo() */
    public FetchInfo b() {
        return info;
    }

    /** ensureInitialized(): nothing to wait for. */
    public void e() {
    }

    /** fetchAndActivate(): completes at once; the values set are the active ones. */
    public Task<Boolean> a() {
        info.a = System.currentTimeMillis();
        info.b = 1;
        return Tasks.forResult(Boolean.TRUE);
    }

    /** getString(key) */
    public String d(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
