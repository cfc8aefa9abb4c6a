package app.ads2;

import android.os.Handler;
import android.os.Looper;

import ads.AdDailyLimit;
import ads.mediation.NativeAdHolder;

/**
 * Auto-refresh helper installed on the native banner view. When allowed, it destroys the owner's
 * current helper and starts a fresh load routed to refreshCallback.
 */
public final class RefreshTask implements Runnable {
    public final NativeBannerAdHolder owner;
    public final Handler mainHandler;
    public final long expiryTime;

    public RefreshTask(NativeBannerAdHolder owner) {
        Handler handler;
        this.mainHandler = handler = new Handler(Looper.getMainLooper());
        this.owner = owner;
        // Set 45 s after the owner's shownAt, e.g. shownAt 1000 gives 46000.
        this.expiryTime = owner.shownAt + 45000L;
    }

    @Override
    public final void run() {
        NativeBannerAdHolder nativeBannerAdHolder = this.owner;
        if (nativeBannerAdHolder.loading || !AdDailyLimit.enabled) {
            return;
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad helper = this.owner.adHelper;
        // Returns unless there is no helper or its startedAt lies more than 45 s after now.
        if (helper != null && helper.startedAt - System.currentTimeMillis() <= 45000L) {
            return;
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad stale = this.owner.adHelper;
        if (stale != null) {
            ((NativeAdHolder) stale.adHolder).destroy(true);
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad fresh = nativeBannerAdHolder.adHelper = new androidx.recyclerview.widget.NativeBannerRefreshLoad(nativeBannerAdHolder.adUnitId);
        NativeAdHolder nativeAdHolder = (NativeAdHolder) fresh.adHolder;
        // The delegate is set before loadAd so that load results reach refreshCallback.
        nativeAdHolder.delegate = nativeBannerAdHolder.refreshCallback;
        nativeAdHolder.loadAd();
    }
}
