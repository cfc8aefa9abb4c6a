/*
 * Shows the privacy policy or terms page in a WebView, chosen by the "content" extra with "Policy"
 * as the default. The URL is built in steps: a base page for each type, then a language suffix
 * when the cloud config lists the saved language for that type, then an optional "#anchor" from
 * the "anchor" extra. The back key and the home button both close the screen, and pause and resume
 * are passed on to the WebView.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ui2.AppUtils;

import app.banner.BaseActivity;
import app.banner.WebProgressClient;

import java.util.Locale;

import screen.mirroring.screenmirroring.R;

import web.WebViewClientImpl;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public String pageType;
    public ProgressBar progressBar;

    public String url;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_webview);
        progressBar = (ProgressBar) findViewById(R.id.web_loading_progress);
        webView = (WebView) findViewById(R.id.webview);
        pageType = getIntent().getStringExtra("content");
        if(pageType == null){
            pageType = "Policy";
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Set action bar's properties
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.mipmap.u);
        actionBar.setHomeButtonEnabled(true);


        // Only "Policy" and "Terms" set a page URL and a title.
        if(pageType.equals("Policy")){
            url = "https://docs.example/website/policy/Mirror/PrivacyPolicy.html";
            actionBar.setTitle(R.string.privacy_policy);
        }else if(pageType.equals("Terms")){
            url = "https://docs.example/website/policy/Mirror/TermsOfUse.html";
            actionBar.setTitle(R.string.terms_of_use);
        }

        // Use a localized page when the config lists the current language
        String langJson = AppUtils.getCloudConfig().optString("lang_" + pageType, null);
        // The config value is a comma-separated list of codes, and the first code equal, ignoring
        // case, to the language or to language_country wins. A match of "fr" turns
        // PrivacyPolicy.html into PrivacyPolicy_fr.html, because the suffix goes before the last
        // dot.
        if (langJson != null) {
            String[] langArr = langJson.split(",");
            Locale savedLang = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this));
            if (langArr.length > 0 && savedLang != null) {
                String lang = savedLang.getLanguage();
                String fullLang = lang + "_" + savedLang.getCountry();
                for(String code : langArr){
                    if(lang.equalsIgnoreCase(code) || fullLang.equalsIgnoreCase(code)){
                        int dot = url.lastIndexOf('.');
                        if (dot >= 0) {
                            url = url.substring(0, dot) + "_" + code + url.substring(dot);
                        }
                        break;
                    }
                }
            }
        }

        //Set web view's properties
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setWebViewClient(new WebViewClientImpl(this, 1));

        WebSettings webSettings = webView.getSettings();
        // Saved passwords and form data are turned off, while JavaScript and zoom with built-in
        // controls are turned on.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        //Load url
        String anchor = getIntent().getStringExtra("anchor");
        // The anchor is added after the language suffix, so the fragment stays at the end of the
        // URL.
        if (anchor != null) {
            url = url + "#" + anchor;
        }
        webView.loadUrl(url);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen straight away rather than stepping back through the WebView's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A finishing screen reports the item as not handled and skips the home check.
        if (isFinishing()) {
            return false;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The WebView is paused along with the activity, so its page processing stops in the
        // background; onResume restarts it.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
