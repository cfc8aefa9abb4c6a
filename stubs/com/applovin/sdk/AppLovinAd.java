// Stand-in for the AppLovin SDK's own ad type (com.applovin.sdk.AppLovinAd); plain, used only by library cases of merged classes.
package com.applovin.sdk;

public interface AppLovinAd {
}
