package shared;

import android.view.View;
import android.view.ViewGroup;

import ads.mediation.NativeAdCallback;
import ads.mediation.NativeAdHolder;
import app.ads2.NativeBannerAdHolder;

/**
 * Receives the result of a native banner's refresh load. A loaded refresh replaces the shown ad in
 * the same container; a failed one is dropped and the shown ad stays.
 */
public final class RefreshCallback implements NativeAdCallback {
    public final NativeBannerAdHolder owner;
    public final int kind;

    public RefreshCallback(NativeBannerAdHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(View view) {
        NativeBannerAdHolder holder = this.owner;
        androidx.recyclerview.widget.NativeBannerRefreshLoad helper = holder.refreshLoad;
        if (helper == null || holder.released) {
            return;
        }
        NativeAdHolder fresh = (NativeAdHolder) helper.adHolder;
        NativeAdHolder shown = holder.adLoader;
        ViewGroup container = null;
        if (shown.adView != null && shown.adView.getParent() instanceof ViewGroup) {
            container = (ViewGroup) shown.adView.getParent();
        }
        holder.refreshLoad = null;
        fresh.delegate = holder;
        holder.adLoader = fresh;
        holder.shownAt = System.currentTimeMillis();
        shown.destroy(true);
        if (container != null) {
            holder.attachTo(container);
        }
    }

    @Override
    public final void onAdLoadFailed(int errorCode) {
        androidx.recyclerview.widget.NativeBannerRefreshLoad helper = this.owner.refreshLoad;
        if (helper != null) {
            ((NativeAdHolder) helper.adHolder).destroy(true);
            this.owner.refreshLoad = null;
        }
    }

    @Override
    public final void onAdClicked() {
        this.owner.onAdClicked();
    }
}
