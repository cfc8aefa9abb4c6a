/*
 * Callbacks a native ad load reports: rendered view, failure code and click.
 */
package ads.mediation;

import android.view.View;

public interface NativeAdCallback {
    void onAdLoaded(View view);

    void onAdLoadFailed(int errorCode);

    void onAdClicked();
}
