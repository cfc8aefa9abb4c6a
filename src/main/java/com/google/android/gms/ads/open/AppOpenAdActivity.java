/*
 * Shows one preloaded native ad full screen, then frees it. onCreate takes the holder out of the
 * shared registry by the intent's key, renders its ad into a bound card layout with a close button
 * on top, and reports the display to the holder's event listener. Back and the close button go
 * through the same ClickHandler. onDestroy detaches the dispatcher and releases the ad.
 */
package com.google.android.gms.ads.open;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import ads.max.AdEventListener;
import app.dispatch.TaskDispatcher;
import app.ui.AppOpenAdHolder;
import app.ui.ClickHandler;

import screen.mirroring.screenmirroring.R;

/**
 * The app's own screen for a native ad shown as an app-open ad (not a Google class, whatever its
 * package). It takes the holder parked under the "lakdjfec" extra.
 */
public class AppOpenAdActivity extends Activity {
    /**
     * The ad shown here.
     */
    public AppOpenAdHolder holder;
    /**
     * Set once the ad is clicked.
     */
    public boolean clicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove, not get: the entry is dropped whatever happens next, so a missing key (default
        // 0) or a second launch with the same key finds nothing.
        AppOpenAdHolder holder = AppOpenAdHolder.registry.remove(getIntent().getIntExtra("lakdjfec", 0));
        // Without a loaded ad and its loader there is nothing to render, so the screen closes at
        // once; holder stays null, which makes onDestroy skip the release.
        if (holder == null || holder.loadedAd == null || holder.nativeLoader == null) {
            finish();
            return;
        }
        this.holder = holder;
        // Set before rendering and cleared in onDestroy, so holder.dispatcher is non-null only
        // while this screen exists.
        holder.dispatcher = new TaskDispatcher(this, 1);
        // The binder's view ids must exist in R.layout.card_ad; render fills them from the ad.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.card_ad)
                .setTitleTextViewId(R.id.admob_native_title)
                .setBodyTextViewId(R.id.admob_native_desc)
                .setIconImageViewId(R.id.admob_native_icon)
                .setMediaContentViewGroupId(R.id.max_media_view_container)
                .setOptionsContentViewGroupId(R.id.max_options_view)
                .setCallToActionButtonId(R.id.max_native_btn)
                .build();
        MaxNativeAdView adView = new MaxNativeAdView(binder, this);
        holder.nativeLoader.render(adView, holder.loadedAd);
        FrameLayout root = new FrameLayout(this);
        // The ad card is centred at its own height. The close button is added after it, so it
        // draws above the card at the top end.
        root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageButton close = new ImageButton(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new ClickHandler(this, 0));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        AdEventListener listener = holder.eventListener;
        if (listener != null) {
            // The display is reported only after the content view is set.
            listener.onAdDisplayed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button instead of finishing directly.
        new ClickHandler(this, 0).onClick(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppOpenAdHolder holder = this.holder;
        if (holder != null) {
            holder.dispatcher = null;
            // release destroys the ad and loader and nulls them, so this holder cannot be rendered
            // again.
            holder.release();
        }
    }
}
