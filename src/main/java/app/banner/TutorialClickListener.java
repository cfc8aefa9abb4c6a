/*
 * Click handler for TutorialFragment. Mode 0 opens SupportedDevicesActivity and logs the click.
 * Mode 1 moves the fragment's pager back one page, and any other mode moves it forward one.
 */
package app.banner;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui2.AppUtils;

import com.example.myapplication.SupportedDevicesActivity;

public final class TutorialClickListener implements View.OnClickListener {
    public final int mode;
    public final TutorialFragment fragment;

    public TutorialClickListener(TutorialFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(v.getContext(), SupportedDevicesActivity.class);
                // Started through the fragment, which must still be attached, or startActivity
                // throws IllegalStateException.
                fragment.startActivity(intent);
                AppUtils.logEvent("Click_HowToUse", "SupportedDevices");
                break;
            case 1:
                ViewPager viewPager1 = fragment.viewPager;
                viewPager1.setCurrentItem(viewPager1.getCurrentItem() - 1);
                break;
            default:
                ViewPager viewPager2 = fragment.viewPager;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                break;
        }
    }
}
