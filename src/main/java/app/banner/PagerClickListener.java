package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.myapplication.MainActivity;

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
                ViewPager viewPager2 = pager;
                int i2 = MainActivity.DEFAULT_VALUE;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                break;
            default:
                ViewPager viewPager = pager;
                int i = MainActivity.DEFAULT_VALUE;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }
}
