/*
 * Steps a ViewPager one page per click: mode 0 goes back, any other mode forward. ViewPager clamps
 * the index, so back on the first page stays there.
 */
package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewPager pager;

    public PagerClickListener(ViewPager pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            default:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
        }
    }
}
