/*
 * Binds FAQ entries to rows that have a title, a collapsible description and, for link entries, a
 * clickable link pane. Both onBindViewHolder overloads go through bindItem. A full bind sets the
 * text. A bind with payloads only refreshes the pane visibility, the arrow and the top pane's
 * listener.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickHandler;
import app.ui2.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import screen.mirroring.screenmirroring.R;

/**
 * Expandable FAQ list. expanded marks an item as open, and hasLink marks one that shows the link
 * pane with exactly two lines.
 */
public final class HelpAdapter extends RecyclerView.Adapter {
    /**
     * Entry list read on every bind; getItemCount treats null as empty.
     */
    public ArrayList<FaqItem> items;
    public FragmentActivity activity;

    public final void bindItem(HelpViewHolder holder, int position, List payloads) {
        Object itemObj = this.items.get(position);
        // An entry that is not a FaqItem is bound with nothing set, so the recycled row keeps its
        // old content.
        if (itemObj instanceof FaqItem) {
            FaqItem item = (FaqItem) itemObj;
            View bottomPane = holder.bottomPane;
            TextView descView = holder.descView;
            View linkPane = holder.linkPane;
            bottomPane.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
            holder.arrow.setRotation(item.expanded ? 0.0F : 180.0F);
            // The listener is replaced on every bind, including payload binds, so it always refers
            // to this row's current item and holder.
            holder.topPane.setOnClickListener(new ActionClickListener(2, item, holder));
            // An empty payload list means a full bind, which the two-argument onBindViewHolder
            // always requests. Partial binds keep the text already shown.
            if (payloads.isEmpty()) {
                holder.titleView.setText(item.title);
                StringBuilder builder = new StringBuilder();
                if (!item.hasLink) {
                    // Each line gets a "- " prefix, with a blank line between lines. For example,
                    // ["a","b"] becomes "- a\n\n- b", with nothing after the last line.
                    for (int i = 0; i < item.lines.length; ++i) {
                        builder.append("- ").append(item.lines[i]);
                        if (i < item.lines.length - 1) {
                            builder.append("\n\n");
                        }
                    }

                    // Plain entries hide the link pane explicitly, because a recycled row may have
                    // shown it for the link entry.
                    linkPane.setVisibility(View.GONE);
                    descView.setText(builder.toString());
                    return;
                }

                // Link items read lines[0] and lines[1], so their string array needs at least two
                // entries. Any further entries are not shown.
                descView.setText("- " + item.lines[0] + "\n\n- " + item.lines[1] + "\n");
                linkPane.setVisibility(View.VISIBLE);
                // The link pane's listener is set only on full binds.
                linkPane.setOnClickListener(new ClickHandler(this, 8));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((HelpViewHolder) holder, position, new ArrayList<>());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView;
        HelpViewHolder viewHolder;
        // View type 1 inflates the ad item layout and every other type inflates the plain item
        // layout. Both are wrapped by the same holder, which looks up the same ids in either.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.help_center_ad_item, parent, false);
            viewHolder = new HelpViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.help_center_item, parent, false);
            viewHolder = new HelpViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
            List payloads) {
        this.bindItem((HelpViewHolder) holder, position, payloads);
    }

}
