/*
 * Shows the upgrade page with its price and starts a purchase through the shared BillingManager
 * when the upgrade button is tapped. It adds itself to BillingManager's listener list in onCreate
 * and removes itself in onDestroy, so the manager does not keep calling a destroyed screen.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ui2.AppUtils;

import app.banner.AppContextWrapper;
import app.banner.BaseActivity;

import purchase.BillingListener;
import purchase.BillingManager;

import screen.mirroring.screenmirroring.R;

public class VipActivity extends BaseActivity implements View.OnClickListener, BillingListener {

    @Override
    public void onClick(View v) {
        // Only the upgrade button is handled; taps on other views do nothing.
        if (v.getId() == R.id.upgrade) {
            BillingManager.getInstance().startPurchase(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity);

        View circle1 = findViewById(R.id.circle_radius);
        View circle2 = findViewById(R.id.circle_radius_2);
        String lang = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this)).getLanguage();
        // For "ar" and "fa" only the first circle is flipped and the second keeps scale 1; other
        // languages leave both as laid out.
        if ("ar".equals(lang) || "fa".equals(lang)) {
            circle1.setScaleX(-1);
            circle2.setScaleX(1);
        }
        AppUtils.setNavigationBarHeight(this, findViewById(R.id.bottom_spacer));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        findViewById(R.id.upgrade).setOnClickListener(this);
        TextView priceView = (TextView) findViewById(R.id.price);
        BillingManager billingManager = BillingManager.getInstance();
        // Fall back to the stored price until one is known
        if (billingManager.price == null) {
            billingManager.price = AppUtils.getPreferences(AppContextWrapper.instance).getString("_price", "$4.99");
        }
        priceView.setText(billingManager.price);
        BillingManager.getInstance().listeners.add(this);

        AppUtils.logEvent("PV", "ProPage");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().listeners.remove(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
