// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump.UserMessagingPlatform): no consent form is required, and the callback says so.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** The consent information is always up to date here: an update request succeeds on the main thread. */
    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, onSuccess, onFailure) ->
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** No form is required here, so none is shown and the listener hears of it with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
        }
    }
}
