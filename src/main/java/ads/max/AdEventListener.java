/*
 * Callback contract for events raised while showing a full-screen ad.
 */
package ads.max;

import com.applovin.mediation.MaxError;

public interface AdEventListener
{
    void onAdClicked();

    void onAdDisplayed();

    void onAdHidden();

    void onAdVideoStarted();

    void onAdDisplayFailed( MaxError code );
}
