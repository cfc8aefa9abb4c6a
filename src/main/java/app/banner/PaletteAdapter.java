/*
 * Holds one ColorSelection for each COLORS entry, in the same order. Each bind paints a fresh
 * DotDrawable as the swatch's background and reads the saved "_color" preference again. A change
 * of saved colour therefore shows only once the swatches are rebound.
 */
package app.banner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.PaletteBinding;

import java.util.ArrayList;

import app.ui2.ActionClickListener;
import app.ui2.AppUtils;

/**
 * The paint overlay's palette: one round swatch per colour, the saved colour fully opaque and the
 * others faded. A click saves the colour through ActionClickListener.
 */
public final class PaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The first entry equals the "_color" default, so while nothing is saved the first swatch is
     * the opaque one.
     */
    public static final String[] COLORS = {"#FF1D37", "#FFFFFF", "#000000", "#FFD600", "#00C853", "#2979FF", "#AA00FF"};
    public final ArrayList<ColorSelection> colors = new ArrayList<>();
    public PaletteBinding binding;

    public PaletteAdapter() {
        for (String hex : COLORS) {
            colors.add(new ColorSelection(hex));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = Dimens.margin + Dimens.gap;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        // Horizontal margins are twice the vertical ones, which spaces the swatches along the
        // horizontal list.
        lp.setMargins(Dimens.gap * 2, Dimens.gap, Dimens.gap * 2, Dimens.gap);
        swatch.setLayoutParams(lp);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorSelection selection = colors.get(position);
        DotDrawable dot = new DotDrawable(Dimens.margin + Dimens.gap);
        dot.fillColor = Color.parseColor(selection.hex);
        dot.strokeColor = dot.fillColor;
        String saved = AppUtils.getPreferences(holder.itemView.getContext()).getString("_color", "#FF1D37");
        dot.alpha = 1.0F;
        holder.itemView.setBackground(dot);
        // Compared ignoring case, so a saved "#ff1d37" still marks the "#FF1D37" swatch; every
        // unselected swatch stays at 40% opacity.
        holder.itemView.setAlpha(selection.hex.equalsIgnoreCase(saved) ? 1.0F : 0.4F);
        holder.itemView.setOnClickListener(new ActionClickListener(4, this, selection));
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }
}
