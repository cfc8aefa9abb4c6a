/*
 * Shows a paged usage guide with left and right arrows and a page indicator, a feedback action
 * added to the toolbar, and a link to the supported-devices screen. onCreate wires every listener;
 * onPageSelected then keeps the arrows hidden at the first and last pages. When hasActiveService()
 * is false, an AdLoader is created and the pause, resume and destroy hooks pass through to it.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppGlobals;
import app.banner.BaseActivity;
import app.banner.GuidePagerAdapter;
import app.ui2.AppUtils;

import core.ads.mediation.loader.AdLoader;
import core.ads.mediation.loader.AdPlacement;
import core.ads.mediation.loader.AdPlacements;

import com.example.myapplication.views.ViewPagerIndicator;

import screen.mirroring.screenmirroring.R;

public class TipsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    public ViewPager viewPager;
    public GuidePagerAdapter pagerAdapter;
    public View leftArrow;
    public View rightArrow;
    public AdLoader<AdPlacement> loader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        Toolbar toolbar = findViewById(R.id.in);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }
        // A text action is added inside the toolbar at the end side, with an end margin of
        // dpToPx(this, 15.0F).
        TextView action = new TextView(this);
        action.setBackgroundResource(R.drawable.ca);
        action.setText(R.string.bb);
        action.setTextColor(getResources().getColor(R.color.al));
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(AppUtils.dpToPx(this, 15.0F));
        params.gravity = Gravity.END;
        toolbar.addView(action, params);
        action.setOnClickListener(view -> {
            // Opens the feedback input dialog for this activity with a fixed literal string as its
            // second argument.
            AppUtils.showFeedbackInputDialog(this, "extra info===========");
        });
        findViewById(R.id.hx).setOnClickListener(view -> {
            // Starts SupportedDevicesActivity before logging the click event.
            startActivity(new Intent(view.getContext(), SupportedDevicesActivity.class));
            AppUtils.logEvent("Click_HowToUse", "SupportedDevices");
        });
        viewPager = findViewById(R.id.j6);
        // ViewPager raises limits below 1 to 1 and logs a warning, so one page stays kept on each
        // side.
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new GuidePagerAdapter(this, true);
        viewPager.setAdapter(pagerAdapter);
        ViewPagerIndicator indicator = findViewById(R.id.ea);
        indicator.setupViewPager(viewPager);
        leftArrow = findViewById(R.id.left);
        // ViewPager clamps out-of-range indices, so tapping left on page 0 or right on the last
        // page stays put, although these arrows are normally hidden there.
        leftArrow.setOnClickListener(view -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        rightArrow = findViewById(R.id.right);
        rightArrow.setOnClickListener(view -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        // The listener is added after setAdapter, so it is not told about the initial page, and
        // arrow visibility at start comes from the layout.
        viewPager.addOnPageChangeListener(this);
        // Without a loader, view b0 is hidden and j4 gets a top margin of dpToPx(this, 36.0F). No
        // listener is set on this loader.
        if (!AppGlobals.hasActiveService()) {
            loader = new AdLoader<>(this, AdPlacements.defaults());
            loader.load();
        } else {
            findViewById(R.id.b0).setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) findViewById(R.id.j4).getLayoutParams()).topMargin = AppUtils.dpToPx(this, 36.0F);
        }
        AppUtils.logEvent("PV", "Page_HowToUse");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // loader is null when hasActiveService() was true.
        if (loader != null)
            loader.destroy();
        loader = null;
        // Drops the pager's reference to this activity, which it holds as its page listener.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (loader != null)
            loader.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loader != null)
            loader.resume();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With count 4: position 0 hides the left arrow, and position 3 hides the right arrow and
        // logs the show event. The event fires only when there are exactly four pages.
        int count = pagerAdapter.getCount();
        leftArrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        rightArrow.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
        if (position == count - 1 && count == 4) {
            AppUtils.logEvent("XCast", "HowtoUseShow");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
