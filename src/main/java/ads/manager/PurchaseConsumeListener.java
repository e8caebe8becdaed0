/*
 * Handles the result of one consume request. On OK, and when the captured purchase state equals 1,
 * it marks VIP for the "vip" sku and posts status 4 with a PurchaseItem for delivery. A failed
 * consume posts nothing, so the item is not delivered.
 */
package ads.manager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.calvofen.colorpuzzle.bean.PurchaseItem;

import app.util.GameUtils;

public class PurchaseConsumeListener implements ConsumeResponseListener {
    public final Purchase purchase;
    public final String sku;
    public final BillingManager billingManager;

    public PurchaseConsumeListener(BillingManager manager, Purchase purchase, String sku) {
        this.billingManager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // handle consume success and delivery item
            PurchaseItem purchaseItem = new PurchaseItem(BillingClient.BillingResponseCode.OK, purchase);
            // The PurchaseItem above is built before this check, but it is posted only when the
            // state is 1.
            if (purchase.getPurchaseState() == 1) {
                if (sku.equals("vip")) {
                    // Uses the context on the shared BillingManager, so that field must already be
                    // set when a "vip" consume succeeds.
                    GameUtils.setVip(billingManager.context);
                }
                BillingManager.postStatusWithData(billingManager, 4, purchaseItem);
            }
        }
    }
}
