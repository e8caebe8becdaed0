/*
 * Release handler of the limited coin offer. It passes the dialog's activity and loaded product
 * details to the billing singleton's purchase flow.
 */
package app.ui.dialog;

import ads.manager.BillingManager;
import app.touch.ClickBinder;

/**
 * Completion callback that starts a purchase for the dialog's product.
 */
public final class CoinLimitedBuyListener implements ClickBinder.ActionListener {
    public final CoinLimitedDialog dialog;

    public CoinLimitedBuyListener(CoinLimitedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        // With no product details loaded, completing the action does nothing.
        if(dialog.productDetails != null) {
            // Both fields are read at release time, so product details loaded after the dialog
            // opened are still used.
            BillingManager.getInstance().launchPurchaseFlow(dialog.activity, dialog.productDetails);
        }
    }
}
