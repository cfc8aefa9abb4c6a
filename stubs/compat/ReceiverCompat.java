// Stand-in for a receiver-registration helper of the Google Mobile Ads SDK (renamed); plain, used only by a library case of BannerAdController.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverCompat {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    }
}
