/*
 * Base for unbound services that stop on an app-wide kill event and answer resource lookups in the
 * app's chosen locale. onCreate registers with the default EventBus and onDestroy unregisters,
 * each guarded by isRegistered so a repeated call does not throw.
 */
package app.banner;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import com.example.myapplication.MirrorApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.KillAppEvent;
import app.ui2.AppUtils;

public abstract class BaseEventService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveKill(KillAppEvent messageEvent) {
        // Every subclass stops itself on a KillAppEvent, handled on the main thread.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final Resources getResources() {
        // The locale of MirrorApp.instance is applied to the resources on every call, so each
        // lookup uses the current choice.
        Resources resources = super.getResources();
        AppUtils.setAppLocale(resources, MirrorApp.instance.locale);
        return resources;
    }
}
