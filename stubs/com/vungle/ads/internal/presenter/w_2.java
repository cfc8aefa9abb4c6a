// Stand-in for an internal presenter class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class w_2 {
    public static void a(w_2 presenter, DialogInterface dialog) {
    }
}
