/*
 * Serves one of three roles, chosen by the constructor. It can be a banner or MREC ad view for an
 * ad unit and placement, a screen on/off/unlock broadcast receiver that register attaches to a
 * context, or a set of counters whose activity changes collectChangedStates reports. The fields
 * storage, adView and slot hold different types in each role, so each method casts them and works
 * only on an instance built by the matching constructor. In the ad role, loadAd starts a request
 * and BannerAdListener then updates disabled and registered as results arrive.
 */
package app.ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Size;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.internal.ads.zzbjg;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import callbacks.LoadCallback;
import compat.ReceiverCompat;
import ads.banner.AdHub;
import ads.max.BannerSize;
import receivers.ScreenStateReceiver;
import settings.SdkSettings;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class BannerAdController {
    /**
     * Set from config in register and by collectChangedStates. In the ad role, a true value makes
     * loadAd and every listener callback do nothing.
     */
    public boolean disabled;
    /**
     * In the ad role, set by the first successful load. In the receiver role, it guards against
     * registering twice.
     */
    public boolean registered;
    public final Object storage;
    public Object adView;
    public Object slot;

    public BannerAdController() {
        this.registered = false;
        this.storage = new WeakHashMap<>();
        this.adView = new ScreenStateReceiver(this, 2);
    }

    /**
     * banner=true uses the shared AdHub size, which defaults to ADAPTIVE_BANNER on first use.
     * Otherwise an MREC is used. If the view cannot be built, adView stays null and loadAd
     * reports -100.
     */
    public BannerAdController(String adUnitId, String placement, boolean banner) {
        this.storage = adUnitId;
        this.slot = placement;
        try {
            this.adView = new MaxAdView(adUnitId, banner ? MaxAdFormat.BANNER : MaxAdFormat.MREC);
            BannerSize bannerSize;
            if (banner) {
                AdHub adHub = AdHub.getInstance();
                if (adHub.bannerSize == null) {
                    adHub.bannerSize = BannerSize.ADAPTIVE_BANNER;
                }
                bannerSize = adHub.bannerSize;
            } else {
                bannerSize = BannerSize.MEDIUM_RECTANGLE;
            }
            Size size = bannerSize.getSize();
            ((MaxAdView)this.adView).setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight()));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Holds count counters, all starting at 0, with every previous state set to false.
     */
    public BannerAdController(int count) {
        this.adView = new long[count];
        this.storage = new boolean[count];
        this.slot = new int[count];
        Arrays.fill((long[])this.adView, 0L);
        Arrays.fill((boolean[])this.storage, false);
    }

    /**
     * Reports 1 for each counter that turned positive since the last report, 2 for each that
     * stopped being positive, and 0 otherwise; for example, counters {3, 0} with previous {false,
     * false} give {1, 0}. It then clears registered and sets disabled, so later calls return null
     * until both are reset. The same array is returned each time.
     */
    public final synchronized int[] collectChangedStates() {
        if (this.registered && !this.disabled) {
            int length = ((long[])this.adView).length;
            for (int i = 0; i < length; ++i) {
                boolean active = ((long[])this.adView)[i] > 0L;
                if (active != ((boolean[])this.storage)[i]) {
                    ((int[])this.slot)[i] = active ? 1 : 2;
                }
                else {
                    ((int[])this.slot)[i] = 0;
                }
                ((boolean[])this.storage)[i] = active;
            }
            this.disabled = true;
            this.registered = false;
            return (int[])this.slot;
        }
        return null;
    }

    public final void loadAd(LoadCallback loadCallback) {
        String adUnitId = (String)this.storage;
        String placement = (String)this.slot;
        // A disabled controller returns without calling the callback.
        if (this.disabled) {
            return;
        }
        MaxAdView maxAdView = (MaxAdView)this.adView;
        if (maxAdView == null) {
            AdEventTracker.getInstance().trackFailure(-100, placement, adUnitId);
            loadCallback.onFailed();
            return;
        }
        if (AdDailyLimit.isDailyLimitReached()) {
            AdEventTracker.getInstance().trackFailure(3412, placement, adUnitId);
            loadCallback.onFailed();
            return;
        }
        // The listener is set before loadAd so results reach BannerAdListener. The request is
        // tracked only if loadAd did not throw.
        try {
            ((MaxAdView)this.adView).setListener(new BannerAdListener(this, loadCallback));
            ((MaxAdView)this.adView).loadAd();
            AdEventTracker.getInstance().trackRequest(placement, adUnitId);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            loadCallback.onFailed();
            AdEventTracker.getInstance().trackFailure(2456, placement, adUnitId);
            return;
        }
    }

    public final synchronized void register(Context context) {
        if (this.registered) {
            return;
        }
        // Prefers the application context and falls back to the given one; the chosen context is
        // kept in slot.
        this.slot = context.getApplicationContext();
        if (this.slot == null) {
            this.slot = context;
        }
        zzbjg.zza((Context)this.slot);
        SdkSettings settings = SdkSettings.INSTANCE;
        this.disabled = (Boolean)settings.config.zzd(zzbjg.zzeR);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // The compat path is used only on Android 13 or later with the config flag on.
        if ((Boolean)settings.config.zzd(zzbjg.zzmF) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register((Context)this.slot, (ScreenStateReceiver)this.adView, intentFilter);
        }
        else {
            ((Context)this.slot).registerReceiver((ScreenStateReceiver)this.adView, intentFilter);
        }
        // Set last, so a registration that throws leaves the guard open for another try.
        this.registered = true;
    }

    /**
     * When disabled, the receiver is only dropped from the weak map and is not unregistered.
     */
    public final synchronized void unregister(Context context, BroadcastReceiver broadcastReceiver) {
        if (this.disabled) {
            ((WeakHashMap)this.storage).remove(broadcastReceiver);
            return;
        }
        context.unregisterReceiver(broadcastReceiver);
    }
}
