/*
 * Wraps an event's parameter Bundle. Typed getters read the "value" and "currency" entries, and
 * iteration walks the bundle keys through BundleKeyIterator. Parceling writes a copy of the bundle
 * as field 2 inside a safe-parcel object header.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import app.parcel.ParcelWriter;
import app.safeparcel.AbstractSafeParcelable;

public final class EventParams extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new CreatorFactory(1);
    public final Bundle bundle;

    public EventParams(final Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    public final Double getValue() {
        // getDouble yields 0.0 for a missing or non-double "value", so this never returns null.
        return this.bundle.getDouble("value");
    }

    public final Object getParam(final String key) {
        return this.bundle.get(key);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The start position returned here must be passed to finishObjectHeader once the fields
        // have been written.
        final int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, this.copyBundle());
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
