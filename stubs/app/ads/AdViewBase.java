// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.ads;

public class AdViewBase {
    public app.ads.AdViewBase delegate;

    public android.content.Context getContext() {
        return null;
    }

    public void loadAd(Object request) {
    }
}
