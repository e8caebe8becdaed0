/*
 * Handles the billing connection callbacks. A successful setup requests subscription details, but
 * only while the catalog holds none, so a repeated setup does not query again. Disconnection is
 * ignored and triggers no reconnect, and the constructor discards its manager argument because the
 * work goes through singletons.
 */
package ads.manager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

    public BillingSetupListener(BillingManager manager) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The check covers both a null list and an empty one; the response arrives later as
            // status 7 or 1 on EventBus.
            if (ProductCatalog.getInstance().subscriptionDetails == null || ProductCatalog.getInstance().subscriptionDetails.size() == 0) {
                BillingManager.getInstance().querySubscriptionDetails(ProductCatalog.getSubscriptionParams());
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
