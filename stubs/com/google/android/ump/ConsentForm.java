// Stand-in for the UMP consent form (com.google.android.ump.ConsentForm): only its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
