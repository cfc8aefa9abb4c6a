package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui2.AppUtils;

import com.example.myapplication.views.ViewPagerIndicator;

public class TutorialFragment extends BaseLayoutFragment implements ViewPager.OnPageChangeListener {
    public View leftButton;
    public View rightButton;
    public ViewPager viewPager;
    public GuidePagerAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return screen.mirroring.screenmirroring.R.layout.tutorial_fragment;
    }

    @Override
    public final void initView(View view) {
        View view2 = view.findViewById(screen.mirroring.screenmirroring.R.id.supported_devices);
        view2.setOnClickListener(new TutorialClickListener(this, 0));
        ViewPager vp = (ViewPager) view.findViewById(screen.mirroring.screenmirroring.R.id.viewpager);
        viewPager = vp;
        vp.setOffscreenPageLimit(0);
        GuidePagerAdapter ma = new GuidePagerAdapter(view.getContext(), true);
        adapter = ma;
        viewPager.setAdapter(ma);
        ViewPagerIndicator vi = (ViewPagerIndicator) view.findViewById(screen.mirroring.screenmirroring.R.id.indicator);
        vi.setupViewPager(viewPager);
        View v2 = view.findViewById(screen.mirroring.screenmirroring.R.id.left);
        leftButton = v2;
        v2.setOnClickListener(new TutorialClickListener(this, 1));
        View v = view.findViewById(screen.mirroring.screenmirroring.R.id.right);
        rightButton = v;
        v.setOnClickListener(new TutorialClickListener(this, 2));
        viewPager.addOnPageChangeListener(this);
        AppUtils.logEvent("PV", "Tutorial");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }

    @Override
    public void onPageSelected(int i2) {
        int count = adapter.getCount();
        leftButton.setVisibility(i2 == 0 ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(i2 == count - 1 ? View.GONE : View.VISIBLE);
        if (i2 == count - 1 && count == 4) {
            AppUtils.logEvent("XCast", "HowtoUseShow");
        }
    }

    @Override
    public void onPageScrolled(int i2, float v, int px) {
    }
}
