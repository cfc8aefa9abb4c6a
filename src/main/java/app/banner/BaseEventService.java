package app.banner;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import com.example.myapplication.MirrorApp;

import org.greenrobot.eventbus.ThreadMode;

import app.events.EventHandler;
import app.events.EventHub;
import app.messages.KillServiceEvent;
import app.ui2.AppUtils;

public abstract class BaseEventService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Guarded so the same service is never registered twice.
        if (!EventHub.getInstance().isRegistered(this)) {
            EventHub.getInstance().register(this);
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onReceiveKill(KillServiceEvent messageEvent) {
        // Every subclass stops itself on a KillServiceEvent, handled on the main thread.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventHub.getInstance().isRegistered(this)) {
            EventHub.getInstance().unregister(this);
        }
    }

    @Override
    public final Resources getResources() {
        // The app locale is applied on every call, so strings loaded here follow the chosen
        // language.
        Resources resources = super.getResources();
        AppUtils.setAppLocale(resources, MirrorApp.instance.locale);
        return resources;
    }
}
