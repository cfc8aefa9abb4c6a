/*
 * Shows the how-to-use guide pages. initView builds a GuidePagerAdapter, links the indicator and
 * wires the supported-devices link and the left and right buttons to TutorialClickListener modes
 * 0, 1 and 2. It also registers the fragment as its own page listener, which onDestroyView
 * removes. onPageSelected hides left on the first page and right on the last, and logs when the
 * last of four pages is reached.
 */
package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui2.AppUtils;

import com.example.myapplication.views.ViewPagerIndicator;

import screen.mirroring.screenmirroring.R;

public class TutorialFragment extends BaseLayoutFragment implements ViewPager.OnPageChangeListener {
    public View leftButton;
    public View rightButton;
    public ViewPager viewPager;
    public GuidePagerAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.tutorial_fragment;
    }

    @Override
    public final void initView(View view) {
        View supportedDevices = view.findViewById(R.id.supported_devices);
        supportedDevices.setOnClickListener(new TutorialClickListener(this, 0));
        ViewPager pager = view.findViewById(R.id.viewpager);
        viewPager = pager;
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are still
        // kept.
        pager.setOffscreenPageLimit(0);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(view.getContext(), true);
        adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        ViewPagerIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setupViewPager(viewPager);
        View left = view.findViewById(R.id.left);
        leftButton = left;
        left.setOnClickListener(new TutorialClickListener(this, 1));
        View right = view.findViewById(R.id.right);
        rightButton = right;
        right.setOnClickListener(new TutorialClickListener(this, 2));
        viewPager.addOnPageChangeListener(this);
        AppUtils.logEvent("PV", "Tutorial");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops page callbacks from reaching buttons that were destroyed with this view.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = adapter.getCount();
        // ViewPager does not call this for the page shown first, so the buttons start with the
        // visibility set in the layout.
        leftButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
        // Only a four-page guide logs, on reaching index 3; other page counts never log.
        if (position == count - 1 && count == 4) {
            AppUtils.logEvent("XCast", "HowtoUseShow");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
