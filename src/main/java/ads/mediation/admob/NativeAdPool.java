package ads.mediation.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 原生广告池
 */
public class NativeAdPool {
    /**
     * Admob 单个原生广告
     */
    public static final ConcurrentLinkedQueue<NativeAd> gmsNativeAds = new ConcurrentLinkedQueue<>();
    /**
     * Admob 列表原生广告
     */
    public static final ConcurrentLinkedQueue<NativeAd> gmsListNativeAds = new ConcurrentLinkedQueue<>();
    /**
     * YandexMediation 单个原生广告
     */
    public static final ConcurrentLinkedQueue<com.yandex.mobile.ads.nativeads.NativeAd> yandexNativeAds = new ConcurrentLinkedQueue<>();
    /**
     * YandexMediation 列表原生广告
     */
    public static final ConcurrentLinkedQueue<com.yandex.mobile.ads.nativeads.NativeAd> yandexListNativeAds = new ConcurrentLinkedQueue<>();
}
