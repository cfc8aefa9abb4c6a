/*
 * Shows a help screen of seven collapsible FAQ entries in a vertical RecyclerView, with room for
 * one ad row above them. HelpAdapter builds the entries in its constructor and keeps them in a
 * mixed items list, where an ExtraItem can only sit at index 0. When hasActiveService() is false,
 * the activity creates an AdLoader. An ad that is ready at creation is inserted at once, and later
 * ads arriving through onAdLoaded either add that row or replace its ad. SpacingItemDecoration
 * reads the same items list to size the gaps between rows.
 */
package com.example.myapplication;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppGlobals;
import app.banner.BaseActivity;
import app.ui2.AppUtils;

import core.ads.mediation.loader.AdLoader;
import core.ads.mediation.loader.AdPlacement;
import core.ads.mediation.loader.AdPlacements;

import java.util.ArrayList;
import java.util.List;

import screen.mirroring.screenmirroring.R;

/**
 * Implements AdLoader.Listener so the loader can push ads into the list through onAdLoaded; the
 * activity registers itself only on the loader it creates.
 */
public class HelpCenterActivity extends BaseActivity implements AdLoader.Listener {

    /**
     * Null when hasActiveService() was true at creation, and again after onDestroy.
     */
    public AdLoader<AdPlacement> loader;
    /**
     * Shared with onAdLoaded, which edits adapter.items and notifies the adapter from the UI
     * thread.
     */
    public HelpAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        AppUtils.logEvent("PV", "HelpCenter");
        Toolbar toolbar = findViewById(R.id.in);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }
        RecyclerView listView = findViewById(R.id.g_);
        listView.addItemDecoration(new SpacingItemDecoration());
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter has to exist before the ad check below, because an already-loaded ad is
        // inserted straight into its items.
        adapter = new HelpAdapter(this);
        listView.setAdapter(adapter);
        // The loader is built only when hasActiveService() is false. Otherwise loader stays null and every
        // lifecycle hook below skips it.
        if (!AppGlobals.hasActiveService()) {
            loader = new AdLoader<>(this, AdPlacements.defaults());
            // The listener is set before load(), so any result the loader reports during or after
            // load() reaches onAdLoaded.
            loader.listener = this;
            loader.load();
            // An ad that is already loaded is shown at the top right away
            AdLoader.Ad extra;
            if (loader.adHolder.getLoadedAd() == null) {
                extra = null;
            } else {
                // Copies the loaded ad's view and layout params into a fresh Ad wrapper, the same
                // shape onAdLoaded receives.
                extra = new AdLoader.Ad();
                extra.view = loader.adHolder.getLoadedAd().adView;
                extra.layoutParams = loader.adHolder.getLoadedAd().getLayoutParams();
            }
            if (null != extra) {
                ExtraItem item = new ExtraItem();
                item.extra = extra;
                // Index 0 matters: onAdLoaded and SpacingItemDecoration both look only at the
                // first item to find the ad row.
                adapter.items.add(0, item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the call still falls through to super.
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

    /**
     * One FAQ entry; expanded starts false, so every entry is collapsed until tapped, and keeping
     * the flag in the model lets a recycled row restore it.
     */
    public static class FaqItem {
        public String title;
        public String[] lines;
        public boolean hasCastButton;
        public boolean expanded;
    }

    /**
     * Raw-typed adapter over a mixed list of FaqItem rows and at most one ExtraItem, kept at index
     * 0.
     */
    public static class HelpAdapter extends RecyclerView.Adapter {
        public List<Object> items = new ArrayList<>();

        public HelpCenterActivity activity;

        public HelpAdapter(HelpCenterActivity activity) {
            this.activity = activity;
            // Fixed order: seven entries from arrays a to g with their matching titles, and only
            // the third sets hasCastButton.
            FaqItem item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.a);
            item.title = activity.getString(R.string.bo);
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.b);
            item.title = activity.getString(R.string.br);
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.c);
            item.title = activity.getString(R.string.bv);
            item.hasCastButton = true;
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.d);
            item.title = activity.getString(R.string.bx);
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.e);
            item.title = activity.getString(R.string.bz);
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.f);
            item.title = activity.getString(R.string.c2);
            items.add(item);
            item = new FaqItem();
            item.lines = activity.getResources().getStringArray(R.array.g);
            item.title = activity.getString(R.string.c5);
            items.add(item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is returned by getItemViewType only for ExtraItem; the root of layout ax must
            // be a FrameLayout, since the ad bind casts itemView to one.
            if (viewType == 1) {
                return new HelpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ax, parent, false));
            }
            return new HelpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ay, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Passing an empty payload list makes the typed overload do a full bind.
            onBindViewHolder((HelpViewHolder) holder, position, new ArrayList<>());
        }

        public void onBindViewHolder(@NonNull HelpViewHolder holder, int position, @NonNull List<Object> payloads) {
            Object item = items.get(position);


            if (item instanceof FaqItem) {
                FaqItem faq = (FaqItem) item;
                // A rotation of 0 means expanded and 180 means collapsed, both here and in the
                // click handler.
                holder.bodyView.setVisibility(faq.expanded ? View.VISIBLE : View.GONE);
                holder.arrowView.setRotation(faq.expanded ? 0 : 180);
                // The listener is replaced on every bind, so a recycled holder toggles the FaqItem
                // now at this position, not the one it showed before.
                holder.headerView.setOnClickListener(view -> {
                    faq.expanded = !faq.expanded;
                    holder.bodyView.setVisibility(faq.expanded ? View.VISIBLE : View.GONE);
                    holder.arrowView.setRotation(faq.expanded ? 0 : 180);
                });
                // A non-empty payload refreshes only the expansion state and leaves title, body
                // text and cast button as they were.
                if (!payloads.isEmpty())
                    return;
                holder.titleView.setText(faq.title);
                StringBuilder builder = new StringBuilder();
                if (!faq.hasCastButton) {
                    // Each line gets a "- " prefix, with a blank line between lines and none after
                    // the last; for {"A","B"} this gives "- A\n\n- B".
                    for (int i = 0; i < faq.lines.length; i++) {
                        builder.append("- ").append(faq.lines[i]);
                        if (i < faq.lines.length - 1) {
                            builder.append("\n").append("\n");
                        }
                    }
                    holder.castButton.setVisibility(View.GONE);
                    holder.bodyText.setText(builder.toString());
                } else {
                    // Only the first two lines are used, so the array must hold at least two; for
                    // {"A","B","C"} the body is "- A\n\n- B\n" and "C" is not shown.
                    String body = "- " + faq.lines[0] + "\n\n" + "- " + faq.lines[1] + "\n";
                    holder.bodyText.setText(body);
                    holder.castButton.setVisibility(View.VISIBLE);
                    holder.castButton.setOnClickListener(view -> {
                        AppUtils.logEvent("XCast", "HelpCenterClick");
                        // The store page opens only when launchCompanionApp returns false.
                        if (!AppUtils.launchCompanionApp(activity)) {
                            AppUtils.openPlayStore(activity);
                        }
                    });
                }
            } else if (item instanceof ExtraItem) {
                AdLoader.Ad ad = ((ExtraItem) item).extra;

                View view = ad.view;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.layoutParams;
                // A view can have only one parent, and addView on an attached view throws
                // IllegalStateException. The ad view is therefore detached first from wherever it
                // sits, such as a row bound earlier.
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                }
                // A rebound row drops the ad it showed before, so a new ad replaces it.
                ((FrameLayout) holder.itemView).removeAllViews();
                ((FrameLayout) holder.itemView).addView(view, params);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when items is null instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every non-ad row falls back to super's type 0, which selects layout ay.
            Object o = items.get(position);
            if (o instanceof ExtraItem) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        /**
         * RecyclerView calls this raw-typed payload overload, which casts the holder and forwards
         * to the typed version above.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            onBindViewHolder((HelpViewHolder) holder, position, payloads);
        }
    }

    /**
     * Wraps the ad shown in the row at index 0; onAdLoaded can swap its extra in place.
     */
    public static class ExtraItem {
        public AdLoader.Ad extra;
    }

    /**
     * Adds dpToPx(context, 20.0F) below each row and 50.0F below the last one. When an ad is at index
     * 0, the ad row gets no offset.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // With an ad and seven FAQ rows, count is 8: row 0 gets no gap, rows 1 to 6 get 20dp
            // and row 7 gets 50dp. Without an ad, rows 0 to 5 get 20dp and row 6 gets 50dp.
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            int pos = viewHolder != null ? viewHolder.getAdapterPosition() : RecyclerView.NO_POSITION;
            int count = parent.getAdapter().getItemCount();
            if (adapter instanceof HelpAdapter && ((HelpAdapter) adapter).items.get(0) instanceof ExtraItem) {
                if (pos == 0) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                if (pos != count - 1) {
                    outRect.set(0, 0, 0, AppUtils.dpToPx(view.getContext(), 20.0F));
                } else {
                    outRect.set(0, 0, 0, AppUtils.dpToPx(view.getContext(), 50.0F));
                }
                return;
            } else {
                if (pos != count - 1) {
                    outRect.set(0, 0, 0, AppUtils.dpToPx(view.getContext(), 20.0F));
                } else {
                    outRect.set(0, 0, 0, AppUtils.dpToPx(view.getContext(), 50.0F));
                }
            }
        }
    }

    /**
     * The same holder serves both layouts; the ad bind path touches only itemView, so these
     * lookups are used for FAQ rows alone.
     */
    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        public View headerView, arrowView, bodyView, castButton;
        public TextView titleView, bodyText;

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.iq);
            arrowView = itemView.findViewById(R.id.bn);
            titleView = itemView.findViewById(R.id.title);
            bodyView = itemView.findViewById(R.id.bw);
            bodyText = itemView.findViewById(R.id.cv);
            castButton = itemView.findViewById(R.id.er);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loader) {
            loader.destroy();
            loader = null;
        }
    }

    @Override
    public void onAdLoaded(AdLoader.Ad ad) {
        runOnUiThread(() -> {
            if (isDestroyed() || isFinishing())
                return;
            if (null == ad || adapter == null) {
                return;
            }
            Log.i("jdslfjlds", "onExtraLoad: " + ad.view);
            // The first item decides: a FAQ first means there is no ad row yet, so one is
            // inserted, while an existing ad row only gets the new ad, so the list never holds
            // two.
            Object first = adapter.items.get(0);
            if (first instanceof FaqItem) {
                ExtraItem item = new ExtraItem();
                item.extra = ad;
                adapter.items.add(0, item);
            } else if (first instanceof ExtraItem) {
                ((ExtraItem) first).extra = ad;
            }
            // The full notify rebinds the ad row, which swaps the new view into its FrameLayout.
            adapter.notifyDataSetChanged();
        });
    }

}
