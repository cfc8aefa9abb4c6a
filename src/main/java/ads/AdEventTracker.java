/*
 * Logs ad lifecycle events (request, loaded, impression, click, reward, failed) to analytics, each
 * behind its own switch. The switches start at -1 in the singleton. The first track call that sees
 * -1 runs loadConfig, which sets defaults and then overrides them from an "ad_analytics" JSON
 * value. Each event goes out as a Bundle under "ad_android", with an id built from the unit id and
 * the last five characters of a suffix.
 */
package ads;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.AnalyticsSender;

import app.ads.AppGlobals;

import app.ui2.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;


public final class AdEventTracker {
    /**
     * Per-event switches, where -1 means not loaded yet; after loadConfig, clicks are logged on
     * any nonzero value and the other events only on exactly 1.
     */
    public int clicks;
    public int failures;
    public int impressions;
    public int loads;
    public int requests;
    public int rewards;

    public static AdEventTracker instance;

    /**
     * Joins prefix and the last five characters of adId with "@", e.g. "unit" and "abc123456" give
     * "unit@23456"; an empty adId gives "unit@", and a null on either side gives null, which
     * logEvent then drops.
     */
    public static String buildAdId(String prefix, String adId) {
        if (prefix == null || adId == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(prefix).append("@");
        String suffix = "";
        if (!TextUtils.isEmpty(adId)) {
            if (adId.length() >= 5) {
                adId = adId.substring(adId.length() - 5);
            }
            suffix = adId;
        }
        return builder.append(suffix).toString();
    }

    public static synchronized AdEventTracker getInstance() {
        if (instance == null) {
            AdEventTracker tracker = new AdEventTracker();
            tracker.requests = -1;
            tracker.loads = -1;
            tracker.impressions = -1;
            tracker.clicks = -1;
            tracker.rewards = -1;
            tracker.failures = -1;
            instance = tracker;
        }
        return instance;
    }

    /**
     * Every switch defaults to off except click, which is 1. A JSON object with keys request,
     * loaded, impression, click, reward and failed overrides them, and a missing key or unparsable
     * JSON keeps the default.
     */
    public final void loadConfig() {
        this.requests = 0;
        this.loads = 0;
        this.impressions = 0;
        this.clicks = 1;
        this.failures = 0;
        this.rewards = 0;
        AppGlobals.INSTANCE.configReader.getClass();
        AppUtils.fetchRemoteConfig();
        String json = "";
        // The remote value is read only outside debug mode and once a config fetch has started;
        // otherwise json stays empty and the defaults stand.
        if (!AppUtils.debug && AppUtils.configFetchStarted) {
            String value = y7.b_2.c().d("ad_analytics");
            if (!TextUtils.isEmpty(value)) {
                json = value;
            }
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.requests = jsonObject.optInt("request", this.requests);
                this.loads = jsonObject.optInt("loaded", this.loads);
                this.impressions = jsonObject.optInt("impression", this.impressions);
                this.clicks = jsonObject.optInt("click", this.clicks);
                this.rewards = jsonObject.optInt("reward", this.rewards);
                this.failures = jsonObject.optInt("failed", this.failures);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void logEvent(String adId, String event) {
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(event)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ad_event", event);
        // The event name doubles as the key, so a failure bundle maps e.g. "failed:3" to the ad
        // id.
        bundle.putString(event, adId);
        AppGlobals.INSTANCE.primaryProvider.getClass();
        AnalyticsSender.logEvent("ad_android", true, bundle);
    }

    public final void trackClick(String unitId, String suffix) {
        if (this.clicks == -1) {
            loadConfig();
        }
        if (this.clicks != 0) {
            logEvent(buildAdId(unitId, suffix), "click");
        }
    }

    public final void trackFailure(int errorCode, String unitId, String suffix) {
        if (this.failures == -1) {
            loadConfig();
        }
        if (this.failures == 1) {
            logEvent(buildAdId(unitId, suffix), "failed:" + errorCode);
        }
    }

    public final void trackImpression(String unitId, String suffix) {
        if (this.impressions == -1) {
            loadConfig();
        }
        if (this.impressions == 1) {
            logEvent(buildAdId(unitId, suffix), "impression");
        }
    }

    public final void trackLoaded(String unitId, String suffix) {
        if (this.loads == -1) {
            loadConfig();
        }
        if (this.loads == 1) {
            logEvent(buildAdId(unitId, suffix), "loaded");
        }
    }

    public final void trackRequest(String unitId, String suffix) {
        if (this.requests == -1) {
            loadConfig();
        }
        if (this.requests == 1) {
            logEvent(buildAdId(unitId, suffix), "request");
        }
    }
}
