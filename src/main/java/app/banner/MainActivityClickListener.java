/*
 * Click handler for MainActivity views, chosen by an action code. Code 0 logs a Pro click and
 * opens VipActivity, and code 1 leads the user to an overlay permission screen. Any other code
 * logs a click and launches a companion app, showing an ad dialog when that launch fails.
 */
package app.banner;

import android.content.Intent;
import android.view.View;

import com.example.myapplication.MainActivity;
import com.example.myapplication.VipActivity;

import app.overlay.OverlayPermission;
import app.ui2.AppUtils;
import app.util.DeviceChecks;

/*实现点击事件接口*/
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AppUtils.logEvent("Click_HomePage", "Pro");
                this.activity.startActivity(new Intent(this.activity, VipActivity.class));
                return;
            }
            case 1: {
                try {
                    // The flag is set first, so it stays true even if the steps below throw.
                    this.activity.pendingOverlayPermission = true;
                    this.activity.rateDialog.dismiss();
                    boolean hasAppSecurity = DeviceChecks.hasAppSecurity();
                    try {
                        // When hasAppSecurity is true, a vendor security screen is tried with the
                        // package name as an extra. Otherwise, or if that attempt throws,
                        // openFallback runs and its own failure is ignored.
                        if (hasAppSecurity) {
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.putExtra("packageName", activity.getPackageName());

                            OverlayPermission.startIntent(activity, intent);
                        } else {
                            try {
                                OverlayPermission.openFallback(activity);
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        try {
                            OverlayPermission.openFallback(this.activity);
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                AppUtils.logEvent("XCast", "HomepageClick");
                // launchCompanionApp reports whether the launch worked, and on false the ad dialog
                // is shown instead.
                if (!AppUtils.launchCompanionApp(activity)) {
                    AppUtils.showAdDialog(activity);
                }
                return;
            }
        }
    }
}
