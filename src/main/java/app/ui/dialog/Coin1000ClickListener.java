/*
 * Starts a purchase flow for the coin_1000 in-app product when its button in the coin dialog is
 * tapped, using the dialog's activity as host.
 */
package app.ui.dialog;

import android.view.View;

import ads.manager.BillingManager;
import ads.manager.ProductCatalog;

public class Coin1000ClickListener implements View.OnClickListener {
    public final CoinDialog dialog;

    public Coin1000ClickListener(CoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().launchPurchaseFlow(dialog.activity, ProductCatalog.getInstance().findInappDetails("coin_1000"));
    }
}
