/*
 * Fills the headline, body and call-to-action text views of an ad layout from either an AdMob or a
 * Yandex native ad, then hands the view to that SDK. Both overloads read the three texts, pass
 * them to bindTexts, which sets each view found by id, and only after that attach the ad to the
 * view. One shared instance is reached through INSTANCE, and the private constructor prevents
 * others.
 */
package android.coloring.tm.monetize.utils;

import android.view.View;
import android.widget.TextView;

import android.coloring.tm.monetize.R;

/** Binds a native ad's texts into the app's ad layout (ids ad_headline, ad_body, ad_call_to_action). */
public final class NativeAdViewUtils {
    public static final NativeAdViewUtils INSTANCE = new NativeAdViewUtils();

    private NativeAdViewUtils() {
    }

    public void populateUnifiedNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd,
                                            com.google.android.gms.ads.nativead.NativeAdView adView) {
        bindTexts(adView, nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    public void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd,
                                     com.google.android.gms.ads.nativead.NativeAdView adView) {
        // Behaves exactly like the AdMob populateUnifiedNativeAdView overload.
        populateUnifiedNativeAdView(nativeAd, adView);
    }

    public void populateUnifiedNativeAdView(com.yandex.mobile.ads.nativeads.NativeAd nativeAd,
                                            com.yandex.mobile.ads.nativeads.NativeAdView adView) {
        // The Yandex texts come from the ad's asset bundle; the three getAdAssets calls read the
        // same assets.
        bindTexts(adView, nativeAd.getAdAssets().getTitle(), nativeAd.getAdAssets().getBody(),
                nativeAd.getAdAssets().getCallToAction());
        nativeAd.bindNativeAd(adView);
    }

    private static void bindTexts(View adView, String headline, String body, String callToAction) {
        setText(adView, R.id.ad_headline, headline);
        setText(adView, R.id.ad_body, body);
        setText(adView, R.id.ad_call_to_action, callToAction);
    }

    private static void setText(View root, int id, String text) {
        View view = root.findViewById(id);
        // A missing id, or a view that is not a TextView, is skipped without error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            // A null text makes the view INVISIBLE, not GONE, so the view keeps its space in the
            // layout; a non-null text, even an empty one, shows it.
            view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
