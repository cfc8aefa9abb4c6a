/*
 * Iterates the keys of an EventParams bundle without allowing changes: hasNext and next delegate
 * to the key-set iterator taken at construction, next returns each key as a String, and remove
 * always throws.
 */
package app.measurement2;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keyIterator;

    public BundleKeyIterator(final EventParams eventParams) {
        this.keyIterator = eventParams.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
