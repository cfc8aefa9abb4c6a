/*
 * Shows two tabs, tutorial and FAQ, and swaps a fragment into the container whenever a tab is
 * selected, choosing it by the tab's tag. onCreate builds both tabs and attaches this activity as
 * the tab listener only after they are added. It then calls onTabSelected itself for the first
 * tab. The listener is detached in onPause when finishing and again in onDestroy.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.AppUtils;

import com.google.android.material.tabs.TabLayout;

import app.banner.BannerAdActivity;
import app.banner.HelpFragment;
import app.banner.TutorialFragment;

import screen.mirroring.screenmirroring.R;

public class TutorialActivity extends BannerAdActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    public TabLayout tabLayout;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new fragment is created on each selection; the "tu" tag gives TutorialFragment and any
        // other tag gives HelpFragment.
        transaction.replace(R.id.container, "tu".equals(tab.getTag()) ? new TutorialFragment() : new HelpFragment(), null);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            AppUtils.showFeedbackInputDialog(this, "extra info===========");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }

        tabLayout = findViewById(R.id.tabs);
        TabLayout.Tab tab = tabLayout.newTab();
        TabLayout parent = tab.parent;
        // The check throws if the new tab has no parent TabLayout, before any of its properties
        // are set.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        // Set the tab title and refresh its view
        CharSequence text = parent.getResources().getText(R.string.tutorial);
        // TextUtils.isEmpty(null) is true, so the content description is set whenever the title
        // text is not empty.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(text)) {
            tab.view.setContentDescription(text);
        }
        tab.setText(text);
        // The tag checked in onTabSelected to pick the fragment.
        tab.setTag("tu");
        // The second argument selects the tab only when it is the first one added, so the tutorial
        // tab becomes selected and the FAQ tab does not.
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);

        TabLayout.Tab faqTab = tabLayout.newTab();
        TabLayout faqParent = faqTab.parent;
        if (faqParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        CharSequence faqText = faqParent.getResources().getText(R.string.faq_);
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(faqText)) {
            faqTab.view.setContentDescription(faqText);
        }
        faqTab.setText(faqText);
        faqTab.setTag("faq");
        tabLayout.addTab(faqTab, tabLayout.getTabCount() == 0);


        // addOnTabSelectedListener keeps this listener from being registered twice. It is removed
        // in onPause when finishing and in onDestroy.
        tabLayout.addOnTabSelectedListener(this);

        findViewById(R.id.feedback).setOnClickListener(this);

        TabLayout selectParent = tab.parent;
        if (selectParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        // addTab selected the tutorial tab before the listener was attached, so onTabSelected is
        // called directly to load its fragment.
        selectParent.selectTab(tab, true);
        onTabSelected(tab);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        tabLayout.removeOnTabSelectedListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Detaching while finishing stops tab events from starting fragment swaps during
            // teardown; onDestroy repeats the removal.
            tabLayout.removeOnTabSelectedListener(this);
        }
    }

}
