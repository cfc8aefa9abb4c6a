/*
 * Turns the notification's close action into an app-wide event. onReceive reacts only to the
 * action "mirror.kill_app": it logs the click and posts a KillAppEvent on the default EventBus. It
 * ignores a null intent or any other action.
 */
package com.example.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.KillAppEvent;

import app.ui2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class NotificationBroadCast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "mirror.kill_app".equals(intent.getAction())) {
            AppUtils.logEvent("NotificationBar", "Click_Close");
            EventBus.getDefault().post(new KillAppEvent());
        }
    }
}
