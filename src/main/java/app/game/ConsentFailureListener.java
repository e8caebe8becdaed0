/*
 * Shared stateless listener that logs the error code and message as a warning when a UMP
 * consent-info update fails, and does nothing else.
 */
package app.game;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public static final ConsentFailureListener INSTANCE = new ConsentFailureListener();

    public ConsentFailureListener() {
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.w("", String.format("requestConsentInfoUpdate fail: %s: %s", error.getErrorCode(), error.getMessage()));
    }

}
