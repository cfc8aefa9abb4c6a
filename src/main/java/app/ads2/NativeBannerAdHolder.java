/*
 * Wraps a native-ad loader for one ad unit and reports its results to a BannerAdSlot reached
 * through the callbacks store. A failure makes the slot release the current unit and try the next
 * one. A successful load records the load time, registers this holder on the slot and notifies the
 * slot's listener. attachTo places the loaded view in a container and installs RefreshTask, which
 * reads shownAt, released and refreshLoad to decide when to replace the ad.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.widget.AdView;

import ads.mediation.AdUnitConfig;
import ads.mediation.BannerAdSlot;
import ads.mediation.NativeAdCallback;
import ads.mediation.NativeAdHolder;
import app.shared.CacheStore;
import shared.RefreshCallback;

import screen.mirroring.screenmirroring.R;

public final class NativeBannerAdHolder implements NativeAdCallback {
    public final String adUnitId;
    public final RefreshCallback refreshCallback;
    public CacheStore callbacks;
    public NativeAdHolder adLoader;
    public androidx.recyclerview.widget.NativeBannerRefreshLoad refreshLoad;
    public boolean released;
    public long shownAt;

    public NativeBannerAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
        (this.adLoader = new NativeAdHolder(new AdUnitConfig("", new String[]{adUnitId}), false, R.layout.layout_native_banner_admob)).delegate = this;
        this.refreshCallback = new RefreshCallback(this, 3);
    }

    @Override
    public final void onAdLoadFailed(int errorCode) {
        // With callbacks unset, the failure is dropped and no fallback unit is tried.
        CacheStore store = this.callbacks;
        if (store != null) {
            BannerAdSlot slot = (BannerAdSlot) store.target;
            slot.releaseCurrent();
            slot.loadNextUnit();
        }
    }

    public final void attachTo(ViewGroup viewGroup) {
        View bannerView;
        View adView = this.adLoader.adView;
        if (adView != null && (bannerView = adView.findViewById(R.id.native_banner_ad)) != null) {
            ((AdView)bannerView).setAutoRefreshHelper(new RefreshTask(this));
        }
        // A view can have only one parent, so it is detached from any previous container before
        // being added.
        if (adView != null && adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        viewGroup.addView(adView);
    }

    @Override
    public final void onAdLoaded(View view) {
        this.shownAt = System.currentTimeMillis();
        CacheStore store = this.callbacks;
        if (store != null) {
            BannerAdSlot slot = (BannerAdSlot) store.target;
            slot.nativeBannerHolder = this;
            CacheStore listener = slot.listener;
            if (listener != null) {
                listener.notifyLoaded();
            }
        }
    }

    @Override
    public final void onAdClicked() {
    }
}
