/*
 * Caches the views of one FAQ row so binding does not search the layout each time.
 * HelpAdapter.bindItem uses every field, so each row layout needs all six ids.
 */
package app.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import screen.mirroring.screenmirroring.R;

public final class HelpViewHolder extends RecyclerView.ViewHolder {
    public final View topPane;
    public final View arrow;
    public final TextView titleView;
    public final View bottomPane;
    public final TextView descView;
    public final View linkPane;

    public HelpViewHolder(View view) {
        super(view);
        // bindItem puts the expand click listener on the top pane and the link click listener on
        // the link pane.
        topPane = view.findViewById(R.id.top_pane);
        arrow = view.findViewById(R.id.arrow);
        titleView = view.findViewById(R.id.title);
        bottomPane = view.findViewById(R.id.bottom_pane);
        descView = view.findViewById(R.id.desc);
        linkPane = view.findViewById(R.id.link_pane);
    }
}
