package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a_2;
import androidx.fragment.app.t_2;

import app.ui2.AppUtils;

import com.google.android.material.tabs.TabLayout;

import app.banner.BannerAdActivity;
import app.banner.HelpFragment;
import app.banner.TutorialFragment;

import java.util.ArrayList;

import k6.g;
import k6.i_2;

import screen.mirroring.screenmirroring.R;

import tabs.TabSelectionListener;

/**
 * Two tabs, tutorial and FAQ, that swap a fragment inside R.id.container.
 */
public class TutorialActivity extends BannerAdActivity implements TabSelectionListener, View.OnClickListener {

    public TabLayout tabLayout;

    @Override
    public final void a(g tab) {
        t_2 fragmentManager = getSupportFragmentManager();
        a_2 ft = new a_2(fragmentManager);
        // The tag "tu" gives TutorialFragment and any other tag gives HelpFragment. A new fragment
        // is created on every selection.
        ft.j(R.id.container, "tu".equals(tab.a) ? new TutorialFragment() : new HelpFragment(), null);
        ft.d(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            AppUtils.showFeedbackDialog(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        s5.g actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
            actionBar.t(true);
            actionBar.v();
        }

        tabLayout = findViewById(R.id.tabs);
        // A new tab must belong to this layout. Without a parent its resources cannot be read.
        g tab = tabLayout.g();
        TabLayout parent = tab.e;
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        // Set the tab title and refresh its view
        CharSequence text = parent.getResources().getText(R.string.tutorial);
        // TextUtils.isEmpty(null) is always true, so the description is set whenever the title is
        // non-empty.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(text)) {
            tab.f.setContentDescription(text);
        }
        tab.b = text;
        i_2 tabView = tab.f;
        if (tabView != null) {
            tabView.a();
        }
        // The tag checked in a(g) to pick the fragment.
        tab.a = "tu";
        tabLayout.a(tab, tabLayout.a.isEmpty());

        g faqTab = tabLayout.g();
        TabLayout faqParent = faqTab.e;
        if (faqParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        CharSequence faqText = faqParent.getResources().getText(R.string.faq_);
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(faqText)) {
            faqTab.f.setContentDescription(faqText);
        }
        faqTab.b = faqText;
        i_2 faqTabView = faqTab.f;
        if (faqTabView != null) {
            faqTabView.a();
        }
        // Any tag other than "tu" maps to HelpFragment.
        faqTab.a = "faq";
        tabLayout.a(faqTab, tabLayout.a.isEmpty());


        ArrayList list = tabLayout.D;
        // The contains check keeps this listener from being registered twice. It is removed in
        // onPause when finishing and in onDestroy.
        if (!list.contains(this)) {
            list.add(this);
        }

        findViewById(R.id.feedback).setOnClickListener(this);

        TabLayout selectParent = tab.e;
        if (selectParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        selectParent.i(tab, true);
        // Called directly so the tutorial fragment is placed without relying on the selection
        // callback.
        a(tab);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // ArrayList.remove returns false for an absent item, so removing again after onPause is
        // harmless.
        tabLayout.D.remove(this);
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
            tabLayout.D.remove(this);
        }
    }

}
