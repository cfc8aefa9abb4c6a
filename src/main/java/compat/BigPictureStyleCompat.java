/*
 * Applies a big-picture notification style to the platform Notification.Builder held in a
 * BuilderState. apply builds a Notification.BigPictureStyle and sets the picture: as an Icon from
 * API 31, and as a Bitmap before that. It can also override the large icon shown when the
 * notification is expanded. On API 31 and later it turns off the collapsed picture and clears the
 * content description. getClassName reports the support-library style name.
 */
package compat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import app.ads.NotificationStyle;

import state.BuilderState;

public final class BigPictureStyleCompat extends NotificationStyle {

    /**
     * Read only when showBigLargeIcon is true; a null value then clears the expanded large icon
     * instead of setting one.
     */
    public IconCompat bigLargeIcon;
    public boolean showBigLargeIcon;
    public IconCompat bigPicture;

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override
    public final void apply(BuilderState builderState) {
        Notification.Builder builder = (Notification.Builder) builderState.builder;
        Context context = (Context) builderState.context;
        // The style constructor binds itself to builder, so the calls below change the builder's
        // style without the style being handed back.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureHelper.setBigPicture(style, iconCompat.f(context));
            } else if (iconCompat.d() == 1) {
                IconCompat picture = this.bigPicture;
                int iconType = picture.a;
                Bitmap bitmap;
                // The bitmap is taken from field b according to field a: -1 keeps b only if it is
                // a Bitmap, 1 casts b directly, 5 passes b to IconCompat.a with true, and any
                // other value throws IllegalStateException.
                if (iconType == -1) {
                    Object payload = picture.b;
                    bitmap = payload instanceof Bitmap ? (Bitmap) payload : null;
                } else if (iconType == 1) {
                    bitmap = (Bitmap) picture.b;
                } else {
                    if (iconType != 5) {
                        throw new IllegalStateException("called getBitmap() on " + picture);
                    }
                    bitmap = IconCompat.a((Bitmap) picture.b, true);
                }
                style = style.bigPicture(bitmap);
            }
        }
        if (this.showBigLargeIcon) {
            IconCompat largeIcon = this.bigLargeIcon;
            if (largeIcon == null) {
                style.bigLargeIcon((Bitmap) null);
            } else {
                LargeIconHelper.setBigLargeIcon(style, largeIcon.f(context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureHelper.showBigPictureWhenCollapsed(style, false);
            BigPictureHelper.setContentDescription(style, null);
        }
    }

    public BigPictureStyleCompat(int i) {
        super(i);
    }
}
