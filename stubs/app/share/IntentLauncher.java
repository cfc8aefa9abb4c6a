// Stand-in for an ad-SDK internal (the intent launcher of its debug share dialog); plain, never reached.
package app.share;

import android.app.Activity;
import android.content.Intent;

public class IntentLauncher {
    public static void startActivity(Activity activity, Intent intent) {
    }
}
