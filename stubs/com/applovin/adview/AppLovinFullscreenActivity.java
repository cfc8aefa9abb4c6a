// Stand-in for the AppLovin SDK's full-screen ad activity (com.applovin.adview.AppLovinFullscreenActivity); plain, its hooks are reached only by library cases of merged classes.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void d(AppLovinFullscreenActivity activity) {
    }

    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void e(AppLovinFullscreenActivity activity, Long value) {
    }

    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void f(AppLovinFullscreenActivity activity, com.applovin.impl.r2_2 value) {
    }
}
