/*
 * Handles the result of one acknowledge request for the purchase it was built with. On an OK
 * result, and only while that purchase is in the PURCHASED state, it posts status 4 with a
 * PurchaseItem holding the response code and the purchase. Any other result posts nothing.
 */
package ads.manager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calvofen.colorpuzzle.bean.PurchaseItem;

public class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final BillingManager billingManager;

    public PurchaseAcknowledgeListener(BillingManager manager, Purchase purchase) {
        this.billingManager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Reads the state from the Purchase captured when the request was made, not a
            // refreshed copy.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                PurchaseItem purchaseItem = new PurchaseItem(billingResult.getResponseCode(), purchase);
                BillingManager.postStatusWithData(billingManager, 4, purchaseItem);
            }

        }
    }
}
