/*
 * Draws a stroke-size preview: a full-size disc in fillColor, faded by the alpha field, with an
 * opaque strokeColor dot on top whose diameter grows with scale. Bounds are fixed at size by size
 * when it is built.
 */
package app.banner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class DotDrawable extends Drawable {
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public float alpha;
    public float scale;
    public int fillColor;
    public int strokeColor;

    public DotDrawable(int size) {
        this.size = size;
        this.setBounds(0, 0, size, size);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas) {
        // setColor also sets the paint's alpha, so the fade must come after it. alpha is a 0 to 1
        // fraction, for example 0.5 gives 127.
        paint.setColor(this.fillColor);
        paint.setAlpha((int) (this.alpha * 255.0F));
        float center = this.size * 1.0F / 2.0F;
        canvas.drawCircle(center, center, center, paint);
        paint.setColor(this.strokeColor);
        paint.setAlpha(255);
        float gap = Dimens.gap;
        float margin = Dimens.margin;
        // The dot's diameter is gap plus scale times margin, so scale 0 still leaves a gap-wide
        // dot.
        canvas.drawCircle(center, center, (gap + this.scale * margin) / 2.0F, paint);
    }

    /**
     * Framework alpha and color filters are ignored; fading goes through the alpha field instead.
     */
    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter filter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
