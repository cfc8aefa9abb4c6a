// Stand-in for AppLovin's native ad assets (com.applovin.mediation.nativeAds.MaxNativeAd).
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class MaxNativeAd {
    /**
     * Plain writable fields here, while the SDK builds these assets with MaxNativeAd.Builder.
     */
    public String title;
    public String body;
    public String callToAction;
    public MaxNativeAdImage icon;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;
        private final Uri uri;

        public MaxNativeAdImage(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
