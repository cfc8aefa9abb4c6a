// Stand-in for AppLovin's ad review callback (com.applovin.mediation.MaxAdReviewListener); plain, used only by library cases.
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
