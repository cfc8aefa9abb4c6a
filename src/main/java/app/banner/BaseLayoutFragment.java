/*
 * Fragment base that inflates the layout id a subclass returns and then hands the inflated view to
 * initView. Both lifecycle methods are final, so subclasses customize only through these two
 * hooks.
 */
package app.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLayoutFragment extends androidx.fragment.app.Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.initView(view);
    }

    public abstract int getLayoutResId();

    /**
     * Looks up and binds the inflated layout's views, once it is created.
     */
    public abstract void initView(View view);
}
