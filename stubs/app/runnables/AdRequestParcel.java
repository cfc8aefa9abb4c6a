// Stand-in for the Google Mobile Ads SDK's ad request parcel (renamed); plain, never reached.
package app.runnables;

public class AdRequestParcel {
    public android.os.Bundle extras;
}
