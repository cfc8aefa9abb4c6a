/*
 * Fragment shown once a browser mirroring session is connected. Setup logs the event and wires the
 * stop button. On newer Android it lifts that button above the navigation bar using a height saved
 * in preferences. It then fills the description and sets MirrorService.isCapturing, which
 * MirrorHttpServer checks before asking activities to start capture. Tapping stop opens a
 * confirmation dialog whose positive button is a StopMirrorClickListener in mode 0.
 */
package app.banner;

import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui2.AppUtils;

import com.example.myapplication.MirrorService;

import screen.mirroring.screenmirroring.R;

public class MirrorConnectedFragment extends BaseLayoutFragment implements View.OnClickListener {
    @Override
    public final int getLayoutResId() {
        return R.layout.mirror_connected_fragment;
    }

    @Override
    public final void initView(View view) {
        AppUtils.logEvent("BrowserMirroring", "ConnectSuccess");
        setHasOptionsMenu(true);
        View stopButton = view.findViewById(R.id.stop);
        stopButton.setOnClickListener(this);
        // Keep the stop button clear of the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Context context = getActivity();
            if (context != null) {
                ViewGroup.LayoutParams lp = stopButton.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // The height comes from "_navigation_bar_height" in "_pref_info"; a missing
                    // entry reads as 0 and leaves the margin unchanged.
                    int navBarHeight = context.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getInt("_navigation_bar_height", 0);
                    if (navBarHeight > 0) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                        // Added to the layout's own bottom margin, so the button keeps its
                        // designed gap above the bar.
                        params.bottomMargin += navBarHeight;
                        stopButton.setLayoutParams(params);
                    }
                }
            }
        }
        TextView des = view.findViewById(R.id.end);
        des.setText(requireContext().getResources().getString(R.string.connected_des,
                requireContext().getResources().getString(R.string.screen_only)));
        // With this flag set, MirrorHttpServer no longer asks activities to start capture when the
        // page is requested again.
        MirrorService.isCapturing = true;
    }

    @Override
    public final void onClick(View v) {
        // A detached fragment has no activity to host the dialog, so the click is ignored.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        AppUtils.logEvent("BrowserMirroring", "Click_StopMirroring");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.exit_cast_msg);
        builder.setTitle(R.string.exit_cast);
        builder.setPositiveButton(R.string.stop_mirror, new StopMirrorClickListener(activity, 0));
        // A null listener makes cancel only close the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        // Returning false even after handling home leaves normal menu processing to continue.
        return false;
    }
}
