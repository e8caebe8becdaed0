// Stand-in for Firebase core (not served here): app start; there is no Firebase project to reach.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Always yields an app and reads no options, unlike Firebase, which returns null when no
        // options are configured.
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
