/*
 * Spaces FAQ rows: 20 dp above the first row, 50 dp below the last, and 20 dp below every other
 * row.
 */
package app.banner;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppUtils;

public final class FaqSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int pos = holder != null ? holder.getAdapterPosition() : -1;
        int count = parent.getAdapter().getItemCount() - 1;
        // A one-item list gets both, 20 dp above and 50 dp below. A row with no adapter position
        // (-1) gets only the 20 dp bottom gap.
        outRect.set(0, pos == 0 ? AppUtils.dpToPx(view.getContext(), 20.0F) : 0, 0,
                AppUtils.dpToPx(view.getContext(), pos == count ? 50.0F : 20.0F));
    }
}
