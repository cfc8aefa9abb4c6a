/*
 * Routes a view click to one of five handlers chosen by the fixed type code. Code 0 handles a
 * popup, 1 a floating panel menu (brush, face camera, home), 2 an expandable FAQ row, and 3 an
 * unsupported-device dialog. Any other code handles a palette colour pick. Each handler casts
 * target and extra to its own types when clicked, so the pair passed in must match the code or a
 * ClassCastException is thrown at click time.
 */
package app.ui2;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.PaletteBinding;
import com.example.myapplication.CameraPermissionActivity;
import com.example.myapplication.CameraService;
import com.example.myapplication.FloatingService;
import com.example.myapplication.MainActivity;

import screen.mirroring.screenmirroring.R;

import app.banner.AppContextWrapper;
import app.banner.PaletteAdapter;
import app.banner.ColorSelection;
import app.banner.DotDrawable;
import app.banner.FloatingExpandedWindow;
import app.banner.HelpViewHolder;
import app.banner.OverlayController;
import app.banner.OverlayWindow;
import app.banner.FaqItem;

/**
 * Shared click listener; {@code type} selects which handler runs and how
 * {@code target} and {@code extra} are interpreted.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Nothing is checked here; a mismatched target or extra only fails once onClick casts it.
     */
    public ActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(final View view) {

        switch (type) {
            case 0: {
                Activity activity = ((Activity) target);
                // The popup is dismissed whichever view was clicked, after the store is opened for
                // the download button.
                PopupWindow popupWindow = (PopupWindow) extra;

                if (view.getId() == R.id.freeDownload) {
                    AppUtils.openPlayStore(activity);
                    // The install event is logged only when the popup's host is MainActivity.
                    if (activity instanceof MainActivity)
                        AppUtils.logEvent("XCast", "HomepageInstall");
                }
                popupWindow.dismiss();
            }
            break;
            case 1: {
                final FloatingExpandedWindow panel = ((FloatingExpandedWindow) target);
                // Two controllers are involved: the brush path disables the one passed as extra,
                // while the camera-permission path disables the panel's own controller.
                final OverlayController ballController = (OverlayController) extra;
                OverlayController controller = panel.controller;
                FloatingService service = panel.service;
                if (view.getId() == R.id.paint) {
                    AppUtils.logEvent("FloatingBall", "Click_Brush");

                    ballController.enabled = false;
                    OverlayWindow paintOverlayWindow = new OverlayWindow(service, controller);
                    // The new overlay is added to the service's config and stop listener lists
                    // before it is attached.
                    service.configListeners.add(paintOverlayWindow);
                    service.stopListeners.add(paintOverlayWindow);
                    paintOverlayWindow.attach();

                    // The overlay content pulses from scale 1.0 up to 1.3 and back over 1000 ms on
                    // both axes, with the interpolator pulling back before and overshooting after.
                    ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(
                            paintOverlayWindow.content, "scaleX", 1.0f, 1.3f, 1.0f);
                    ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(
                            paintOverlayWindow.content, "scaleY", 1.0f, 1.3f, 1.0f);
                    final AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.playTogether(scaleDownX, scaleDownY);
                    scaleDown.setDuration(1000);
                    scaleDown.setInterpolator(new AnticipateOvershootInterpolator());
                    scaleDown.start();

                } else if (view.getId() == R.id.camera) {
                    AppUtils.logEvent("FloatingBall", "Click_Facecam");
                    // With camera permission granted the camera service is started with "open" set
                    // to true; otherwise the permission activity is launched.
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//camera permission granted

                        if (ContextCompat.checkSelfPermission(service, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            AppUtils.startServiceSafely(service, new Intent(service, CameraService.class).putExtra("open", true));
                        }

                    } else {
                        controller.enabled = false;
                        Intent intent = new Intent(service, CameraPermissionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Math.random() is below 1, so the request code falls between 0 and 9998.
                        int requestId = (int) (Math.random() * 9999);
                        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this
                        // intent's extras instead of creating a new one.
                        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                        PendingIntent pendingIntent = PendingIntent.getActivity(service, requestId, intent, flags);

                        try {
                            // If the PendingIntent has been cancelled, the activity is started
                            // directly instead, and any failure there is only printed.
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                            try {
                                service.startActivity(new Intent(service, CameraPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                } else if (view.getId() == R.id.home) {
                    AppUtils.logEvent("FloatingBall", "Click_Home");
                    AppContextWrapper instance = AppContextWrapper.instance;
                    // MainActivity opens only when the wrapper instance exists and has no pending
                    // tasks; otherwise the click just closes the panel.
                    if (instance != null && instance.pendingTasks.isEmpty()) {
                        Intent intent = new Intent(service, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A fixed request code of 0 means every home click reuses the same
                        // PendingIntent slot.
                        int requestId = 0;
                        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                        PendingIntent pendingIntent = PendingIntent.getActivity(service, requestId, intent, flags);
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The panel is removed after every click in this case, including ids that match
                // none of the branches above.
                panel.removeFromWindow();
            }
            break;
            case 2: {
                FaqItem item = (FaqItem) target;
                HelpViewHolder holder = (HelpViewHolder) extra;

                // visibility follows the state before toggling, rotation the state after it
                boolean previous = item.expanded;
                item.expanded = !previous;
                holder.bottomPane.setVisibility(previous ? View.GONE : View.VISIBLE);
                holder.arrow.setRotation(item.expanded
                        ? 0f
                        : 180f);
            }
            break;
            case 3: {
                MainActivity activity = (MainActivity) target;
                AlertDialog dialog = (AlertDialog) extra;
                // The dialog is closed before the feedback email is composed, with the
                // unsupported-device text as body and a subject formatted with the app name.
                dialog.dismiss();
                String content = activity.getString(R.string.device_not_support);
                AppUtils.sendFeedbackEmail(activity, content, null, activity.getResources().getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
            }
            break;

            default:
                // Reached for every type other than 0 to 3; when the palette has no binding the
                // click does nothing.
                PaletteAdapter palette = (PaletteAdapter) target;
                ColorSelection colorSelection = (ColorSelection) extra;
                PaletteBinding binding = palette.binding;
                if (binding != null) {
                    String webColor = colorSelection.hex;
                    OverlayWindow paintOverlayWindow = (OverlayWindow) binding.overlayWindow;
                    DotDrawable dotDrawable = (DotDrawable) binding.strokePreview;
                    RecyclerView.Adapter adapter = (PaletteAdapter) binding.adapter;
                    FloatingService service = paintOverlayWindow.service;
                    // The stroke colour is read back from preferences with "#FF1D37" as the
                    // default, so it reflects what was stored; Color.parseColor throws
                    // IllegalArgumentException on a malformed hex string.
                    AppUtils.getPreferences(service).edit().putString("_color", webColor).apply();
                    dotDrawable.strokeColor =
                            Color.parseColor(AppUtils.getPreferences(service).getString("_color", "#FF1D37"));
                    dotDrawable.invalidateSelf();
                    // All palette rows are rebound so the selection shown follows the new colour.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
