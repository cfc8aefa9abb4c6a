// Stand-in for AppLovin's layout helper (com.applovin.sdk.AppLovinSdkUtils): dp to px with the display density.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
