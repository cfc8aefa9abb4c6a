package app.ads2;

import android.os.Handler;
import android.os.Looper;

import ads.AdDailyLimit;
import ads.mediation.NativeAdHolder;

/**
 * Auto-refresh helper installed on the native banner view. When allowed, it destroys the owner's
 * current refresh load and starts a fresh one routed to refreshCallback.
 */
public final class RefreshTask implements Runnable {
    public final NativeBannerAdHolder owner;
    public final Handler mainHandler;
    public final long expiryTime;

    public RefreshTask(NativeBannerAdHolder owner) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.owner = owner;
        // Set 45 s after the owner's shownAt, e.g. shownAt 1000 gives 46000.
        this.expiryTime = owner.shownAt + 45000L;
    }

    @Override
    public final void run() {
        NativeBannerAdHolder nativeBannerAdHolder = this.owner;
        if (nativeBannerAdHolder.released || !AdDailyLimit.enabled) {
            return;
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad running = this.owner.refreshLoad;
        // Returns unless there is no refresh load or its startedAt lies more than 45 s after now.
        if (running != null && running.startedAt - System.currentTimeMillis() <= 45000L) {
            return;
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad stale = this.owner.refreshLoad;
        if (stale != null) {
            ((NativeAdHolder) stale.adHolder).destroy(true);
        }
        androidx.recyclerview.widget.NativeBannerRefreshLoad fresh = nativeBannerAdHolder.refreshLoad = new androidx.recyclerview.widget.NativeBannerRefreshLoad(nativeBannerAdHolder.adUnitId);
        NativeAdHolder nativeAdHolder = (NativeAdHolder) fresh.adHolder;
        // The delegate is set before loadAd so that load results reach refreshCallback.
        nativeAdHolder.delegate = nativeBannerAdHolder.refreshCallback;
        nativeAdHolder.loadAd();
    }
}
