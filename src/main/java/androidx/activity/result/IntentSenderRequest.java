package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements android.os.Parcelable {

    public static final android.os.Parcelable.Creator<IntentSenderRequest> CREATOR = new a_2(1);
    public final Intent b;
    public final int d;
    public final int c;
    public final IntentSender a;


    /**
     * Sets no fill-in intent and zero for both int fields.
     */
    public IntentSenderRequest(IntentSender intentSender) {
        this.a = intentSender;
        this.b = null;
        this.c = 0;
        this.d = 0;
    }

    public IntentSenderRequest(Parcel parcel) {
        super();
        this.a = (IntentSender)parcel.readParcelable(IntentSender.class.getClassLoader());
        this.b = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
        this.c = parcel.readInt();
        this.d = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order a, b, c, d must match the read order in the Parcel constructor. Changing one
     * without the other mixes up the fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.a, flags);
        parcel.writeParcelable(this.b, flags);
        parcel.writeInt(this.c);
        parcel.writeInt(this.d);
    }


}
