/*
 * Full-screen, non-cancelable dialog that shows a product's one-time price and offers buy and
 * close buttons. Buying hands the activity and product to BillingManager's purchase flow and then
 * closes the dialog; the purchase result is not handled in this class.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;
import ads.manager.BillingManager;
import app.touch.ClickBinder;

public class PurchaseDialog extends BaseDialog {

    public Activity activity;
    public FrameLayout buyButton;
    public ProductDetails productDetails;

    public PurchaseDialog(Activity activity, ProductDetails productDetails) {
        super(activity);
        this.activity = activity;
        this.productDetails = productDetails;
    }

    public void purchase() {
        // purchase and close call super.dismiss directly, so they skip any override of dismiss in
        // a subclass.
        BillingManager.getInstance().launchPurchaseFlow(this.activity, this.productDetails);
        super.dismiss();
    }

    public void close() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gg);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        ((TextView) findViewById(R.id.gf)).setText(this.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        this.buyButton = (FrameLayout) findViewById(R.id.q6);
        new ClickBinder().bind(this.buyButton, this::purchase);
        new ClickBinder().bind(findViewById(R.id.hg), this::close);
    }
}
