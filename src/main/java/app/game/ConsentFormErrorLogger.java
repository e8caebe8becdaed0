/*
 * Listens for the consent form being dismissed and only writes a warning; it holds no state, so
 * the shared INSTANCE can serve every call. Because the constructor is public, other instances
 * behave identically.
 */
package app.game;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormErrorLogger implements ConsentForm.OnConsentFormDismissedListener {

    public static final ConsentFormErrorLogger INSTANCE = new ConsentFormErrorLogger();

    public ConsentFormErrorLogger() {
    }

    /**
     * Called with null when no form had to be shown; only a non-null error is logged, with its
     * code and message.
     */
    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null)
            Log.w("", String.format("requestConsentInfoUpdate loadAndShowError : %s: %s", error.getErrorCode(), error.getMessage()));
    }

}
