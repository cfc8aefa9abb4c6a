// Stand-in for the ad loader of an earlier version's ad-mediation layer (legacy HelpCenterActivity/TipsActivity); plain: no ad SDK behind it, so no ad loads unless a test calls listener.onAdLoaded itself.
package core.ads.mediation.loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdLoader<T> {
    public final Context context;
    public final T placement;
    public final AdHolder adHolder = new AdHolder();
    public Listener listener;

    public AdLoader(Context context, T placement) {
        this.context = context;
        this.placement = placement;
    }

    public void load() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        this.listener = null;
    }

    public interface Listener {
        void onAdLoaded(Ad ad);
    }

    /**
     * An ad view and the layout params to add it with.
     */
    public static class Ad {
        public View view;
        public ViewGroup.LayoutParams layoutParams;
    }

    public static class AdHolder {
        public LoadedAd loadedAd;

        public LoadedAd getLoadedAd() {
            return this.loadedAd;
        }
    }

    public static class LoadedAd {
        public View adView;
        public ViewGroup.LayoutParams layoutParams;

        public ViewGroup.LayoutParams getLayoutParams() {
            return this.layoutParams;
        }
    }
}
