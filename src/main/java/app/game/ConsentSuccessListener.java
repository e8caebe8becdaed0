package app.game;

import android.util.Log;

import com.calvofen.colorpuzzle.MainActivity;
import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final MainActivity activity;

    public ConsentSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * If ads can already be requested, the logger gets null and logs nothing. Otherwise the form
     * path runs, and both its dismissal and its load error go to the same logger.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity act = activity;
        Log.w("", "requestConsentInfoUpdate success");
        ConsentUpdateFailureLogger callback = ConsentUpdateFailureLogger.INSTANCE;
        ConsentForm.OnConsentFormDismissedListener loadAndShowError = callback;
        if (zzc.zza(act).zzb().canRequestAds()) {
            callback.onConsentFormDismissed(null);
        } else {
            zzbq consentForm = zzc.zza(act).zzc();
            zzct.zza();
            consentForm.zzb(new zzbg(act, callback), error -> loadAndShowError.onConsentFormDismissed(error));
        }
    }
}
