// Stand-in for AppLovin's native ad view (com.applovin.mediation.nativeAds.MaxNativeAdView): inflates the binder's layout and shows the ad's title, body and button text.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public ImageView getIconImageView() {
        View view = findViewById(binder.iconImageViewId);
        return view instanceof ImageView ? (ImageView) view : null;
    }

    public TextView getTitleTextView() {
        View view = findViewById(binder.titleTextViewId);
        return view instanceof TextView ? (TextView) view : null;
    }

    public TextView getBodyTextView() {
        View view = findViewById(binder.bodyTextViewId);
        return view instanceof TextView ? (TextView) view : null;
    }

    public View getCallToActionButton() {
        return findViewById(binder.callToActionButtonId);
    }

    /** Library-internal click hook of the SDK (obfuscated name); plain, never reached. */
    public static void b(MaxNativeAd nativeAd, View view) {
    }

    /** Library-internal layout hook of the SDK (obfuscated name); plain, never reached. */
    public static void c(MaxNativeAdView view) {
    }
}
