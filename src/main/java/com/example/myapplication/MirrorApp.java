/*
 * Applies a saved language choice to the whole app. attachBaseContext reads the saved index, turns
 * it into a Locale and applies it to the base context's resources before the superclass attaches
 * that context. getResources reapplies the same locale on every call. onCreate publishes the
 * instance in a static field and initializes AppContextWrapper with it.
 */
package com.example.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import app.banner.AppContextWrapper;
import app.banner.MirrorHttpServer;
import app.ui2.AppUtils;

public class MirrorApp extends Application {
    public static MirrorApp instance;
    public MirrorHttpServer httpServer;
    public Locale locale;

    @Override
    public final void attachBaseContext(Context context) {
        this.locale = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(context));
        AppUtils.setAppLocale(context.getResources(), this.locale);
        super.attachBaseContext(context);
    }

    @Override
    public final Resources getResources() {
        // Because the saved locale is reapplied on each call, resources fetched after
        // attachBaseContext use it too.
        Resources res = super.getResources();
        AppUtils.setAppLocale(res, this.locale);
        return res;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppContextWrapper.init(this);
    }
}
