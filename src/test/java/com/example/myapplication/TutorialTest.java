/*
 * Drives the tutorial screen, its FAQ tab and the legacy Help and Tips screens through Robolectric
 * by clicking views and then reading back which fragment, dialog or intent results. Started
 * activities are not launched: each one is recorded and read back from the shadow activity as an
 * intent, and a test builds the next screen from that intent when it needs it. After each click
 * that posts work, the main looper is idled so fragment transactions and handlers finish before
 * the asserts. The before-hook rebinds the process-wide wrapper to each test's new application.
 * faqEntry forces a measure and layout pass, because a RecyclerView holds no view holders until it
 * has been laid out.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.banner.HelpFragment;
import app.banner.HelpViewHolder;
import app.banner.TutorialFragment;
import core.ads.mediation.loader.AdLoader;
import app.banner.AppContextWrapper;
import screen.mirroring.screenmirroring.R;

/** The tutorial and FAQ tabs, and the legacy Help and Tips screens, opened when started. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Package that the FAQ link points to. The link test registers a launcher activity under this
     * package, which moves the link from the store page to opening the app itself.
     */
    private static final String COMPANION = "cast.video.screenmirroring.casttotv";

    /**
     * Robolectric creates a new Application for each test, so this field holds the current test's
     * instance, and the before-hook compares the wrapper's binding against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void currentApplication() {
        // Each test runs in a new application, while the app's wrapper is process-wide: set it up
        // for this one, as a new process would.
        if (AppContextWrapper.instance.application != app) {
            // The instance is cleared before init, so the wrapper is built again for this
            // application and does not keep the previous test's one.
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
    }

    /**
     * Runs every task on the main looper that is due now, without moving the clock forward;
     * delayed tasks stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment now attached in the container, the one that tab clicks replace. It is
     * null until the first fragment transaction has committed.
     */
    private static Fragment shown(TutorialActivity tutorial) {
        return tutorial.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The FAQ entry at a position, laid out as the list shows it. */
    private static HelpViewHolder faqEntry(TutorialActivity tutorial, int position) {
        RecyclerView list = shown(tutorial).requireView().findViewById(R.id.recyclerview);
        // The list is given an exact size of 1080 by 4000 pixels, so it lays out the rows the
        // tests look up. Without this measure and layout it has no children, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Null if that position was not laid out; the cast passes the null through, and the caller
        // then fails on first use.
        return (HelpViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private TutorialActivity openTutorialFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records a start intent. The test builds the tutorial from that recorded
        // intent, so whatever the home screen puts in it reaches the tutorial.
        main.findViewById(R.id.how_to_use_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        // Lets the tutorial's first fragment transaction commit, so that shown returns the
        // tutorial fragment.
        idle();
        return tutorial;
    }

    @Test
    public void tabsSwapTutorialPagerAndFaqList() {
        TutorialActivity tutorial = openTutorialFromHome();
        TutorialFragment pages = (TutorialFragment) shown(tutorial);
        // There are four pages: the left button is hidden on page 0 and the right button on page
        // 3, the last one.
        assertEquals(4, pages.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, pages.leftButton.getVisibility());

        // Each right click moves one page on, from 0 to 1 and then two more to 3, where the right
        // button hides. One left click goes back to 2 and shows it again.
        pages.rightButton.performClick();
        assertEquals(1, pages.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, pages.leftButton.getVisibility());
        pages.rightButton.performClick();
        pages.rightButton.performClick();
        assertEquals(3, pages.viewPager.getCurrentItem());
        assertEquals(View.GONE, pages.rightButton.getVisibility());
        pages.leftButton.performClick();
        assertEquals(2, pages.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, pages.rightButton.getVisibility());

        // The supported-devices link on the tutorial page only records a start of that screen.
        pages.requireView().findViewById(R.id.supported_devices).performClick();
        assertEquals(SupportedDevicesActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = tutorial.tabLayout;
        // Clicking the tab's view selects tab 1, which swaps in the help fragment; idle commits
        // that transaction.
        tabs.getTabAt(1).view.performClick();
        idle();
        assertTrue(shown(tutorial) instanceof HelpFragment);
        HelpViewHolder first = faqEntry(tutorial, 0);
        assertEquals(tutorial.getString(R.string.help_1_title), first.titleView.getText().toString());
        assertEquals(View.GONE, first.bottomPane.getVisibility());
        // The top pane toggles the bottom pane. The first click opens it with the arrow at 0
        // degrees; the second closes it and turns the arrow to 180.
        first.topPane.performClick();
        assertEquals(View.VISIBLE, first.bottomPane.getVisibility());
        assertEquals(0f, first.arrow.getRotation(), 0f);
        first.topPane.performClick();
        assertEquals(View.GONE, first.bottomPane.getVisibility());
        assertEquals(180f, first.arrow.getRotation(), 0f);

        // Selecting tab 0 again puts the pager fragment back.
        tabs.getTabAt(0).view.performClick();
        idle();
        assertTrue(shown(tutorial) instanceof TutorialFragment);
    }

    @Test
    public void faqLinkOpensTheCompanionAppOrElseItsStorePage() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        idle();
        tutorial.tabLayout.getTabAt(1).view.performClick();
        idle();
        HelpViewHolder third = faqEntry(tutorial, 2);
        // Only the third entry carries the link; the first keeps its link pane hidden.
        assertEquals(View.GONE, faqEntry(tutorial, 0).linkPane.getVisibility());
        assertEquals(View.VISIBLE, third.linkPane.getVisibility());
        String[] lines = tutorial.getResources().getStringArray(R.array.help_3);
        // The body is built from the help_3 array as a bulleted list. Each line gets a dash
        // prefix, lines are separated by a blank line, and the last line ends with a single
        // newline.
        assertEquals("- " + lines[0] + "\n\n- " + lines[1] + "\n", third.descView.getText().toString());

        // With nothing installed under the companion package, the link falls back to a view intent
        // aimed at the store app's details page for that package.
        third.linkPane.performClick();
        Intent store = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().contains("details?id=" + COMPANION));

        // An activity with a MAIN and LAUNCHER filter under the companion package gives the
        // package manager a launch intent for it, so the same click now starts the companion app.
        ComponentName launcher = new ComponentName(COMPANION, COMPANION + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        third.linkPane.performClick();
        assertEquals(COMPANION, shadowOf(tutorial).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void feedbackOpensTheFeedbackDialog() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.feedback).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Send starts disabled and is enabled once the suggestion field holds text.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((TextView) dialog.findViewById(R.id.suggest_feedback_et)).setText("Slow");
        // Send records an intent that carries the mail intent in EXTRA_INTENT, as a chooser does;
        // idle lets the click's posted work run before that intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(tutorial).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail text is the typed words, then three newlines, then the extra-info block.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Slow\n\n\nextra info==========="));
    }

    @Test
    public void legacyHelpCenterListsTheFaqAndTakesAnAd() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.g_);
        // Seven FAQ rows before any ad has arrived.
        assertEquals(7, list.getAdapter().getItemCount());
        // Run again after each adapter change, so that view holders exist at the positions read
        // next.
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        };
        layout.run();
        // Position 2 is the third FAQ entry only while no ad row sits on top.
        HelpCenterActivity.HelpViewHolder third = (HelpCenterActivity.HelpViewHolder) list.findViewHolderForAdapterPosition(2);
        // The same words as the FAQ tab's third entry, and its link.
        assertEquals(help.getString(R.string.help_3_title), third.titleView.getText().toString());
        String[] lines = help.getResources().getStringArray(R.array.help_3);
        assertEquals("- " + lines[0] + "\n\n- " + lines[1] + "\n", third.bodyText.getText().toString());
        // castButton is declared as a View; the cast reads its label, which is the same link text
        // the FAQ tab uses.
        assertEquals(help.getString(R.string.help_link), ((TextView) third.castButton).getText().toString());
        // Bodies start collapsed, and a click on the header expands them.
        assertEquals(View.GONE, third.bodyView.getVisibility());
        third.headerView.performClick();
        assertEquals(View.VISIBLE, third.bodyView.getVisibility());
        third.castButton.performClick();
        // No companion app is installed in this test, so the link again goes to the store app.
        assertEquals("com.android.vending", shadowOf(help).getNextStartedActivity().getPackage());

        // The ad loader's answer puts one ad row on top; a second ad replaces it.
        AdLoader.Ad ad = new AdLoader.Ad();
        // The ad is handed to the loader's listener as the ad loader delivers it; its view and
        // layout params are what the ad row holds.
        ad.view = new View(help);
        ad.layoutParams = new FrameLayout.LayoutParams(-1, -2);
        help.loader.listener.onAdLoaded(ad);
        layout.run();
        AdLoader.Ad second = new AdLoader.Ad();
        second.view = new View(help);
        second.layoutParams = new FrameLayout.LayoutParams(-1, -2);
        help.loader.listener.onAdLoaded(second);
        layout.run();
        // Two ads still give 7 plus 1 rows, not 9: the second ad reuses the top row of view type
        // 1, which then holds only the second ad's view.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
        FrameLayout row = (FrameLayout) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, row.getChildCount());
        assertEquals(second.view, row.getChildAt(0));
    }

    @Test
    public void legacyTipsPagesAndLinks() {
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        // Four tip pages. Three right clicks go from page 0 to page 3, where the right arrow hides
        // and the left one shows.
        assertEquals(4, tips.pagerAdapter.getCount());
        tips.rightArrow.performClick();
        tips.rightArrow.performClick();
        tips.rightArrow.performClick();
        assertEquals(3, tips.viewPager.getCurrentItem());
        assertEquals(View.GONE, tips.rightArrow.getVisibility());
        assertEquals(View.VISIBLE, tips.leftArrow.getVisibility());
        // The hx view carries the supported-devices label and opens that screen.
        assertEquals(tips.getString(R.string.supported_devices), ((TextView) tips.findViewById(R.id.hx)).getText().toString());
        tips.findViewById(R.id.hx).performClick();
        assertEquals(SupportedDevicesActivity.class.getName(),
                shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        // The click recorded exactly one start; a second read finds nothing.
        assertNull(shadowOf(tips).getNextStartedActivity());

        // The toolbar's text action reads Feedback and opens the feedback dialog.
        ArrayList<View> actions = new ArrayList<>();
        // The action is searched by its visible text under the in view; exactly one match is
        // expected.
        tips.findViewById(R.id.in).findViewsWithText(actions, tips.getString(R.string.feedback), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, actions.size());
        actions.get(0).performClick();
        // The feedback dialog is recognised by its suggestion field.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.suggest_feedback_et) != null);
    }
}
