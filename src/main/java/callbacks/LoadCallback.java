package callbacks;

import ads.mediation.NativeAdRequest;

/**
 * Result of a BannerAdController load made for a NativeAdRequest ("amz|" ids).
 */
public final class LoadCallback {
    public final NativeAdRequest target;

    public LoadCallback(NativeAdRequest target) {
        this.target = target;
    }

    /**
     * The banner could not be loaded: the request goes on with its next id.
     */
    public final void onFailed() {
        this.target.loadNextUnit();
    }
}
