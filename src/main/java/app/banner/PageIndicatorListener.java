/*
 * Page-change listener for a guide pager that swaps the controls at the edges. On the last page it
 * hides the indicator and next button and shows finish; on the first page it hides previous. Only
 * onPageSelected acts.
 */
package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.myapplication.views.ViewPagerIndicator;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerIndicator indicator;
    public final GuidePagerAdapter adapter;
    public final View finishButton;
    public final View nextButton;
    public final View previousButton;

    public PageIndicatorListener(ViewPagerIndicator indicator, GuidePagerAdapter adapter, View finishButton, View nextButton, View previousButton) {
        this.indicator = indicator;
        this.adapter = adapter;
        this.finishButton = finishButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The last page is count - 1; e.g. with 4 pages, position 3 shows finish. The indicator
        // goes INVISIBLE and keeps its space, while next uses GONE and frees it.
        indicator.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        finishButton.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(position == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        previousButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
