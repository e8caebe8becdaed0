// Stand-in for Google Play Billing (not served): connects while the device is online, describes every product asked, cancels every purchase flow
// (USER_CANCELED) and owns nothing; only a test's call of addTestPurchase gives it a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** The client built last: the one a test's purchase is given to. */
    private static BillingClient current;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private boolean connected;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        current = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /** For tests only: the store delivers a paid, unacknowledged purchase of productId to the client built last. */
    public static void addTestPurchase(String productId, String productType) {
        BillingClient client = current;
        Purchase purchase = new Purchase(productId, productType, productId + ":" + System.nanoTime());
        client.owned.add(purchase);
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        client.main.post(() -> client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), list));
    }

    /**
     * Only the network state at call time decides the result, and no service is bound. Nothing
     * here ever calls onBillingServiceDisconnected, which the library calls when its Play
     * connection drops.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connected = network != null && network.isConnected();
        int code = connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(code)));
    }

    private int status() {
        return connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                list.add(new ProductDetails(product.productId, product.productType));
            }
        }
        int code = status();
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(code), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        if (connected) {
            for (Purchase purchase : owned) {
                if (purchase.productType.equals(params.productType)) {
                    list.add(purchase);
                }
            }
        }
        int code = status();
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(code), list));
    }

    /**
     * The library opens the Play purchase screen and returns OK once it shows. Here the same code
     * is both returned and posted, always with a null purchase list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = connected ? BillingResponseCode.USER_CANCELED : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(code), null));
        return new BillingResult(code);
    }

    private Purchase find(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.purchaseToken.equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase != null ? status() : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        owned.remove(purchase);
        int code = purchase != null ? status() : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }
}
