/*
 * Splash-screen placements, with a standard and an alternative instance, each created lazily and
 * differing only in their PlacementConfig. isCooldownOver decides from the stored last-show time
 * and remote cooldowns whether a splash ad may show. obtainAd then reuses the current unexpired
 * unit, or builds a new AdUnit from the matching id list and starts it loading. onAdShown writes
 * the show time back under the config's preference key, and the next cooldown check reads it.
 */
package app.ads4;

import android.view.MenuInflater;
import android.view.View;

import com.example.myapplication.SplashActivity;

import java.util.ArrayDeque;
import java.util.Arrays;

import androidx.appcompat.view.menu.MenuBuilder;

import app.prefs.PreferencesProvider;

import ads.mediation.AdUnitConfig;

import app.ads.AppGlobals;

import app.ads.AdConfig;

public final class SplashAdAdapter extends AdAdapter {

    public final PlacementConfig config;
    /**
     * Id lists for persistent and non-persistent configs. Both start as the same EMPTY value until
     * reassigned.
     */
    public static AdUnitConfig altIds = AdUnitConfig.EMPTY;
    public static AdUnitConfig primaryIds = altIds;
    public static SplashAdAdapter instance;
    public static SplashAdAdapter altInstance;

    public SplashAdAdapter(PlacementConfig config) {
        this.config = config;
    }

    /**
     * Creates the standard, non-alt instance on the first call and returns that same one
     * afterwards.
     */
    public static SplashAdAdapter getInstance() {
        if (instance == null) {
            instance = new SplashAdAdapter(new PlacementConfig(false));
        }
        return instance;
    }

    public static SplashAdAdapter getAltInstance() {
        if (altInstance == null) {
            altInstance = new SplashAdAdapter(new PlacementConfig(true));
        }
        return altInstance;
    }

    @Override
    public final String getName() {
        return config.tag;
    }

    @Override
    public final void resetLoading() {
        loading = false;
    }

    /**
     * Failures are ignored here; the failing unit's destroy still clears currentAd.
     */
    @Override
    public final void onAdFailed(AdUnit ad) {
    }

    @Override
    public final void onAdShown() {
        loading = true;

        // Each config writes its own key, so the two instances keep separate cooldowns.
        final String key = config.prefKey;
        final long now = System.currentTimeMillis();

        PreferencesProvider.getPreferences().edit().putLong(key, now).apply();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final MenuBuilder getMenu() {
        return null;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return null;
    }

    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setView(View view) {
    }

    @Override
    public final void setIconRes(int resId) {
    }

    @Override
    public final void setTitle(CharSequence title) {
    }

    @Override
    public final void setTitleRes(int resId) {
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    /**
     * Returns true once enough time has passed since the last show. It always returns false while
     * a service is active.
     */
    public final boolean isCooldownOver() {
        if (AppGlobals.hasActiveService()) {
            return false;
        }

        final long now = System.currentTimeMillis();
        final String prefKey = config.prefKey;
        final long last = PreferencesProvider.getPreferences().getLong(prefKey, 0L);
        final long threshold;

        // No show has been stored yet.
        if (last == 0) {
            final boolean persistent = config.persistent;
            // A remote first-show delay in minutes, read under a key chosen by persistence; it
            // defaults to 0.
            final long minutes = AppGlobals.INSTANCE.configReader.getIntOrDefault(0, (persistent) ? "MmY6GWaR" : "iWCt3zGZ");

            if (minutes > 0) {
                // First show: remote delay in minutes, counted from the config's start time
                final AdConfig remoteConfig = AdConfig.INSTANCE;
                // Subtracting the cooldown offsets it, e.g. minutes = 5 gives threshold = 300,000
                // + startTime - cooldown.
                threshold = minutes * 60000L + remoteConfig.startTime - ((config.persistent) ? remoteConfig.persistentCooldown : remoteConfig.cooldown);
            } else {
                // With no delay set and no stored time, the threshold is just the cooldown,
                // measured against epoch milliseconds. The first show is therefore allowed at once
                // for any cooldown below the current epoch time.
                threshold = last + ((config.persistent) ? AdConfig.INSTANCE.persistentCooldown : AdConfig.INSTANCE.cooldown);
            }
        } else {
            // For example, last = 1,000,000 and cooldown = 60,000 give a threshold of 1,060,000,
            // and shows resume once now reaches it.
            threshold = last + ((config.persistent) ? AdConfig.INSTANCE.persistentCooldown : AdConfig.INSTANCE.cooldown);
        }

        return now >= threshold;
    }

    /**
     * Reuses a live, unexpired current unit and reattaches the activity to it. An expired unit is
     * destroyed and replaced.
     */
    public final AdUnit obtainAd(SplashActivity activity) {
        final AdUnit current = (AdUnit) currentAd;

        if (current != null && !current.destroyed) {
            if (!current.isExpired()) {
                current.waitingScreen = activity;
                return current;
            }

            current.destroy();
        }

        final boolean autoLoad;
        final AdUnitConfig cfg;

        // Only the alt config reads autoLoad from remote config, which defaults to true.
        if (config.alt) {
            AdConfig remoteConfig = AdConfig.INSTANCE;
            autoLoad = remoteConfig.getBoolean("S8x2wc2z", true);
        } else {
            autoLoad = true;
        }

        // PlacementConfig(boolean) sets alt and persistent together, so alt configs take altIds.
        if (config.persistent) {
            cfg = altIds;
        } else {
            cfg = primaryIds;
        }

        // resolveIds is copied into a fresh queue, so each unit consumes its own copy.
        final ArrayDeque<String> queue = new ArrayDeque<>(Arrays.asList(cfg.resolveIds()));
        final AdUnit unit = new AdUnit(this, queue, cfg.key, autoLoad);

        // waitingScreen is set before scheduleLoad so that a failure during scheduleLoad still
        // reaches the activity.
        unit.waitingScreen = activity;
        unit.scheduleLoad();

        // Set after scheduleLoad, so a unit that failed synchronously inside it is stored here
        // already destroyed; the next obtainAd sees destroyed and builds a new unit.
        currentAd = unit;
        return unit;
    }
}
