/*
 * Holds one logged event as its name, parameters, origin and timestamp. A second constructor
 * restamps an existing record with a new time. Parceling is delegated to
 * CreatorFactory.writeRecord, and CREATOR is built by CreatorFactory(2).
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import app.safeparcel.AbstractSafeParcelable;

public final class EventRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventRecord> CREATOR;

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    static {
        CREATOR = new CreatorFactory(2);
    }

    public EventRecord(final String name, final EventParams eventParams, final String origin, final long timestamp) {
        this.name = name;
        this.params = eventParams;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * Takes name, origin and the same params reference from source and replaces only the
     * timestamp; a null source fails the precondition check.
     */
    public EventRecord(final EventRecord source, final long timestamp) {
        Preconditions.checkNotNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // String.valueOf turns a null params into "null" instead of throwing.
        final String value = String.valueOf(this.params);
        final StringBuilder sb = com.google.android.gms.internal.measurement.a_2.r("origin=", this.origin, ",name=", this.name, ",params=");
        sb.append(value);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        CreatorFactory.writeRecord(this, parcel, flags);
    }
}
