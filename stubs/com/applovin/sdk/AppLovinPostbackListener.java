// Stand-in for the AppLovin SDK's postback callback (com.applovin.sdk.AppLovinPostbackListener); plain, used only by library cases of merged classes.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
