package consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The home screen's consent form closed; an error is only logged.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("Consent", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
