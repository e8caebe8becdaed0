/*
 * On a successful consent-info update, either goes straight to the form-dismissed callback when
 * consent already allows ads, or asks UMP to load and show the consent form if required. Both
 * routes end in ConsentFormErrorLogger.
 */
package app.game;

import android.util.Log;

import com.calvofen.colorpuzzle.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final MainActivity activity;

    public ConsentSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Log.w("", "requestConsentInfoUpdate success");
        ConsentFormErrorLogger callback = ConsentFormErrorLogger.INSTANCE;
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Null means no form error, since no form was shown.
            callback.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback);
        }
    }
}
