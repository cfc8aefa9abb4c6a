/*
 * Pairs one lifecycle with the list of observers that ActivityResultRegistry.register has attached
 * to it for a single key.
 */
package androidx.activity.result;

import androidx.lifecycle.k_2;

import java.util.ArrayList;

public final class LifecycleContainer {
    public final k_2 lifecycle;
    public final ArrayList observers;

    public LifecycleContainer(k_2 lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
