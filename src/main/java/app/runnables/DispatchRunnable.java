/*
 * Runs one of many deferred tasks, chosen by the integer kind fixed at construction, on the two
 * operands held in primary and secondary, which each case casts to the types it needs. Kinds 0 to
 * 21 have their own cases, and any other kind, including the 22 set by the single-argument
 * constructor, falls to the default branch, which hands a pending post to a poster. The tasks
 * include view updates, loading ad preference values under a lock, the full measurement startup
 * and consent setup, billing timeout callbacks, a loop that drains queued tasks, and showing a
 * guide dialog. Each kind must be paired with operands of the types its case casts to, or run()
 * fails with ClassCastException. primary is the only mutable field, and kind 14 replaces it with
 * each task it takes from the queue.
 */
package app.runnables;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.banner.DialogDismissClickListener;
import app.banner.GuidePagerAdapter;
import app.banner.PagerClickListener;
import app.banner.PagerDismissListener;
import app.banner.PageIndicatorListener;
import app.ui2.AppUtils;
import com.example.myapplication.MainActivity;
import com.example.myapplication.views.ViewPagerIndicator;
import com.google.android.gms.internal.ads.zzbkz;
import com.google.android.gms.internal.ads.zzcfq;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import screen.mirroring.screenmirroring.R;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value outside 0 to 21 reaches the default branch.
     */
    public final int kind;
    /**
     * Not final because kind 14 overwrites it with each task it dequeues before running that task.
     */
    public Object primary;
    /**
     * Second operand, cast by each case to the type it needs; for kinds 14 and 21 it is also the
     * object the runnable reports back to.
     */
    public final Object secondary;

    @Override
    public final void run() {
        // Every case ends in a return or a throw, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                n4.s2_2 holder = (n4.s2_2) this.primary;
                // The value returned for secondary is cast to View before it is added to holder.l,
                // so any other result throws ClassCastException here.
                View view = (View) r5.b_2.F((r5.a_2) this.secondary);
                holder.l.addView(view);
                return;
            }
            case 1:
                ((q4.j_2) ((q4.i_2) this.primary).b).a.getWindow().setBackgroundDrawable((BitmapDrawable) this.secondary);
                return;
            case 2: {
                r4.k0_2 manager = (r4.k0_2) this.primary;
                Context context = (Context) this.secondary;
                // The "admob" preferences file is opened and its editor is created before the lock
                // is taken, so only the field updates run under the lock.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    // All assignments below happen inside synchronized(manager.a), so other code
                    // locking the same object sees none or all of this load.
                    synchronized (manager.a) {
                        manager.f = sharedPreferences;
                        manager.g = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        // Each getter passes the field's current value as its default, so an
                        // absent key leaves that field unchanged; for example, with no "use_https"
                        // entry and manager.h already true, h stays true.
                        manager.h = manager.f.getBoolean("use_https", manager.h);
                        manager.u = manager.f.getBoolean("content_url_opted_out", manager.u);
                        manager.i = manager.f.getString("content_url_hashes", manager.i);
                        manager.k = manager.f.getBoolean("gad_idless", manager.k);
                        manager.v = manager.f.getBoolean("content_vertical_opted_out", manager.v);
                        manager.j = manager.f.getString("content_vertical_hashes", manager.j);
                        manager.r = manager.f.getInt("version_code", manager.r);
                        // When both checks hold, the app settings become an empty string with
                        // timestamp 0 instead of being read from preferences.
                        if ((Boolean) zzbkz.zzg.zze() && n4.s_2.e.c.zzc()) {
                            manager.n = new zzcfq("", 0L);
                        } else {
                            // The stored JSON and last-update time default to those of the current
                            // manager.n, so absent keys rebuild an object with the same content.
                            String appSettingsJson = manager.f.getString("app_settings_json", manager.n.zzd());
                            long lastUpdate = manager.f.getLong("app_settings_last_update_ms", manager.n.zzb());
                            manager.n = new zzcfq(appSettingsJson, lastUpdate);
                        }
                        manager.o = manager.f.getLong("app_last_background_time_ms", manager.o);
                        manager.q = manager.f.getInt("request_in_session_count", manager.q);
                        manager.p = manager.f.getLong("first_ad_req_time_ms", manager.p);
                        manager.s = manager.f.getStringSet("never_pool_slots", manager.s);
                        manager.w = manager.f.getString("display_cutout", manager.w);
                        manager.B = manager.f.getInt("app_measurement_npa", manager.B);
                        manager.C = manager.f.getInt("sd_app_measure_npa", manager.C);
                        manager.D = manager.f.getLong("sd_app_measure_npa_ts", manager.D);
                        manager.x = manager.f.getString("inspector_info", manager.x);
                        manager.y = manager.f.getBoolean("linked_device", manager.y);
                        manager.z = manager.f.getString("linked_ad_unit", manager.z);
                        manager.A = manager.f.getString("inspector_ui_storage", manager.A);
                        manager.l = manager.f.getString("IABTCF_TCString", manager.l);
                        manager.m = manager.f.getInt("gad_has_consent_for_cookies", manager.m);
                        manager.E = manager.f.getBoolean("is_install_referrer_reported", manager.E);
                        manager.F = manager.f.getInt("total_inflight_ad_limit", manager.F);
                        manager.G = manager.f.getInt("default_queue_capacity", manager.G);
                        // An absent key parses "{}" into an empty object; a malformed stored
                        // string only logs, and manager.t keeps whatever it held before.
                        try {
                            manager.t = new JSONObject(manager.f.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            s4.k_2.g("Could not convert native advanced settings to json object", e);
                        }
                        // manager.j() runs last, still under the lock, once every field has been
                        // loaded.
                        manager.j();
                    }
                } catch (Throwable e) {
                    // Any Throwable from the load is reported through both calls and then
                    // swallowed, so the runnable itself never throws from this case.
                    m4.o_2.D.h.zzh(e, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    r4.h0_2.l("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
                }
                return;
            }
            case 3:
                // Scrolling to the bottom is skipped once the activity is finishing.
                if (!((MainActivity) this.primary).isFinishing()) {
                    ((ScrollView) this.secondary).fullScroll(View.FOCUS_DOWN);
                }
                return;
            case 4: {
                w5.j1_2 scheduler = (w5.j1_2) this.primary;
                // scheduler.a() runs first on every pass, before the check decides whether to stop
                // or repost.
                scheduler.a();
                // When w5.x_2.a() is false, delayed.c is reset to 0 and delayed.b() is called only
                // if c was nonzero before the reset, so a c of 0 means nothing further is done.
                if (!w5.x_2.a()) {
                    w5.m_2 delayed = (w5.m_2) this.secondary;
                    boolean wasScheduled = delayed.c != 0L;
                    delayed.c = 0L;
                    if (wasScheduled) {
                        delayed.b();
                    }
                    return;
                }
                // Otherwise this same runnable is posted again through scheduler.zzaz().t, so the
                // case repeats until the check turns false.
                scheduler.zzaz().t(this);
                return;
            }
            case 5: {
                w5.u0 request = (w5.u0) this.secondary;
                w5.v0_2 referrerSource = request.b;
                String packageName = request.a;
                zzbr referrerService = (zzbr) this.primary;
                w5.d1_2 scion = referrerSource.a;
                w5.c1_2 worker = scion.j;
                w5.d1_2.g(worker);
                // worker.l() is called before the service request is made.
                worker.l();
                // The request bundle carries only the package name, under "package_name".
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    // A null response and an exception are both only logged; neither ends the case
                    // early.
                    if (referrerService.zzd(bundle) == null) {
                        w5.k0_2 logger = scion.i;
                        w5.d1_2.g(logger);
                        logger.g.b("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    w5.k0_2 logger = scion.i;
                    w5.d1_2.g(logger);
                    logger.g.c("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                // The worker is fetched from scion again and l() is called once more after the
                // request.
                w5.c1_2 laterWorker = scion.j;
                w5.d1_2.g(laterWorker);
                laterWorker.l();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                w5.d1_2 scion = (w5.d1_2) this.secondary;
                w5.t0_2 storage = scion.h;
                w5.o1_2 initParams = (w5.o1_2) this.primary;
                w5.c1_2 worker = scion.j;
                AtomicInteger initializedCount = scion.F;
                w5.k0_2 logger = scion.i;
                // worker.l() is called at entry, before any component is built.
                w5.d1_2.g(worker);
                worker.l();
                w5.g settings = scion.g;
                // Registry, identity, local store and service client are each built with scion,
                // given their o() or n() call, then stored on scion, all before any of them is
                // used below.
                w5.n_2 registry = new w5.n_2(scion);
                registry.o();
                scion.v = registry;
                w5.e0_2 createdIdentity = new w5.e0_2(scion, initParams.f);
                createdIdentity.n();
                scion.w = createdIdentity;
                w5.f0_2 localStore = new w5.f0_2(scion);
                localStore.n();
                scion.t = localStore;
                w5.l2_2 serviceClient = new w5.l2_2(scion);
                serviceClient.n();
                scion.u = serviceClient;
                w5.d3_2 utils = scion.l;
                w5.d1_2 utilsScion = (w5.d1_2) utils.b;
                // Utils, storage and identity follow one pattern: throw "Can't initialize twice"
                // if c_2 is already set, do the setup, call the owning scion's b(), and set c_2 to
                // true as the last step.
                if (utils.c_2) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.l();
                // A zero draw from SecureRandom is retried once; the second draw is stored
                // whatever its value, and a second zero only adds a log line.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        w5.k0_2 utilsLogger = ((w5.d1_2) utils.b).i;
                        w5.d1_2.g(utilsLogger);
                        utilsLogger.j.b("Utils falling back to Random for random id");
                    }
                }
                utils.e.set(nextLong);
                utilsScion.b();
                utils.c_2 = true;
                if (storage.c_2) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement preferences file in private mode and keeps it in storage.d
                // for the reads below.
                SharedPreferences sharedPreferences = ((w5.d1_2) storage.b).a.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
                storage.d = sharedPreferences;
                // storage.p keeps the value read before the write, so on the very first run it
                // stays false even though "has_been_opened" is then saved as true.
                storage.p = sharedPreferences.getBoolean("has_been_opened", false);
                if (!storage.p) {
                    SharedPreferences.Editor editor = storage.d.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // Math.max clamps the configured value to zero or more; for example, -5 becomes 0,
                // while 3600 stays 3600.
                storage.e = new w5.s0_2(storage, Math.max(0L, ((Long) w5.b0_2.c.a(null)).longValue()));
                ((w5.d1_2) storage.b).b();
                storage.c_2 = true;
                w5.e0_2 identity = scion.w;
                w5.d1_2 identityScion = (w5.d1_2) identity.b;
                if (identity.c_2) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                Context context = identityScion.a;
                String resourcePackage = identityScion.s;
                String initAdmobAppId = identityScion.b;
                w5.k0_2 identityLogger = identityScion.i;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                // These defaults survive when packageManager is null: installer "unknown", version
                // "Unknown" and version code Integer.MIN_VALUE.
                String installerName = "unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    w5.d1_2.g(identityLogger);
                    identityLogger.g.c("PackageManager is null, app identity information might be inaccurate. appId", w5.k0_2.s(packageName));
                } else {
                    try {
                        // If this lookup throws IllegalArgumentException, installerName stays
                        // "unknown", which is non-null, so the mapping below keeps it.
                        installerName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        w5.d1_2.g(identityLogger);
                        identityLogger.g.c("Error retrieving app installer package name. appId", w5.k0_2.s(packageName));
                    }
                    // A null installer becomes "manual_install", "com.android.vending" becomes the
                    // empty string, and any other name is kept as returned.
                    if (installerName == null) {
                        installerName = "manual_install";
                    } else if ("com.android.vending".equals(installerName)) {
                        installerName = "";
                    }
                    String appName = null;
                    try {
                        // appName is used only in the error log; if getPackageInfo throws,
                        // versionName and versionCode keep their defaults.
                        appName = "Unknown";
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        w5.d1_2.g(identityLogger);
                        identityLogger.g.d(w5.k0_2.s(packageName), "Error retrieving package info. appId, appName", appName);
                    }
                }
                identity.d = packageName;
                identity.g = installerName;
                identity.e = versionName;
                identity.f = versionCode;
                identity.h_2 = 0L;
                // hasAdmobAppId needs a non-empty identityScion.b and identityScion.c_2 equal to
                // "am".
                boolean hasAdmobAppId = !TextUtils.isEmpty(initAdmobAppId) && "am".equals(identityScion.c_2);
                // Picks one log line: 0 logs collection as enabled, 1 through 7 each log a
                // specific reason, and any other value logs denied storage consent.
                int collectionState = identityScion.h();
                switch (collectionState) {
                    case 0:
                        w5.d1_2.g(identityLogger);
                        identityLogger.o.b("App measurement collection enabled");
                        break;
                    case 1:
                        w5.d1_2.g(identityLogger);
                        identityLogger.m.b("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        w5.d1_2.g(identityLogger);
                        identityLogger.o.b("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        w5.d1_2.g(identityLogger);
                        identityLogger.m.b("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        w5.d1_2.g(identityLogger);
                        identityLogger.m.b("App measurement disabled via the manifest");
                        break;
                    case 5:
                        w5.d1_2.g(identityLogger);
                        identityLogger.o.b("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        w5.d1_2.g(identityLogger);
                        identityLogger.l.b("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        w5.d1_2.g(identityLogger);
                        identityLogger.m.b("App measurement disabled via the global data collection setting");
                        break;
                    default:
                        w5.d1_2.g(identityLogger);
                        identityLogger.m.b("App measurement disabled due to denied storage consent");
                        break;
                }
                // Both ids start empty, and n takes identityScion.b only when hasAdmobAppId holds.
                identity.m = "";
                identity.n = "";
                if (hasAdmobAppId) {
                    identity.n = initAdmobAppId;
                }
                try {
                    // If an app id is found, m takes it and n is replaced by the "admob_app_id"
                    // string resource, searched in resourcePackage or, when that is empty, in the
                    // package from w5.k1_2.b; a missing resource makes n null even if it was set
                    // above.
                    String googleAppId = w5.k1_2.i(context, resourcePackage);
                    identity.m = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    if (!TextUtils.isEmpty(googleAppId)) {
                        Resources resources = context.getResources();
                        int identifier = resources.getIdentifier("admob_app_id", "string",
                                TextUtils.isEmpty(resourcePackage) ? w5.k1_2.b(context) : resourcePackage);
                        String admobAppId = null;
                        if (identifier != 0) {
                            try {
                                admobAppId = resources.getString(identifier);
                            } catch (Resources.NotFoundException e) {
                                admobAppId = null;
                            }
                        }
                        identity.n = admobAppId;
                    }
                    // The enabled message shows m, or n when m is empty, and is logged only for
                    // collection state 0.
                    if (collectionState == 0) {
                        w5.d1_2.g(identityLogger);
                        identityLogger.o.d(identity.d, "App measurement enabled for app package, google app id", TextUtils.isEmpty(identity.m) ? identity.n : identity.m);
                    }
                } catch (IllegalStateException e) {
                    w5.d1_2.g(identityLogger);
                    identityLogger.g.d(w5.k0_2.s(packageName), "Fetching Google App Id failed with exception. appId", e);
                }
                // j is reset to null and is set again only when a valid, non-empty list is loaded
                // below.
                identity.j = null;
                w5.g identitySettings = identityScion.g;
                w5.d1_2 settingsScion = (w5.d1_2) identitySettings.b;
                com.google.android.gms.common.internal.e0_2.e("analytics.safelisted_events");
                BaseBundle metadata = identitySettings.s();
                Integer safelistResource;
                // The resource id comes from the "analytics.safelisted_events" metadata key; a
                // null metadata bundle logs and leaves no resource to load.
                if (metadata == null) {
                    w5.k0_2 settingsLogger = settingsScion.i;
                    w5.d1_2.g(settingsLogger);
                    settingsLogger.g.b("Failed to load metadata: Metadata bundle is null");
                    safelistResource = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    safelistResource = metadata.getInt("analytics.safelisted_events");
                } else {
                    safelistResource = null;
                }
                List safelistedEvents = null;
                // A missing string-array resource only logs, leaving safelistedEvents null so j
                // stays null.
                if (safelistResource != null) {
                    try {
                        String[] stringArray = settingsScion.a.getResources().getStringArray(safelistResource);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e) {
                        w5.k0_2 settingsLogger = settingsScion.i;
                        w5.d1_2.g(settingsLogger);
                        settingsLogger.g.c("Failed to load string array from metadata: resource not found", e);
                    }
                }
                if (safelistedEvents != null) {
                    // An empty list is ignored with a log; otherwise identityUtils.P must accept
                    // each name, and the first rejected name stops the loop and leaves j null.
                    if (safelistedEvents.isEmpty()) {
                        w5.d1_2.g(identityLogger);
                        identityLogger.l.b("Safelisted event list is empty. Ignoring");
                    } else {
                        // The list is used only if every event name passes validation.
                        boolean allValid = true;
                        Iterator iterator = safelistedEvents.iterator();
                        while (iterator.hasNext()) {
                            String eventName = (String) iterator.next();
                            w5.d3_2 identityUtils = identityScion.l;
                            w5.d1_2.e(identityUtils);
                            if (!identityUtils.P("safelisted event", eventName)) {
                                allValid = false;
                                break;
                            }
                        }
                        if (allValid) {
                            identity.j = safelistedEvents;
                        }
                    }
                }
                // l is 1 when q5.b_2.r(context) returns true, and 0 when it returns false or when
                // there was no package manager.
                if (packageManager != null) {
                    identity.l = q5.b_2.r(context) ? 1 : 0;
                } else {
                    identity.l = 0;
                }
                // identityScion.b() runs before the initialized flag is set, matching the utils
                // and storage steps above.
                identityScion.b();
                identity.c_2 = true;
                w5.d1_2.g(logger);
                ma.b_2 infoLog = logger.m;
                settings.q();
                // Logs the version constant 73000 through the info channel along with the hint
                // that follows.
                infoLog.c("App measurement initialized, version", 73000L);
                w5.d1_2.g(logger);
                infoLog.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugAppId = createdIdentity.p();
                // The debug hints are logged only when scion.b is empty; the "enabled" text
                // appears when the value utilsScion.g.m returns for the debug app key equals
                // debugAppId.
                if (TextUtils.isEmpty(scion.b)) {
                    if (!TextUtils.isEmpty(debugAppId) && utilsScion.g.m("debug.firebase.analytics.app").equals(debugAppId)) {
                        w5.d1_2.g(logger);
                        infoLog.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        w5.d1_2.g(logger);
                        infoLog.b("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugAppId)));
                    }
                }
                w5.d1_2.g(logger);
                logger.n.b("Debug-level message logging enabled");
                // A mismatch between scion.E and the count of initialized components is only
                // logged; startup goes on.
                if (scion.E != initializedCount.get()) {
                    w5.d1_2.g(logger);
                    logger.g.d(scion.E, "Not all components initialized", initializedCount.get());
                }
                // scion.x is set before consent is chosen below.
                scion.x = true;
                zzcl initialization = initParams.g;
                Context appContext = scion.a;
                long startTime = scion.G;
                w5.y1_2 events = scion.p;
                w5.d1_2.g(worker);
                // worker.l() is called again before storage is read for consent.
                worker.l();
                w5.d1_2.e(storage);
                b4.m_2 rollouts = storage.t;
                b4.m_2 instanceIdPreference = storage.g;
                w5.q0_2 firstOpenTime = storage.f;
                w5.i_2 storedConsent = storage.q();
                storage.l();
                // A missing "consent_source" reads as 100.
                int consentSource = storage.p().getInt("consent_source", 100);
                Boolean allowAdStorage = settings.t("google_analytics_default_allow_ad_storage");
                Boolean allowAnalyticsStorage = settings.t("google_analytics_default_allow_analytics_storage");
                int source;
                w5.i_2 consent;
                // Manifest defaults win when either is present and storage.t(-10) holds: for
                // example, ad storage TRUE and analytics absent gives consent (TRUE, null) with
                // source -10, applied through events.y below.
                if (allowAdStorage == null && allowAnalyticsStorage == null || !storage.t(-10)) {
                    boolean noAppId = TextUtils.isEmpty(scion.k().q());
                    source = 30;
                    // With an app id and a stored source of 0, 10, 30 or 40, default consent
                    // w5.i_2.b is applied at source -10 right here, and nothing more is applied
                    // below.
                    if (!noAppId && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                        w5.d1_2.f(events);
                        events.y(w5.i_2.b, -10, startTime);
                        consent = null;
                        source = 100;
                    } else if (TextUtils.isEmpty(scion.k().q()) && initialization != null && initialization.zzg != null && storage.t(30)) {
                        consent = w5.i_2.a(initialization.zzg);
                        if (consent.equals(w5.i_2.b)) {
                            consent = null;
                            source = 100;
                        }
                    } else {
                        consent = null;
                        source = 100;
                    }
                } else {
                    consent = new w5.i_2(allowAdStorage, allowAnalyticsStorage);
                    source = -10;
                }
                // A null consent applies nothing new, and the consent stored before this run is
                // the one passed to events.z.
                if (consent != null) {
                    w5.d1_2.f(events);
                    events.y(consent, source, startTime);
                } else {
                    consent = storedConsent;
                }
                w5.d1_2.f(events);
                events.z(consent);
                // The first-open time is written only while it reads 0, so later starts keep the
                // first value; the GMP app id change branch below resets it.
                if (firstOpenTime.a() == 0L) {
                    w5.d1_2.g(logger);
                    logger.o.c("Persisting first open", startTime);
                    firstOpenTime.b(startTime);
                }
                w5.d1_2.f(events);
                w5.v0_2 referrer = events.o;
                // When referrer.c() and referrer.d() both hold, the referrer entry in storage is
                // cleared with h(null).
                if (referrer.c() && referrer.d()) {
                    w5.t0_2 referrerStorage = referrer.a.h;
                    w5.d1_2.e(referrerStorage);
                    referrerStorage.u.h(null);
                }
                // If scion.d() is false, the permission and component checks run only when
                // scion.c() is true, and end with the message that uploading is not possible.
                if (!scion.d()) {
                    if (scion.c()) {
                        w5.d1_2.e(utils);
                        if (!utils.R("android.permission.INTERNET")) {
                            w5.d1_2.g(logger);
                            logger.g.b("App is missing INTERNET permission");
                        }
                        if (!utils.R("android.permission.ACCESS_NETWORK_STATE")) {
                            w5.d1_2.g(logger);
                            logger.g.b("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        // The receiver and job service checks run only when both
                        // q5.c.a(appContext).n() and settings.z() are false.
                        if (!q5.c.a(appContext).n() && !settings.z()) {
                            if (!w5.d3_2.W(appContext)) {
                                w5.d1_2.g(logger);
                                logger.g.b("AppMeasurementReceiver not registered/enabled");
                            }
                            boolean jobServiceEnabled;
                            try {
                                // jobServiceEnabled is false when there is no package manager,
                                // when the service is not found, or when it is declared but
                                // disabled.
                                PackageManager appPackageManager = appContext.getPackageManager();
                                if (appPackageManager != null) {
                                    ServiceInfo serviceInfo = appPackageManager.getServiceInfo(new ComponentName(appContext,
                                            "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                    jobServiceEnabled = serviceInfo != null && serviceInfo.enabled;
                                } else {
                                    jobServiceEnabled = false;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                jobServiceEnabled = false;
                            }
                            if (!jobServiceEnabled) {
                                w5.d1_2.g(logger);
                                logger.g.b("AppMeasurementService not registered/enabled");
                            }
                        }
                        w5.d1_2.g(logger);
                        logger.g.b("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // hasAppId is true when scion.k().q() is non-empty or, failing that, when the
                    // identity's n is non-empty.
                    boolean hasAppId = true;
                    if (TextUtils.isEmpty(scion.k().q())) {
                        w5.e0_2 currentIdentity = scion.k();
                        currentIdentity.m();
                        hasAppId = !TextUtils.isEmpty(currentIdentity.n);
                    }
                    if (hasAppId) {
                        w5.d1_2.e(utils);
                        String gmpAppId = scion.k().q();
                        storage.l();
                        String storedGmpAppId = storage.p().getString("gmp_app_id", null);
                        w5.e0_2 currentIdentity = scion.k();
                        currentIdentity.m();
                        String admobAppId = currentIdentity.n;
                        storage.l();
                        // When w5.d3_2.X reports that the current ids differ from the stored ones,
                        // every stored preference is cleared, the listed components are reset,
                        // first open is set to startTime, and the instance id is cleared.
                        if (w5.d3_2.X(gmpAppId, storedGmpAppId, admobAppId, storage.p().getString("admob_app_id", null))) {
                            w5.d1_2.g(logger);
                            logger.m.b("Rechecking which service to use due to a GMP App Id change");
                            storage.l();
                            storage.l();
                            Boolean measurementEnabled;
                            // The contains check keeps an absent "measurement_enabled" absent
                            // after the clear, instead of writing a default value back.
                            if (storage.p().contains("measurement_enabled")) {
                                measurementEnabled = storage.p().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor clearEditor = storage.p().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (measurementEnabled != null) {
                                storage.l();
                                SharedPreferences.Editor restoreEditor = storage.p().edit();
                                restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                                restoreEditor.apply();
                            }
                            scion.l().q();
                            scion.u.B();
                            scion.u.A();
                            firstOpenTime.b(startTime);
                            instanceIdPreference.h(null);
                        }
                        // The current GMP and admob ids are saved on each start, so the next start
                        // compares against them.
                        String newGmpAppId = scion.k().q();
                        storage.l();
                        SharedPreferences.Editor gmpAppIdEditor = storage.p().edit();
                        gmpAppIdEditor.putString("gmp_app_id", newGmpAppId);
                        gmpAppIdEditor.apply();
                        w5.e0_2 latestIdentity = scion.k();
                        latestIdentity.m();
                        String newAdmobAppId = latestIdentity.n;
                        storage.l();
                        SharedPreferences.Editor admobAppIdEditor = storage.p().edit();
                        admobAppIdEditor.putString("admob_app_id", newAdmobAppId);
                        admobAppIdEditor.apply();
                    }
                    // The stored instance id is cleared when stored consent does not grant
                    // ANALYTICS_STORAGE, before the value is copied into events.h_2.
                    if (!storage.q().f(w5.h.ANALYTICS_STORAGE)) {
                        instanceIdPreference.h(null);
                    }
                    w5.d1_2.f(events);
                    String instanceId = instanceIdPreference.g();
                    events.h_2.set(instanceId);
                    zznv.zzc();
                    // If the flag is on and the remote config class cannot be loaded, any active
                    // rollouts are logged and cleared.
                    if (settings.u(null, w5.b0_2.b0)) {
                        w5.d1_2.e(utils);
                        try {
                            ((w5.d1_2) utils.b).a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            if (!TextUtils.isEmpty(rollouts.g())) {
                                w5.d1_2.g(logger);
                                logger.j.b("Remote config removed with active feature rollouts");
                                rollouts.h(null);
                            }
                        }
                    }
                    // With neither an app id nor an admob id, storage.n is set and the case
                    // returns, skipping collection setup.
                    if (TextUtils.isEmpty(scion.k().q())) {
                        w5.e0_2 currentIdentity = scion.k();
                        currentIdentity.m();
                        if (TextUtils.isEmpty(currentIdentity.n)) {
                            storage.n.a(true);
                            return;
                        }
                    }
                    boolean collectionEnabled = scion.c();
                    SharedPreferences storagePreferences = storage.d;
                    // "deferred_analytics_collection" is written as the inverse of
                    // collectionEnabled only when that key is absent (or preferences are null) and
                    // settings.x() is false.
                    if ((storagePreferences == null || !storagePreferences.contains("deferred_analytics_collection")) && !settings.x()) {
                        storage.r(!collectionEnabled);
                    }
                    if (collectionEnabled) {
                        w5.d1_2.f(events);
                        events.H();
                    }
                    // Session tracking, the service call with a fresh AtomicReference, and the
                    // queued a5.y_2 task built with 23, the app info and stored default parameters
                    // run in that order.
                    w5.t2_2 sessionTracker = scion.k;
                    w5.d1_2.f(sessionTracker);
                    sessionTracker.e.i();
                    scion.o().C(new AtomicReference<>());
                    w5.l2_2 service = scion.o();
                    Bundle defaultParams = storage.w.n();
                    service.l();
                    service.m();
                    w5.f3_2 appInfo = service.u(false);
                    service.x(new a5.y_2(23, service, appInfo, defaultParams, false));
                }
                // Every path except the early return above reaches this call, and that return
                // makes the same call first.
                storage.n.a(true);
                return;
            }
            case 7: {
                w5.z2_2 manager = ((w5.h1_2) this.secondary).a;
                manager.b();
                w5.c conditional = (w5.c) this.primary;
                // A null zza() result sends the item to manager.k, and any other result sends it
                // to manager.n; in both paths nothing happens when manager.v finds no app for
                // appId.
                if (conditional.c.zza() == null) {
                    String appId = conditional.a_4;
                    com.google.android.gms.common.internal.e0_2.h(appId);
                    w5.f3_2 app = manager.v(appId);
                    if (app != null) {
                        manager.k(conditional, app);
                    }
                } else {
                    String appId = conditional.a_4;
                    com.google.android.gms.common.internal.e0_2.h(appId);
                    w5.f3_2 app = manager.v(appId);
                    if (app != null) {
                        manager.n(conditional, app);
                    }
                }
                return;
            }
            case 8: {
                w5.y1_2 events = (w5.y1_2) this.primary;
                String value = (String) this.secondary;
                w5.e0_2 identity = ((w5.d1_2) events.b).k();
                String previous = identity.q;
                // changed is true only for a non-null previous value that differs: "a" replaced by
                // "b" triggers r(), while a first value set over null does not.
                boolean changed = previous != null && !previous.equals(value);
                identity.q = value;
                if (changed) {
                    ((w5.d1_2) events.b).k().r();
                }
                return;
            }
            case 9:
                ((w5.y1_2) this.secondary).C((Boolean) this.primary, true);
                return;
            case 10: {
                w5.l2_2 service = (w5.l2_2) this.secondary;
                w5.d0 remote = service.e;
                w5.d1_2 scion = (w5.d1_2) service.b;
                // Without a remote the case logs and returns, so service.w() is not called.
                if (remote == null) {
                    w5.k0_2 logger = scion.i;
                    w5.d1_2.g(logger);
                    logger.g.b("Failed to send current screen to service");
                    return;
                }
                try {
                    w5.b2_2 screen = (w5.b2_2) this.primary;
                    // A null screen is sent as 0 with null fields; w() runs only after the send
                    // succeeds, and a RemoteException only logs.
                    if (screen == null) {
                        remote.t(0L, null, null, scion.a.getPackageName());
                    } else {
                        remote.t(screen.c, screen.a, screen.b, scion.a.getPackageName());
                    }
                    service.w();
                    return;
                } catch (RemoteException e) {
                    w5.k0_2 logger = ((w5.d1_2) service.b).i;
                    w5.d1_2.g(logger);
                    logger.g.c("Failed to send current screen to the service", e);
                    return;
                }
            }
            case 11:
                // Forwards primary as a ComponentName, together with field c of secondary, to
                // w5.l2_2.z.
                w5.l2_2.z(((w5.k2_2) this.secondary).c, (ComponentName) this.primary);
                return;
            case 12: {
                w5.z2_2 manager = (w5.z2_2) this.primary;
                manager.b();
                Runnable task = (Runnable) this.secondary;
                // zzaz().l() is called before the task list is touched; the list is created on
                // first use, the task appended, then manager.q() runs.
                manager.zzaz().l();
                if (manager.p == null) {
                    manager.p = new ArrayList<>();
                }
                manager.p.add(task);
                manager.q();
                return;
            }
            case 13: {
                w5.y1_2 events = ((AppMeasurementDynamiteService) this.secondary).a.p;
                w5.d1_2.f(events);
                callbacks.Listener interceptor = (callbacks.Listener) this.primary;
                events.l();
                events.m();
                w5.l1_2 current = events.e;
                // Setting a different interceptor passes the check only when none is set yet;
                // setting the same instance again skips the check.
                if (interceptor != current) {
                    com.google.android.gms.common.internal.e0_2.j("EventInterceptor already set.", current == null);
                }
                events.e = interceptor;
                return;
            }
            case 14: {
                w9.i_2 dispatcher = (w9.i_2) this.secondary;
                r9.r_2 base = dispatcher.c;
                int runs = 0;
                // Drains queued tasks; after 16 in a row, hands itself back to the base dispatcher when base.n() allows.
                do {
                    try {
                        ((Runnable) this.primary).run();
                    } catch (Throwable e) {
                        // A Throwable from a task is handed to r9.v_2.g with an empty coroutine
                        // context, so the loop goes on to the next task.
                        r9.v_2.g(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, e);
                    }
                    Runnable next = dispatcher.o();
                    // An empty queue ends the case without handing back to the base dispatcher.
                    if (next == null) {
                        return;
                    }
                    this.primary = next;
                } while (++runs < 16 || !base.n());
                // The base dispatcher receives this same runnable, whose primary holds the next
                // task not yet run.
                base.m(dispatcher, this);
                return;
            }
            case 15: {
                v1.n_2 workLogger = v1.n_2.h();
                String tag = x1.a_2.d;
                // The single spec is wrapped in a one-element array, and its id is logged before
                // the array is scheduled.
                e2.i_2[] specs = new e2.i_2[1];
                e2.i_2 spec = (e2.i_2) this.primary;
                String id = spec.a;
                specs[0] = spec;
                workLogger.e(tag, s4.b_2.h("Scheduling work ", id));
                ((x1.a_2) this.secondary).a.e(specs);
                return;
            }
            case 16: {
                x2.b_2 client = (x2.b_2) this.primary;
                a1.a_2 listener = (a1.a_2) this.secondary;
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                x2.e_2 result = x2.t_2.k;
                // Reports code 9 with the async timeout reason, then gives the listener the same
                // result with an empty list from zzca.zzk().
                client.s(9, reason, result);
                listener.f(result, zzca.zzk());
                return;
            }
            case 17: {
                x2.b_2 client = (x2.b_2) this.primary;
                x2.e_2 result = (x2.e_2) this.secondary;
                // The result goes to the listener set on client.f.b; with none set, only a warning
                // is logged.
                if (client.f.b != null) {
                    client.f.b.y(result, null);
                    return;
                }
                zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            case 18: {
                x2.b_2 client = (x2.b_2) this.primary;
                b4.c listener = (b4.c) this.secondary;
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                x2.e_2 result = x2.t_2.k;
                // Same timeout path as kind 16 with code 3; the listener receives only the result.
                client.s(3, reason, result);
                listener.d(result);
                return;
            }
            case 19: {
                Future future = (Future) this.primary;
                // A future that is already done or cancelled is left alone; otherwise it is
                // cancelled with interruption, a warning is logged, and onTimeout runs if it is
                // non-null.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) this.secondary;
                    future.cancel(true);
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 20: {
                x2.b_2 client = (x2.b_2) this.primary;
                a1.a_2 listener = (a1.a_2) this.secondary;
                // Same timeout report with code 7; the listener gets a callbacks.Listener built
                // with 29 and two empty lists.
                client.s(7, zzjs.EXECUTE_ASYNC_TIMEOUT, x2.t_2.k);
                listener.d(new callbacks.Listener(29, zzca.zzk(), zzca.zzk()));
                return;
            }
            case 21: {
                ((View) this.primary).removeCallbacks(this);
                Activity activity = (MainActivity) this.secondary;
                // The dialog is built only while the activity is neither destroyed nor finishing.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.guidance_dialog, null, false);
                    ViewPager pager = view.findViewById(R.id.viewpager);
                    GuidePagerAdapter adapter = new GuidePagerAdapter(activity, false);
                    pager.setAdapter(adapter);
                    ViewPagerIndicator indicator = view.findViewById(R.id.indicator);
                    indicator.setupViewPager(pager);
                    View left = view.findViewById(R.id.left);
                    View right = view.findViewById(R.id.right);
                    // The left button uses argument 0 and the right uses 1; the page listener
                    // shows and hides the finish, right and left views as pages change.
                    left.setOnClickListener(new PagerClickListener(pager, 0));
                    right.setOnClickListener(new PagerClickListener(pager, 1));
                    View finish = view.findViewById(R.id.finish);
                    PageIndicatorListener pageListener = new PageIndicatorListener(indicator, adapter, finish, right, left);
                    pager.addOnPageChangeListener(pageListener);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    // The dialog cannot be cancelled, so it closes through the finish button's
                    // listener.
                    builder.setCancelable(false);
                    builder.setOnDismissListener(new PagerDismissListener(pager, pageListener));
                    AlertDialog dialog = builder.show();
                    finish.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // Width is the screen width less 30 dp on each side; for example, a 1080
                        // px screen at density 3 loses 90 px per side, giving 900 px.
                        attributes.width = AppUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 30.0F) * 2;
                        window.setAttributes(attributes);
                    }
                    AppUtils.logEvent("PV", "Window_HowToUse");
                    // Stores "new_user" as false once the dialog has been shown.
                    AppUtils.saveBoolean(activity, "new_user", false);
                }
                return;
            }
            default: {
                // Takes the pending post from primary's e(); when it returns null, an
                // IllegalStateException is thrown instead of calling the poster.
                za.i_2 pendingPost = ((x2.u_2) this.primary).e();
                if (pendingPost != null) {
                    ((za.d) this.secondary).c(pendingPost);
                    return;
                }
                throw new IllegalStateException("No pending post available");
            }
        }
    }

    /**
     * marker is not used; argument order differs from the three-argument constructor below.
     */
    public DispatchRunnable(Object secondary, boolean marker, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Fixes kind to 5, storing request as secondary and referrerService as primary, matching the
     * casts in case 5.
     */
    public DispatchRunnable(w5.u0 request, zzbr referrerService, w5.u0 sameRequest) {
        this.kind = 5;
        this.secondary = request;
        this.primary = referrerService;
    }

    /**
     * Kind 22 has no case of its own, so run() takes the default branch, with a fresh x2.u_2 as
     * primary.
     */
    public DispatchRunnable(za.d poster) {
        this.kind = 22;
        this.secondary = poster;
        this.primary = new x2.u_2();
    }

    /**
     * General form; the caller must pair kind with operands of the types that case casts to.
     */
    public DispatchRunnable(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
