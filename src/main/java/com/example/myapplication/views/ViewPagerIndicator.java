package com.example.myapplication.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui2.AppUtils;

/**
 * A row of dots under a pager, one per page, with the current page's dot filled.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int current;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the page count and the current page from the pager and follows its page changes.
     */
    public void setupViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        this.count = adapter == null ? 0 : adapter.getCount();
        this.current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = AppUtils.dpToPx(getContext(), 3.0f);
        float step = AppUtils.dpToPx(getContext(), 14.0f);
        // The dots are centred in the view.
        float x = (getWidth() - step * (this.count - 1)) / 2.0f;
        for (int i = 0; i < this.count; i++) {
            this.paint.setColor(i == this.current ? Color.parseColor("#2F80ED") : Color.parseColor("#C9CED6"));
            canvas.drawCircle(x + step * i, getHeight() / 2.0f, radius, this.paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
