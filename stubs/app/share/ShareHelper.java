// Stand-in for an ad-SDK internal (the screen behind its debug share dialog); plain, never reached.
package app.share;

import android.app.Activity;

public class ShareHelper {
    public Activity activity;
}
