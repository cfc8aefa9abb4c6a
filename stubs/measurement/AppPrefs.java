// Stand-in for an internal preferences class of the Google Play services measurement SDK (renamed); plain, never reached.
package measurement;

public class AppPrefs {
    public android.content.SharedPreferences prefs() { return null; }
}
