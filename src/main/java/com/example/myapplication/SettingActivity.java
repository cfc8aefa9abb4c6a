/*
 * Settings screen. onCreate makes this activity the click listener for every row, fills the labels
 * and shows the saved language name. onClick dispatches on the view id to open the tutorial, the
 * language dialog, feedback, policy or terms pages, sharing and the pro screen, and logs most of
 * these clicks. Saved language indices map to languageList positions with an offset of one, both
 * in onCreate and in the dialog. onResume resets the pro button's visibility from
 * FeatureFlags.isVip() each time the screen returns.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui2.AppUtils;

import app.banner.BaseActivity;
import app.banner.LanguageSelectListener;

import premium.FeatureFlags;

import screen.mirroring.screenmirroring.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX;
    /**
     * Shows the current language name.
     */
    public TextView languageView;
    /**
     * Kept as a field so onResume can update its visibility.
     */
    public View proButton;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Entry 0 is "Auto" followed by the device language, and AppUtils.LANGUAGES follows it. A
     * list index is therefore the saved index plus one: saved index 0 is entry 1.
     */
    public final ArrayList languageList() {
        ArrayList<String> list = new ArrayList<>(23);
        // The system resources supply the locale here, not the app's, so the label names the
        // device language in that language itself, such as "Deutsch" on a German device.
        list.add(getString(R.string.auto) + " (" + Resources.getSystem().getConfiguration().locale.getDisplayLanguage(Resources.getSystem().getConfiguration().locale) + ")");
        list.addAll(Arrays.asList(AppUtils.LANGUAGES));
        return list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.how_to_use) {
            startActivity(new Intent(this, TutorialActivity.class));
            AppUtils.logEvent("Click_Settings", "HowToUse");
            return;
        }
        if (id == R.id.lan_pane) {
            // Example: saved index 2 becomes dialog item 3, because item 0 is the Auto entry.
            int checkedItem = AppUtils.getSavedLanguage(this) + 1;
            AlertDialog.Builder lanDialog = new AlertDialog.Builder(this, R.style.language_select_dialog);
            lanDialog.setTitle(R.string.change_language_title);
            ArrayList<String> langList = languageList();
            // setSingleChoiceItems needs an array, so the list is converted.
            CharSequence[] items = langList.toArray(new String[langList.size()]);
            // The listener handles a pick and receives the list and the position that was checked
            // when the dialog opened.
            LanguageSelectListener languageListener = new LanguageSelectListener(this, langList, checkedItem);
            lanDialog.setSingleChoiceItems(items, checkedItem, languageListener);
            Dialog lanAlert = lanDialog.show();
            lanAlert.getWindow().setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
            WindowManager.LayoutParams lp = lanAlert.getWindow().getAttributes();
            // The dialog is the screen width minus twice AppUtils.dpToPx(this, 30); if that
            // returns 90 on a 1080-pixel screen, the width is 1080 - 180 = 900.
            lp.width = AppUtils.getScreenWidth(this) - (AppUtils.dpToPx(this, 30.0f) * 2);
            lanAlert.getWindow().setAttributes(lp);
            AppUtils.logEvent("Click_Settings", "Language");
        } else if (id == R.id.feedback_pane) {
            AppUtils.showFeedbackInputDialog(this, "extra info===========");
            AppUtils.logEvent("Click_Settings", "Feedback");
        } else if (id == R.id.privacy) {
            // The "content" extra tells WebActivity which page to show; the policy and terms
            // clicks are not logged.
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("content", "Policy");
            startActivity(intent);
        } else if (id == R.id.terms) {
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("content", "Terms");
            startActivity(intent);
        } else if (id == R.id.share_pane) {
            AppUtils.shareApp(this);
            AppUtils.logEvent("Click_Settings", "Share");
        } else if (id == R.id.get_pro) {
            AppUtils.logEvent("Click_Settings", "RemoveAds");
            startActivity(new Intent(this, VipActivity.class));
        } else if (id == R.id.messenger) {
            AppUtils.logEvent("Click_Settings", "Share_Messenger");
            AppUtils.shareAppTo(this, "com.facebook.orca");
        } else if (id == R.id.tele) {
            AppUtils.logEvent("Click_Settings", "Share_Telegram");
            AppUtils.shareAppTo(this, "org.telegram.messenger");
        } else if (id == R.id.whatsapp) {
            AppUtils.logEvent("Click_Settings", "Share_Whatsapp");
            AppUtils.shareAppTo(this, "com.whatsapp");
        } else if (id == R.id.more) {
            AppUtils.logEvent("Click_Settings", "Share");
            AppUtils.shareApp(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The toolbar serves as the action bar, and its home button is handled in
        // onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }
        findViewById(R.id.how_to_use).setOnClickListener(this);
        findViewById(R.id.lan_pane).setOnClickListener(this);
        findViewById(R.id.feedback_pane).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.share_pane).setOnClickListener(this);
        findViewById(R.id.messenger).setOnClickListener(this);
        findViewById(R.id.tele).setOnClickListener(this);
        findViewById(R.id.whatsapp).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.terms).setOnClickListener(this);
        // get_pro registers its listener separately, after its visibility is set.
        this.proButton = findViewById(R.id.get_pro);
        // Hidden for pro users, shown otherwise.
        this.proButton.setVisibility(FeatureFlags.isVip() ? View.GONE : View.VISIBLE);
        this.proButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.pro_tv)).setText(getString(R.string._pro, new Object[]{getString(R.string.app_name_short)}));
        ((TextView) findViewById(R.id.share_hint)).setText(getString(R.string.share_des, new Object[]{getString(R.string.app_name_short)}));
        ((TextView) findViewById(R.id.version)).append(": " + AppUtils.getVersionName(this));
        this.languageView = (TextView) findViewById(R.id.language);
        // Uses the same plus-one offset as the dialog, so the label matches the checked item.
        this.languageView.setText((CharSequence) languageList().get(AppUtils.getSavedLanguage(this) + 1));
        AppUtils.logEvent("PV", "Settings");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating to a declared parent.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputed each time the screen resumes, so a change in pro status made on another
        // screen is reflected here.
        this.proButton.setVisibility(FeatureFlags.isVip() ? View.GONE : View.VISIBLE);
    }
}
