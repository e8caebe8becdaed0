/*
 * Declares what every ad network implementation must supply. Load calls for banner, interstitial,
 * native, list-native and rewarded ads report through a BaseCaller. Show calls exist for the
 * full-screen and native kinds, and the readiness checks take the same unit id string as those
 * load and show calls.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.widget.FrameLayout;

/** One ad network behind one interface. */
public interface BaseMediation {
    boolean isInterstitialLoaded(String unitId);

    boolean isListNativeLoaded(String unitId);

    boolean isNativeLoaded(String unitId);

    /**
     * Unlike the native calls, which take a FrameLayout directly, the banner call names its
     * container by view id.
     */
    void loadBanner(Activity activity, boolean isBest, int containerId, String unitId, BaseCaller caller);

    void loadInterstitial(Activity activity, String unitId, boolean isBest, BaseCaller caller);

    void loadListNative(Activity activity, FrameLayout container, String unitId, BaseCaller caller, int layoutId);

    void loadNative(Activity activity, FrameLayout container, String unitId, BaseCaller caller, int layoutId);

    void loadReward(Activity activity, boolean isBest, String unitId, BaseCaller caller);

    void recycle();

    void showInterstitial(Activity activity, String unitId);

    void showListNative(Activity activity, FrameLayout container, String unitId, BaseCaller caller, int layoutId);

    void showNative(Activity activity, FrameLayout container, String unitId, BaseCaller caller, int layoutId);

    void showReward(Activity activity, String unitId, BaseCaller caller);
}
