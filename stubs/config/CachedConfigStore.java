// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package config;

import com.google.android.gms.tasks.Task;

public class CachedConfigStore {
    public Task cachedTask;
}
