/*
 * Runs the browser-mirroring setup screen. It shows the local address to open in a browser, has
 * buttons to turn on Wi-Fi and copy that address, and asks for confirmation before the home button
 * leaves. Once an address is known it creates and starts the app-wide MirrorHttpServer if none
 * exists yet. While attached to a BrowserMirrorActivity, the fragment stays in that activity's
 * activeFragments list.
 */
package app.banner;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.MirrorApp;

import app.ui2.AppUtils;

import androidx.fragment.app.FragmentActivity;

import screen.mirroring.screenmirroring.R;

public class PrepareFragment extends BaseLayoutFragment implements View.OnClickListener {

    /**
     * Bound to the looper of the thread that creates the fragment. onDestroyView clears it.
     */
    public final Handler handler = new Handler();
    public ImageView statusIcon;
    public TextView statusText;
    public View openWifiButton;
    public View copyButton;
    public TextView ipAddressView;

    @Override
    public final void initView(View view) {
        // Enables the options menu for this fragment
        setHasOptionsMenu(true);
        statusIcon = view.findViewById(R.id.status_icon);
        statusText = view.findViewById(R.id.status);
        openWifiButton = view.findViewById(R.id.open_wifi);
        openWifiButton.setOnClickListener(this);
        copyButton = view.findViewById(R.id.copy);
        copyButton.setOnClickListener(this);
        ipAddressView = view.findViewById(R.id.ip_addr);
        showIpAddress(AppUtils.getIpAddress(this.getContext()));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.mirror_prepare_fragment;
    }

    public final boolean showExitDialog() {
        // The host must be a BaseActivity. false means the fragment has no activity and no dialog
        // was shown.
        final BaseActivity context = (BaseActivity) this.getActivity();
        if (context == null) {
            return false;
        } else {
            // The negative button has no listener, so it only dismisses the dialog.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.exit_cast_msg)
                    .setTitle(R.string.exit_cast)
                    .setPositiveButton(R.string.disconnect, new StopMirrorClickListener(context, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            // Dialog buttons exist only once the dialog is shown, so their colors are set after
            // show(). The null checks cover a dialog without that button.
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(requireContext().getResources().getColor(R.color.colorAccent));
            }

            button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(requireContext().getResources().getColor(R.color.colorAccent));
            }

            return true;
        }
    }

    public final void showIpAddress(String ipAddress) {
        // Before initView has run, the view fields are null and the call does nothing.
        if (this.ipAddressView != null) {
            String url = null;
            if (ipAddress != null) {
                url = "http://" + ipAddress + ":5621";
            }
            this.ipAddressView.setText(url);
            this.copyButton.setVisibility(ipAddress != null ? View.VISIBLE : View.GONE);
            Context context = getContext();
            if (ipAddress != null && context != null) {
                Context appContext = context.getApplicationContext();
                if (appContext instanceof MirrorApp) {
                    MirrorApp app = (MirrorApp) appContext;
                    // Start the local server once an address is known
                    if (app.httpServer == null) {
                        app.httpServer = new MirrorHttpServer();
                        app.httpServer.thread.start();
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.open_wifi) {
            Context context = view.getContext();
            // From Android 10 this opens the Wi-Fi settings panel. FLAG_ACTIVITY_NEW_TASK lets a
            // non-activity context start it. Older versions switch Wi-Fi on directly. Failures on
            // either path are printed and then ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    context.startActivity(
                            new Intent("android.settings.panel.action.WIFI").addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            } else {
                try {
                    WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
                    manager.setWifiEnabled(true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }

        } else if (view.getId() == R.id.copy && ipAddressView != null
                && ipAddressView.getText() != null) {
            AppUtils.logEvent("BrowserMirroring", "Click_CopyIp");
            Context context = view.getContext();
            String url = ipAddressView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // The copied URL is used as both the clip label and the clip text.
            ClipData clip = ClipData.newPlainText(url, ipAddressView.getText().toString());
            clipboard.setPrimaryClip(clip);
            // The confirmation toast appears only when AppContextWrapper.instance and its
            // resources are available.
            AppContextWrapper wrapper = AppContextWrapper.instance;
            if (wrapper != null) {
                Resources res = wrapper.getResources();
                if (res != null) {
                    String msg = res.getString(R.string.copy_msg);
                    AppUtils.showToast(wrapper, msg);
                }
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        AppUtils.logEvent("BrowserMirroring", "PV");
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BrowserMirrorActivity) {
            BrowserMirrorActivity mirrorActivity = (BrowserMirrorActivity) activity;
            // This registration with the activity is undone in onDetach(). Keep the two paired so
            // the activity does not hold a stale fragment.
            mirrorActivity.activeFragments.add(this);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes every callback and message still pending on the handler, so none of them runs
        // after the view is gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BrowserMirrorActivity) {
            BrowserMirrorActivity mirrorActivity = (BrowserMirrorActivity) activity;
            mirrorActivity.activeFragments.remove(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.showExitDialog();
        }
        // Returning false, even for home, lets other handlers still process the item after the
        // dialog is shown.
        return false;
    }
}
