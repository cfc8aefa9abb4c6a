package app.ui;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import java.util.HashMap;

import ads.max.AdEventListener;
import app.dispatch.TaskDispatcher;
import app.dispatch2.MultiHandler;

/**
 * A native ad loaded to be shown full screen as an app-open ad (ids "wds|..."), shown by
 * AppOpenAdActivity.
 */
public final class AppOpenAdHolder {
    /**
     * Holders on their way to AppOpenAdActivity, under the key the activity gets as extra.
     */
    public static final HashMap<Integer, AppOpenAdHolder> registry = new HashMap<>();

    public final String currentUnitId;
    public final String adUnitKey;
    /**
     * The context the load was requested from; null once the request has ended.
     */
    public Context requestContext;
    public MaxNativeAdLoader nativeLoader;
    public MaxAd loadedAd;
    /**
     * Load result handler (MultiHandler kind 11).
     */
    public MultiHandler multiHandler;
    /**
     * Display events once shown.
     */
    public AdEventListener eventListener;
    /**
     * Holds the AppOpenAdActivity showing this ad.
     */
    public TaskDispatcher dispatcher;

    public AppOpenAdHolder(String currentUnitId, String adUnitKey, Context context) {
        this.currentUnitId = currentUnitId;
        this.adUnitKey = adUnitKey;
        this.requestContext = context;
    }

    /**
     * Frees the loaded ad and its loader.
     */
    public final void release() {
        MaxNativeAdLoader loader = this.nativeLoader;
        if (loader != null) {
            if (this.loadedAd != null) {
                loader.destroy(this.loadedAd);
            }
            loader.destroy();
        }
        this.loadedAd = null;
        this.nativeLoader = null;
    }
}
