/*
 * Holds the parts of one notification action: an icon built from a fixed drawable resource, a
 * title passed through NotificationBuilder.toText, the PendingIntent that fires on tap, and an
 * empty extras Bundle, all set once in the constructor.
 */
package compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class ActionBuilder {

    public final boolean allowGeneratedReplies;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final PendingIntent actionIntent;
    public boolean showsUserInterface;
    public final CharSequence title;

    public ActionBuilder(String title, PendingIntent pendingIntent) {
        IconCompat iconCompat = IconCompat.b(2131230903);
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // iconResId is copied from the icon only when its d() result is 2; otherwise it keeps the
        // int default of 0.
        if (iconCompat.d() == 2) {
            this.iconResId = iconCompat.c();
        }
        this.title = NotificationBuilder.toText(title);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        this.showsUserInterface = true;
    }
}
