// Stand-in for a served AppLovin MAX ad (com.applovin.mediation.MaxAd); made by the other stand-ins when a test has given a unit an ad.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    public double revenue;
    public String networkName = "AppLovin";
    public String revenuePrecision = "exact";
    public MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    public String getNetworkName() {
        return networkName;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
