package ads.banner;

import android.view.View;
import android.view.ViewGroup;

import ads.max.BannerSize;
import ads.mediation.BannerAdSlot;
import app.ads2.NativeBannerAdHolder;

/**
 * The bottom banner shared by every BannerAdActivity screen: the slot that loads it, the container
 * it shows in and its size. The banner moves to whichever screen's container is current.
 */
public final class AdHub {
    public static AdHub instance;

    public ViewGroup container;
    public BannerAdSlot currentSlot;
    public BannerSize bannerSize;

    public static AdHub getInstance() {
        if (instance == null) {
            instance = new AdHub();
        }
        return instance;
    }

    /**
     * Puts the current slot's loaded banner into the container, taking it out of the screen it
     * was showing in before. Does nothing while nothing is loaded.
     */
    public final void attachBanner(ViewGroup container) {
        BannerAdSlot slot = this.currentSlot;
        if (slot == null || container == null) {
            return;
        }
        NativeBannerAdHolder nativeHolder = slot.nativeBannerHolder;
        if (slot.adView != null && slot.loaded) {
            View view = slot.adView;
            if (view.getParent() == container) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        } else if (nativeHolder != null && nativeHolder.adLoader.adView != null) {
            if (nativeHolder.adLoader.adView.getParent() == container) {
                return;
            }
            container.removeAllViews();
            nativeHolder.attachTo(container);
        }
    }

    /**
     * Shows the loaded banner in the container. False when there is no container or nothing
     * loaded to show.
     */
    public final boolean showBanner() {
        ViewGroup container = this.container;
        BannerAdSlot slot = this.currentSlot;
        if (container == null || slot == null) {
            return false;
        }
        attachBanner(container);
        if (container.getChildCount() == 0) {
            return false;
        }
        container.setVisibility(View.VISIBLE);
        return true;
    }
}
