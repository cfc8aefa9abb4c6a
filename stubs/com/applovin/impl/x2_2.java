// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

public class x2_2 {
    public static void I(MaxAdReviewListener listener, String value, MaxAd ad) {
    }
}
