/*
 * Click handler that starts the billing purchase flow for the in-app product "coin_5000"; it
 * differs from the 10000 listener only in that product ID.
 */
package app.ui.dialog;

import android.view.View;

import ads.manager.BillingManager;
import ads.manager.ProductCatalog;

public class Coin5000ClickListener implements View.OnClickListener {
    public final CoinDialog dialog;
    public Coin5000ClickListener(CoinDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BillingManager.getInstance().launchPurchaseFlow(dialog.activity, ProductCatalog.getInstance().findInappDetails("coin_5000"));
    }
}
