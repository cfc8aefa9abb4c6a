// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package config;

import android.content.SharedPreferences;

public class FetchMetadata {
    public final Object lock = new Object();
    public SharedPreferences prefs;
}
