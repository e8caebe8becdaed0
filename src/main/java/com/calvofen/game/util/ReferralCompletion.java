/*
 * Receives the deferred app link fetched by the Facebook SDK and only writes it to the debug log.
 */
package com.calvofen.game.util;

import android.util.Log;

import com.facebook.applinks.AppLinkData;

/** Receives the deferred app link of an install that came through a link (logged only). */
public class ReferralCompletion implements AppLinkData.CompletionHandler {
    public static final ReferralCompletion instance = new ReferralCompletion();

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // Concatenation prints "null" when no link data is passed.
        Log.d("ReferralCompletion", "deferred app link: " + appLinkData);
    }
}
