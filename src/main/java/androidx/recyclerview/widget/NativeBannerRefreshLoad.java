package androidx.recyclerview.widget;

import ads.mediation.AdUnitConfig;
import ads.mediation.NativeAdHolder;

import screen.mirroring.screenmirroring.R;

/**
 * The native banner's refresh load: a second NativeAdHolder for the same unit id, loading while
 * the shown one stays on screen.
 */
public final class NativeBannerRefreshLoad {
    /**
     * The NativeAdHolder of the refresh load.
     */
    public final Object adHolder;

    /**
     * When the refresh load was started, in epoch milliseconds.
     */
    public final long startedAt;

    public NativeBannerRefreshLoad(String adUnitId) {
        this.adHolder = new NativeAdHolder(new AdUnitConfig("", new String[]{adUnitId}), false, R.layout.layout_native_banner_admob);
        this.startedAt = System.currentTimeMillis();
    }

    /**
     * A library role merged into this class (an ad SDK timing helper); plain, never reached.
     */
    public static void j(Object target, String key, long value) {
    }
}
