/*
 * When its dialog closes, removes the PageIndicatorListener from the pager, so it stops updating
 * the buttons of a closed dialog.
 */
package app.banner;

import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

public final class PagerDismissListener implements DialogInterface.OnDismissListener {
    public final ViewPager pager;
    public final PageIndicatorListener listener;

    public PagerDismissListener(ViewPager pager, PageIndicatorListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        pager.removeOnPageChangeListener(listener);
    }
}
