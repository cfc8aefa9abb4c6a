package ads.mediation;

import app.ads3.ScreenWidthUtil;
import app.ui2.AppUtils;
import app.ads.AdConfig;

 public final class AdUnitConfig {
    public static final AdUnitConfig EMPTY = new AdUnitConfig("", new String[0]);
    public final String[] defaults;
    public final AdUnitConfig parent;

    public final String key;

    /**
     * Returns the parent's ids on a first launch when non-empty, otherwise the
     * comma-separated cloud value for the key, falling back to the defaults.
     */
    public String[] resolveIds() {
        // Parent ids take precedence only on the first launch. An empty parent result
        // falls through to this unit's own key.
        if (AdConfig.INSTANCE.isFirstLaunch && parent != null) {
            String[] parentIds = parent.resolveIds();
            if (parentIds.length > 0) {
                return parentIds;
            }
        }

        // An empty key, as in EMPTY, skips the cloud lookup and returns the defaults unchanged.
        if (key.isEmpty()) {
            return defaults;
        }
        String cloud = AppUtils.getCloudConfig()
                .optString(key, null);
        if (cloud != null && !cloud.isEmpty()) {
            // Entries are not trimmed, so "a, b" yields "a" and " b".
            return cloud.split(",");
        }
        return defaults;
    }

    public AdUnitConfig(String key, String... defaults) {
        this.key = key;
        this.defaults = defaults;
        this.parent = null;
    }

    public AdUnitConfig(String... defaults) {
        this.key = "ADID_SplashFull";
        this.defaults = defaults;
        // The parent is whatever that static field holds at construction. If it is null,
        // resolveIds never consults a parent.
        this.parent = ScreenWidthUtil.nuSplashAdId;
    }
}
