// Stand-in for the Facebook SDK (its real package calls Facebook's servers): start completes at once, offline.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        if (callback != null) callback.onInitialized();
    }
}
