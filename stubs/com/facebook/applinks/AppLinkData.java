// Stand-in for the Facebook SDK's deferred app links: with no server to ask, there is never a deferred link.
package com.facebook.applinks;

import android.content.Context;

public final class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        // Runs on the caller's thread; the SDK calls back from a background thread.
        handler.onDeferredAppLinkDataFetched(null);
    }
}
