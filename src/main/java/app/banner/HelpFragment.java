/*
 * Shows the help screen as a vertical list of seven expandable FAQ entries. Each entry is built
 * from a title string and a string array of lines, and FaqSpacingDecoration spaces the list. Only
 * the third entry is a link entry. A page view is logged after the adapter is set.
 */
package app.banner;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui2.AppUtils;

import screen.mirroring.screenmirroring.R;

public class HelpFragment extends BaseLayoutFragment {

    @Override
    public final void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new FaqSpacingDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        // getActivity() is used without a null check, so initView must run while the fragment is
        // attached.
        FragmentActivity activity = this.getActivity();
        HelpAdapter adapter = new HelpAdapter();
        ArrayList items = new ArrayList();
        // The adapter holds this same list, so the entries added below appear without any notify
        // call.
        adapter.items = items;
        adapter.activity = activity;
        FaqItem item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_1);
        item.title = activity.getString(R.string.help_1_title);
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_2);
        item.title = activity.getString(R.string.help_2_title);
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_3);
        item.title = activity.getString(R.string.help_3_title);
        // This flag makes HelpAdapter bind help_3 in its two-line format with the link pane shown.
        item.hasLink = true;
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_4);
        item.title = activity.getString(R.string.help_4_title);
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_5);
        item.title = activity.getString(R.string.help_5_title);
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_6);
        item.title = activity.getString(R.string.help_6_title);
        items.add(item);
        item = new FaqItem();
        item.lines = activity.getResources().getStringArray(R.array.help_7);
        item.title = activity.getString(R.string.help_7_title);
        items.add(item);
        // The adapter is set only after all seven entries are in the list, so the first layout
        // pass sees every one.
        recyclerView.setAdapter(adapter);
        AppUtils.logEvent("PV", "FAQ");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.faq_fragment;
    }
}
