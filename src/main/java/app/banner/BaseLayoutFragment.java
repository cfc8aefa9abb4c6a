package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLayoutFragment extends androidx.fragment.app.g {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the caller adds the returned view.
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    public abstract int getLayoutResId();
}
