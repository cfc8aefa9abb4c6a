/*
 * Robolectric tests that open SettingActivity, either directly or through the home screen's menu
 * intent, and WebActivity through its rows. They check the language choice, the feedback email,
 * shares, the Pro row and version, and the terms and policy pages. Before each test the
 * process-wide AppContextWrapper is bound to that test's new application. After each test the
 * default Locale and LocaleList go back to their starting values, so a locale set by one test does
 * not carry into the next. The saved language is the "language" int in "_pref_info". The last test
 * also puts a cloud-config entry through AppUtils and removes it in a finally block.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import events.LanguageChangedEvent;
import app.banner.AppContextWrapper;
import app.prefs.PreferencesProvider;
import app.ui2.AppUtils;
import premium.FeatureFlags;
import screen.mirroring.screenmirroring.R;

/** Settings and the web page, opened the way the home screen's menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Stands for a running service: it only records the events it is told. */
    public static class LanguageListener {
        /**
         * With EventBus's default delivery, entries are added on the posting thread. The language
         * test expects exactly one entry after a choice.
         */
        public final List<Object> events = new ArrayList<>();

        /**
         * EventBus finds this public method only once the listener is registered. A public class
         * and method are what its lookup needs.
         */
        @Subscribe
        public void onLanguageChanged(LanguageChangedEvent event) {
            events.add(event);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test code can change the default, so
     * restoreDefaultLocale has the value to go back to.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void currentApplication() {
        // Each test runs in a new application, while the app's wrapper is process-wide: set it up
        // for this one, as a new process would.
        if (AppContextWrapper.instance.application != app) {
            // The old wrapper is dropped first, then init(app) is called, so instance.application
            // refers to this test's application afterwards.
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
    }

    @After
    public void restoreDefaultLocale() {
        Locale.setDefault(startLocale);
        // Both the Java default and the Android LocaleList default are reset, as resources can be
        // resolved from either.
        LocaleList.setDefault(new LocaleList(startLocale));
    }

    /** Opens Settings from the home screen's menu, with the intent the home screen sends. */
    private SettingActivity openSettings() {
        // clickMenuItem fires the options-item handler for R.id.setting. The intent it starts is
        // checked to target SettingActivity and then reused, so Settings receives the same extras
        // the home screen sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Idling runs work posted by the click, such as showing the dialog. The cast to appcompat
     * AlertDialog throws ClassCastException if the row shows another kind of dialog.
     */
    private AlertDialog click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void languageChoiceIsSavedAppliedAndToldThenTheScreenRestarts() {
        SettingActivity settings = openSettings();
        LanguageListener service = new LanguageListener();
        // Registered before the click so the event posted on the choice is caught. The finally
        // block unregisters it, so the default bus keeps no listener across tests.
        EventBus.getDefault().register(service);
        try {
            AlertDialog dialog = click(settings, R.id.lan_pane);
            // Entry 0 is Auto, so "Deutsch" (saved index 6) is entry 7.
            assertEquals("Deutsch", dialog.getListView().getItemAtPosition(7));
            // A null view with position 7 and id 7 is enough for the list's item-click listener.
            dialog.getListView().performItemClick(null, 7, 7);
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(dialog.isShowing());
            // Saved index 6 is list position 7 minus 1 for the Auto entry.
            assertEquals(6, app.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getInt("language", -1));
            // The application's resources now resolve in German.
            assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("Deutsch", settings.languageView.getText().toString());
            assertEquals(1, service.events.size());
            // Settings finishes and starts a fresh SettingActivity. Building that one shows the
            // label read back from the saved index.
            assertTrue(settings.isFinishing());
            Intent restart = shadowOf(settings).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
            assertEquals("Deutsch", again.languageView.getText().toString());
        } finally {
            EventBus.getDefault().unregister(service);
        }
    }

    @Test
    public void pickingTheCurrentLanguageAgainChangesNothing() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AlertDialog dialog = click(settings, R.id.lan_pane);
        // Nothing saved: Auto (entry 0) is the checked entry.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Choosing Auto again writes no "language" key, does not finish, and starts nothing.
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(app.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).contains("language"));
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackSendsOnlyWithTextAndWritesTheEmail() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AlertDialog dialog = click(settings, R.id.feedback_pane);
        // The positive button sends. It follows the text: "x" enables it and "" disables it again.
        Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText text = dialog.findViewById(R.id.suggest_feedback_et);
        assertFalse(send.isEnabled());
        text.setText("x");
        assertTrue(send.isEnabled());
        text.setText("");
        assertFalse(send.isEnabled());

        text.setText("No picture on my TV");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The mail intent goes out wrapped in ACTION_CHOOSER and sits in EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("(19)Screen Mirroring Feedback 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the typed text, three newlines, an "extra info" header, then the device
        // Model line. Passing body as the message prints it if the check fails.
        assertTrue(body, body.startsWith("No picture on my TV\n\n\nextra info===========\nModel:"));
    }

    @Test
    public void sharesGoToTheChosenAppOrSayItIsMissing() {
        // With checkActivities(true), an intent no installed activity handles is not started. The
        // app shows the not-installed toast for WhatsApp and nothing is recorded.
        shadowOf(app).checkActivities(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.whatsapp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // With checking off, the Telegram share is recorded although no Telegram app exists. It is
        // ACTION_SEND aimed at org.telegram.messenger, with the store link in the text.
        shadowOf(app).checkActivities(false);
        settings.findViewById(R.id.tele).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("org.telegram.messenger", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        settings.findViewById(R.id.share_pane).performClick();
        // The general share row sets no package, so any app may take it.
        assertNull(shadowOf(settings).getNextStartedActivity().getPackage());
    }

    @Test
    public void rowsOpenTutorialAndProWhichHidesForProUsersAndTheVersionShows() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals(View.VISIBLE, settings.proButton.getVisibility());
        assertEquals("Mirror Pro", ((TextView) settings.findViewById(R.id.pro_tv)).getText().toString());
        // The version label ends with ": 1.0".
        assertTrue(((TextView) settings.findViewById(R.id.version)).getText().toString().endsWith(": 1.0"));
        settings.findViewById(R.id.how_to_use).performClick();
        assertEquals(TutorialActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.proButton.performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Back from a purchase that made the user Pro (only the store's answer sets this).
        controller.pause();
        // KEY_VIP is written while the screen is paused. Resuming reads it again and sets
        // proButton to GONE.
        PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).commit();
        controller.resume();
        assertEquals(View.GONE, settings.proButton.getVisibility());
    }

    @Test
    public void policyAndTermsOpenTheirPageAndTheBarHidesWhenLoaded() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.terms).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Building WebActivity from Settings' intent loads the terms URL and sets the action-bar
        // title.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://docs.example/website/policy/Mirror/TermsOfUse.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Terms of Use", web.getSupportActionBar().getTitle().toString());

        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        // A progress of 60 keeps the bar visible; only 100 hides it.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 60);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        settings.findViewById(R.id.privacy).performClick();
        // The privacy row opens the same activity with PrivacyPolicy.html.
        web = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("https://docs.example/website/policy/Mirror/PrivacyPolicy.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageListedInTheSavedLanguageOpensInIt() {
        // German is saved; the fetched cloud config names the languages each page exists in.
        app.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).edit().putInt("language", 6).commit();
        // Each "lang_" value lists the languages a page exists in: Terms lists "de", while Policy
        // lists only "fr".
        y7.b_2.c().values.put("CloudConfigMax", "{\"lang_Terms\":\"fr,de\",\"lang_Policy\":\"fr\"}");
        // Fetch runs first and load second, so the parsed config includes the entry put above.
        AppUtils.fetchRemoteConfig();
        AppUtils.loadCloudConfig();
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.terms).performClick();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            // German is saved and listed for Terms, so "_de" goes before ".html".
            assertEquals("https://docs.example/website/policy/Mirror/TermsOfUse_de.html", shadowOf(web.webView).getLastLoadedUrl());
            settings.findViewById(R.id.privacy).performClick();
            web = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            // Policy does not list "de", so the base page loads.
            assertEquals("https://docs.example/website/policy/Mirror/PrivacyPolicy.html", shadowOf(web.webView).getLastLoadedUrl());
        } finally {
            // Removing the entry and loading again leaves no page-language list for later tests.
            y7.b_2.c().values.remove("CloudConfigMax");
            AppUtils.loadCloudConfig();
        }
    }
}
