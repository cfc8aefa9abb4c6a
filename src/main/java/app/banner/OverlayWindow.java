/*
 * The constructor builds the paint overlay once, attach adds it to the window manager, and close
 * takes it away again. The stroke preview and the palette both start from the saved "_color"
 * preference, and the bar starts from "_stroke_width". close drops the window from the service's
 * config and stop listeners, removes the view through onStop and then calls controller.show.
 */
package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.PaletteBinding;
import com.example.myapplication.FloatingService;

import app.ui2.AppUtils;

import overlay.ConfigListener;
import overlay.StopListener;

import screen.mirroring.screenmirroring.R;

/**
 * The paint overlay: a full-screen DrawingView with a panel of colours and a stroke-width bar.
 * Close or Back removes it and brings the floating ball back.
 */
public final class OverlayWindow implements ConfigListener, StopListener, View.OnClickListener, View.OnKeyListener {
    public final FloatingService service;
    public final Context context;
    public final OverlayController controller;
    public final WindowManager windowManager;
    public final View rootView;
    public final View content;

    public OverlayWindow(FloatingService service, OverlayController controller) {
        this.service = service;
        this.context = service;
        this.controller = controller;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.rootView = LayoutInflater.from(service).inflate(R.layout.floating_paint, null);
        this.content = this.rootView.findViewById(R.id.content);

        // The preview dot shows the saved colour at the saved width while the bar is dragged.
        ImageView strokeDot = this.rootView.findViewById(R.id.stroke_dot);
        // Drawn at the palette swatches' size, Dimens.margin + Dimens.gap, so the preview matches
        // them.
        DotDrawable dotDrawable = new DotDrawable(Dimens.margin + Dimens.gap);
        dotDrawable.fillColor = Color.WHITE;
        dotDrawable.alpha = 0.5F;
        // Falls back to "#FF1D37", which is the first palette colour and the same default
        // PaletteAdapter uses; a malformed saved string makes Color.parseColor throw here.
        dotDrawable.strokeColor = Color.parseColor(AppUtils.getPreferences(service).getString("_color", "#FF1D37"));
        strokeDot.setImageDrawable(dotDrawable);
        SeekBar strokeWidth = this.rootView.findViewById(R.id.stroke_width);
        int width = AppUtils.getPreferences(service).getInt("_stroke_width", 1);
        strokeWidth.setProgress(width);
        // Width as a fraction of the bar's maximum; multiplying by 1.0F forces float division, so
        // width 5 on a max of 20 gives 0.25 rather than 0.
        dotDrawable.scale = width * 1.0F / strokeWidth.getMax();
        ((TextView) this.rootView.findViewById(R.id.size_tv)).setText("" + width);
        strokeWidth.setOnSeekBarChangeListener(new StrokeWidthListener(this, strokeDot));

        RecyclerView palette = this.rootView.findViewById(R.id.palette);
        palette.setLayoutManager(new LinearLayoutManager(service, RecyclerView.HORIZONTAL, false));
        PaletteAdapter adapter = new PaletteAdapter();
        adapter.binding = new PaletteBinding(this, dotDrawable, adapter, 0);
        palette.setAdapter(adapter);

        this.rootView.findViewById(R.id.close).setOnClickListener(this);
        // A view's key listener hears keys only while that view has focus, which is why attach
        // adds the window as focusable.
        this.rootView.setOnKeyListener(this);
    }

    /**
     * Adds the overlay full screen and focusable, so that it gets the Back key once focused.
     */
    public final void attach() {
        WindowManager.LayoutParams params = FloatingExpandedWindow.createLayoutParams(true);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.windowManager.addView(this.rootView, params);
        // Posted to the view's queue so ActionRunnable runs only after the view has been added.
        this.rootView.post(new ActionRunnable(this, 0));
    }

    public final void close() {
        // Leaves both service lists first, so later rotations or service stops no longer reach
        // this window once it is gone.
        this.service.configListeners.remove(this);
        this.service.stopListeners.remove(this);
        this.onStop();
        // show sets the ball enabled again and either shows it or, with showPending, reopens the
        // panel.
        this.controller.show();
    }

    @Override
    public final void onClick(View v) {
        this.close();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.close();
            // Back is consumed here; any other key returns false and passes on.
            return true;
        }
        return false;
    }

    /**
     * The overlay fills the screen in any orientation, so a rotation needs nothing.
     */
    @Override
    public final void onConfigChanged() {
    }

    @Override
    public final void onStop() {
        try {
            // Throws if the view is not attached, as on a call before attach or a second removal;
            // the exception is only printed.
            this.windowManager.removeViewImmediate(this.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
