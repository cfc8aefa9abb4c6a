// Stand-in for the AppLovin SDK configuration handed to the initialisation callback; holds nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
