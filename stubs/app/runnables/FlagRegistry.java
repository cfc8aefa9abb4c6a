// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.runnables;

public class FlagRegistry {
    public static app.runnables.FlagRegistry INSTANCE;
    public app.runnables.FlagRegistry flagReader;

    public Object zzd(Object flag) {
        return null;
    }
}
