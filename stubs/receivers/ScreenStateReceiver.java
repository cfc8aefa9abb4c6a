// Stand-in for a screen on/off receiver of the Google Mobile Ads SDK (renamed); plain, used only by a library case of BannerAdController.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {
    public ScreenStateReceiver(Object owner, int kind) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
