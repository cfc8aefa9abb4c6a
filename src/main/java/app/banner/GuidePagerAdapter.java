package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import screen.mirroring.screenmirroring.R;

/**
 * Pages of the how-to-use guide, one layout each. The tutorial tab adds a fourth page for the
 * companion cast app; the first-run guide dialog shows only the three steps.
 */
public final class GuidePagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] pages;

    public GuidePagerAdapter(Context context, boolean withCompanionPage) {
        this.context = context;
        this.pages = withCompanionPage
                ? new int[]{R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3, R.layout.guide_page_4}
                : new int[]{R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3};
    }

    @Override
    public final int getCount() {
        return this.pages.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(this.context).inflate(this.pages[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
