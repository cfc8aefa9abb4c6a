// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void f(com.applovin.impl.sdk.l_2 sdk, Bitmap bitmap, ImageView view) {
    }

    public static void b(ImageView view, Bitmap bitmap) {
    }
}
