package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.myapplication.views.ViewPagerIndicator;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerIndicator indicator;
    public final GuidePagerAdapter adapter;
    public final View view1;
    public final View view2;
    public final View view3;

    public PageIndicatorListener(ViewPagerIndicator indicator, GuidePagerAdapter adapter, View view1, View view2, View view3) {
        this.indicator = indicator;
        this.adapter = adapter;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    public final void onPageScrollStateChanged(int i2) {
    }

    @Override
    public final void onPageSelected(int i2) {
        indicator.setVisibility(i2 == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        view1.setVisibility(i2 == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
        view2.setVisibility(i2 == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        view3.setVisibility(i2 == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPageScrolled(int i2, float v, int px) {
    }
}
