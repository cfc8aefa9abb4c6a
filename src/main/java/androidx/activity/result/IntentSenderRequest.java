/*
 * Carries an IntentSender together with an optional fill-in Intent and two flag ints, and can be
 * written to and read from a Parcel. The direct constructor leaves the fill-in intent null and
 * both flag values at zero. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements android.os.Parcelable {

    /**
     * The platform uses this creator to rebuild instances from a Parcel.
     */
    public static final android.os.Parcelable.Creator<IntentSenderRequest> CREATOR = new a_2(1);
    public final Intent fillInIntent;
    public final int flagsValues;
    public final int flagsMask;
    public final IntentSender intentSender;


    public IntentSenderRequest(IntentSender intentSender) {
        this.intentSender = intentSender;
        this.fillInIntent = null;
        this.flagsMask = 0;
        this.flagsValues = 0;
    }

    public IntentSenderRequest(Parcel parcel) {
        super();
        // Each nested parcelable is read with the class loader of its own type.
        this.intentSender = (IntentSender)parcel.readParcelable(IntentSender.class.getClassLoader());
        this.fillInIntent = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
        this.flagsMask = parcel.readInt();
        this.flagsValues = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor. Changing one
     * without the other mixes up the fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.intentSender, flags);
        parcel.writeParcelable(this.fillInIntent, flags);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }


}
