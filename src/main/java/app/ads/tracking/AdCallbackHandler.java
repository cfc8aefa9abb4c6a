/*
 * One object serves many callback interfaces. The kind given to the constructor matters only to
 * apply(), and the DataTransport constructor fixes kind at 1. Most callbacks are independent of
 * each other: then() finishes a crash-report enqueue, onApplyWindowInsets saves system bar sizes,
 * and onAdRevenuePaid logs revenue events and keeps a running total in preferences until that
 * total reaches 0.01.
 */
package app.ads.tracking;

import analytics.AnalyticsSender;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.banner.AppContextWrapper;
import app.ui2.AppUtils;
import app.utils.ReportData;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.impl.c3_2;
import com.applovin.impl.m5_2;
import com.applovin.impl.o3_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.w3_2;
import com.applovin.impl.y3_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.storage.StorageRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import encoding.ReportJsonEncoder;

import functions.Mapper;

import java.io.File;
import java.nio.charset.Charset;

import logging.Logger;

import pipeline.ScheduleCallback;
import pipeline.Transformer;

import app.prefs.PreferencesProvider;

import reports.CrashReport;

import transport.DataTransport;

/**
 * This one class backs many unrelated listener interfaces. Only apply() depends on
 * kind.
 */
public final class AdCallbackHandler implements ComponentFactory, Continuation, Mapper, w3_2.b_2,
        MaxAdRevenueListener, Transformer,
        ConsentInformation.OnConsentInfoUpdateFailureListener, OnCompleteListener,
        OnApplyWindowInsetsListener, ScheduleCallback {
    // Selects which conversion apply() performs
    public final int kind;

    public AdCallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object input) {
        // The input must be a Long; any other type throws ClassCastException.
        return y3_2.b((Long) input);
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 2 to 11 cast the input to m5_2 and hand it to a converter. Every other kind,
        // including 1 from the DataTransport constructor, treats the input as ReportData.
        switch (this.kind) {
            case 2:
                return c3_2.y((m5_2) input);
            case 3:
                return c3_2.v((m5_2) input);
            case 4:
                return c3_2.u((m5_2) input);
            case 5:
                return c3_2.w((m5_2) input);
            case 6:
                return c3_2.x((m5_2) input);
            case 7:
                return o3_2.h((m5_2) input);
            case 8:
                return com.applovin.impl.sdk.ad.b_2.p((m5_2) input);
            case 9:
                return com.applovin.impl.sdk.ad.b_2.C((m5_2) input);
            case 10:
                return com.applovin.impl.sdk.ad.b_2.r((m5_2) input);
            case 11:
                return AppLovinNativeAdImpl.p((m5_2) input);
            default:
                ReportData reportData = (ReportData) input;
                // Encodes the report as JSON text and returns that text's UTF-8 bytes.
                return ReportJsonEncoder.ENCODER.encode(reportData).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return StorageRegistrar.a(container);
    }

    @Override
    public final Object then(Task task) {
        // Returns true for any successful task, even when the report file cannot be deleted, and
        // returns false only when the task failed.
        boolean isSuccessful;
        if (task.isSuccessful()) {
            CrashReport crashReport = (CrashReport) task.getResult();
            Logger logger = Logger.INSTANCE;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + crashReport.reportId);
            File reportFile = crashReport.reportFile;
            // The file is deleted only after the report has been enqueued; if deletion fails, a
            // warning is logged and nothing else happens.
            boolean deleted = reportFile.delete();
            if (deleted) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            isSuccessful = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            isSuccessful = false;
        }
        return isSuccessful;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Uses the shared AppContextWrapper instance when it is set and falls back to the view's
        // own context when it is null.
        Context context = AppContextWrapper.instance;
        if (context == null) {
            context = view.getContext();
        }
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // Only a positive top inset is saved and copied into the view's height; a zero inset
        // leaves both the stored value and the layout untouched.
        if (statusBars.top > 0) {
            AppUtils.saveInt(context, "_status_bar_height", statusBars.top);
            view.getLayoutParams().height = statusBars.top;
            view.requestLayout();
        }
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // The bottom inset is saved but does not change any layout.
        if (navigationBars.bottom > 0) {
            AppUtils.saveInt(context, "_navigation_bar_height", navigationBars.bottom);
        }
        // The insets are returned as received, not consumed.
        return insets;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        Bundle bundle = new Bundle();
        double revenue = maxAd.getRevenue();
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        bundle.putString("adUnitId", maxAd.getAdUnitId());
        bundle.putString("format", maxAd.getFormat().getLabel());
        bundle.putString("precisionType", maxAd.getRevenuePrecision());
        bundle.putString("adNetwork", maxAd.getNetworkName());
        AnalyticsSender.logEvent("Ad_Impression_Revenue", true, bundle);
        AnalyticsSender.logEvent("Ad_Impression_Revenue_3", true, bundle);
        // The same bundle gains four more keys here, so the ad_impression event carries both the
        // original keys and these.
        bundle.putString("ad_platform", "max");
        bundle.putString("ad_source", maxAd.getNetworkName());
        bundle.putString("ad_format", maxAd.getFormat().getLabel());
        bundle.putString("ad_unit_name", maxAd.getAdUnitId());
        AnalyticsSender.logEvent("ad_impression", true, bundle);
        // The stored total is read as a float, the revenue is added as a double, and the sum is
        // narrowed back to float. For example, stored 0.006 plus 0.005 gives 0.011, which is
        // logged and resets the total; stored 0.004 plus 0.003 gives 0.007, which is saved.
        float totalRevenue = (float) (PreferencesProvider.getPreferences().getFloat("gdiNT7C4", 0.0f) + revenue);
        if (((double) totalRevenue) >= 0.01d) {
            Bundle totalBundle = new Bundle();
            totalBundle.putDouble("value", (double) totalRevenue);
            totalBundle.putString("currency", "USD");
            AnalyticsSender.logEvent("Total_Ads_Revenue_001", true, totalBundle);
            AnalyticsSender.logEvent("Total_Ads_Revenue_001_3", true, totalBundle);
            // After the total is reported it is reset to zero, and the return skips the save
            // below.
            PreferencesProvider.getPreferences().edit().putFloat("gdiNT7C4", 0.0f).apply();
            return;
        }
        PreferencesProvider.getPreferences().edit().putFloat("gdiNT7C4", totalRevenue).apply();
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The cloud config is loaded only when the task succeeds; a failed task is ignored.
            AppUtils.loadCloudConfig();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }

    public AdCallbackHandler(DataTransport dataTransport) {
        this.kind = 1;
    }
}
