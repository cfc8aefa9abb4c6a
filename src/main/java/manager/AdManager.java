package manager;

/**
 * Keeps the app-open ad that is loaded now (an app.ui.AppOpenSlot), if any.
 */
public final class AdManager {
    public static AdManager instance;

    public Object cachedAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
