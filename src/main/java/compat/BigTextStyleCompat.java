/*
 * Applies a big-text notification style: apply binds a Notification.BigTextStyle to the builder
 * held in the BuilderState, with no big content title and bigText as the expanded text.
 */
package compat;

import android.app.Notification;

import app.ads.NotificationStyle;

import state.BuilderState;

public final class BigTextStyleCompat extends NotificationStyle {

    public CharSequence bigText;

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    @Override
    public final void apply(BuilderState builderState) {
        Notification.Builder builder = (Notification.Builder) builderState.builder;
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    public BigTextStyleCompat(int i) {
        super(i);
    }
}
