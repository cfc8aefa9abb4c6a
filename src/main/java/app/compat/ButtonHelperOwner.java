/*
 * Declares an owner type that exposes its CompoundButtonHelper to callers.
 */
package app.compat;

import androidx.lifecycle.n_2;

public interface ButtonHelperOwner extends n_2 {
    CompoundButtonHelper getButtonHelper();
}
