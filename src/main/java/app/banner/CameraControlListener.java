/*
 * Handles clicks for CameraService's floating camera preview. Mode 0 shows the close,
 * switch-camera and scale buttons and asks the service to schedule a refresh. Any other mode
 * dispatches on the clicked view's id: it either stops the service or flips the camera between
 * front and back, saving the choice under "facing_type".
 */
package app.banner;

import android.view.View;

import app.camera.settings.CameraFacing;
import app.ui2.AppUtils;

import com.example.myapplication.CameraService;
import com.example.myapplication.camera.cameraview.CameraView;

import screen.mirroring.screenmirroring.R;

public final class CameraControlListener implements View.OnClickListener {
    public final int mode;
    public final CameraService service;

    public CameraControlListener(CameraService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                service.closeButton.setVisibility(View.VISIBLE);
                service.switchCameraButton.setVisibility(View.VISIBLE);
                service.scaleButton.setVisibility(View.VISIBLE);
                service.scheduleRefresh();
                break;
            default:
                // Non-zero modes serve several buttons, so the view id picks the action; ids other
                // than close and switch_camera do nothing.
                if (v.getId() == R.id.close) {
                    service.stopSelf();
                    break;
                } else if (v.getId() == R.id.switch_camera) {
                    CameraView cameraView = service.cameraController.cameraView;
                    CameraFacing facing = cameraView.state.facing;
                    int ordinal = facing.ordinal();
                    // Toggle between the front and back camera and remember the choice
                    if (ordinal != 0) {
                        // Traced: current ordinal 0 stores 1 and switches to FRONT; ordinal 1
                        // stores 0 and switches to BACK; any other ordinal changes nothing.
                        if (ordinal == 1) {
                            AppUtils.saveInt(AppContextWrapper.instance, "facing_type", 0);
                            cameraView.setFacing(CameraFacing.BACK);
                        }
                    } else {
                        AppUtils.saveInt(AppContextWrapper.instance, "facing_type", 1);
                        cameraView.setFacing(CameraFacing.FRONT);
                    }
                    break;
                } else {
                    break;
                }
        }
    }
}
