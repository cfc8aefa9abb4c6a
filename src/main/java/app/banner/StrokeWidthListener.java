/*
 * Ties the stroke-width seek bar to a size label, a DotDrawable preview and a saved setting. Each
 * change shows the value, rescales the preview dot and stores the progress under "_stroke_width".
 * The preview is visible only while the thumb is being dragged.
 */
package app.banner;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui2.AppUtils;

import screen.mirroring.screenmirroring.R;

public final class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayWindow owner;
    public final ImageView indicator;

    public StrokeWidthListener(OverlayWindow owner, ImageView imageView) {
        this.owner = owner;
        this.indicator = imageView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value = progress;
        // Keep the stroke width at least 1 without re-triggering this listener
        if (progress < 1) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(1);
            seekBar.setOnSeekBarChangeListener(this);
            value = 1;
        }

        ((TextView) owner.rootView.findViewById(R.id.size_tv)).setText("" + value);
        Drawable drawable = this.indicator.getDrawable();
        if (drawable instanceof DotDrawable) {
            DotDrawable dotDrawable = (DotDrawable) drawable;
            // scale is the share of the maximum, for example progress 5 of 20 gives 0.25.
            dotDrawable.scale = value * 1.0F / seekBar.getMax();
            dotDrawable.invalidateSelf();
        }

        // After clamping the bar reads 1, so 1 is saved rather than 0.
        AppUtils.saveInt(owner.context, "_stroke_width", seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.indicator.setVisibility(View.GONE);
    }
}
