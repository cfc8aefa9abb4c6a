// Stand-in for the AppLovin SDK's load callback (com.applovin.sdk.AppLovinAdLoadListener); plain, used only by library cases of merged classes.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
