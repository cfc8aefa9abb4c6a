// Stand-in for the AppLovin SDK settings (com.applovin.sdk.AppLovinSdkSettings): keeps the mute flag.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
