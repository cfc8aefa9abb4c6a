package app.ads;

import org.json.JSONObject;

import app.ui2.AppUtils;

/**
 * The app's ad settings: cloud flags by key, the install state and the full-screen ad timing.
 * One instance, built by AppContextWrapper.init.
 */
public final class AdConfig {
    public static AdConfig INSTANCE;

    /**
     * The options the config was built with; timing.timeoutMillis is the splash ad wait.
     */
    public static AdConfigOptions timing;

    /**
     * The cloud config as last loaded; null until loadCloudConfig has read one.
     */
    public JSONObject store;

    public long installTime;
    public boolean isFirstLaunch;
    public long startTime;

    /**
     * Minimum time between two full-screen ads, in milliseconds; persistentCooldown is the one of
     * the persistent (alternative splash) placement.
     */
    public final long cooldown;
    public final long persistentCooldown;

    public AdConfig(AdConfigOptions options) {
        timing = options;
        this.cooldown = options.cooldownSeconds * 1000L;
        this.persistentCooldown = options.persistentCooldownSeconds * 1000L;
    }

    /**
     * Marks the start of this launch; first-show delays count from here.
     */
    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Takes in the cloud config that has just been loaded.
     */
    public final void load() {
        this.store = AppUtils.getCloudConfig();
    }

    /**
     * A cloud flag, or the default while no cloud config is loaded or it lacks the key.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        JSONObject values = this.store;
        return values == null ? defaultValue : values.optBoolean(key, defaultValue);
    }
}
