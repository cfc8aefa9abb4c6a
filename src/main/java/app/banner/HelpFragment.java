package app.banner;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui2.AppUtils;

import screen.mirroring.screenmirroring.R;

/**
 * FAQ screen with seven fixed entries. The host activity must be non-null here, because its
 * resources are read directly.
 */
public class HelpFragment extends BaseLayoutFragment {

    @Override
    public final void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new FaqSpacingDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        FragmentActivity activity = this.getActivity();
        HelpAdapter adapter = new HelpAdapter();
        ArrayList list = new ArrayList();
        // The adapter holds the same list object, so entries added below show once the adapter is
        // set.
        adapter.items = list;
        adapter.activity = activity;
        FaqItem info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_1);
        info.title = activity.getString(R.string.help_1_title);
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_2);
        info.title = activity.getString(R.string.help_2_title);
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_3);
        info.title = activity.getString(R.string.help_3_title);
        // Only the third entry uses the link pane, so R.array.help_3 must have at least two items.
        info.hasLink = true;
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_4);
        info.title = activity.getString(R.string.help_4_title);
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_5);
        info.title = activity.getString(R.string.help_5_title);
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_6);
        info.title = activity.getString(R.string.help_6_title);
        list.add(info);
        info = new FaqItem();
        info.lines = activity.getResources().getStringArray(R.array.help_7);
        info.title = activity.getString(R.string.help_7_title);
        list.add(info);
        recyclerView.setAdapter(adapter);
        AppUtils.logEvent("PV", "FAQ");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.faq_fragment;
    }
}
