/*
 * Reacts to plan selection in SubscribeDialog. Checking one of the three plan buttons immediately
 * launches the subscription purchase flow for that plan when its ProductDetails are loaded, then
 * highlights the chosen price. The listener reads and writes the dialog's public fields, so the
 * dialog's views must be bound before any check change arrives. SubscribeDialog attaches this
 * listener only after checking the monthly plan, so that default selection does not open a
 * purchase.
 */
package app.ui.dialog;

import com.android.billingclient.api.BillingFlowParams;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.kyle.radiogrouplib.NestedRadioGroup;

import java.util.Collections;

import ads.manager.BillingManager;
import ads.manager.ProductCatalog;

public class SubscribeChoiceListener implements NestedRadioGroup.OnCheckedChangeListener {


    public final SubscribeDialog subscribeDialog;

    public SubscribeChoiceListener(SubscribeDialog subscribeDialog) {
        this.subscribeDialog = subscribeDialog;
    }

    @Override
    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
        // Each case takes the offer token from the dialog's cached details but looks up the
        // product details again from ProductCatalog by product id. get(0) requires at least one
        // offer, or it throws IndexOutOfBoundsException.
        switch (checkedId) {
            case R.id.wm:
                // When the monthly details are still null, no purchase starts, but the colors
                // below are still updated.
                if (this.subscribeDialog.monthlyDetails != null) {
                    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setOfferToken(this.subscribeDialog.monthlyDetails
                                    .getSubscriptionOfferDetails().get(0).getOfferToken())
                            .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("monthly_subscription")).build();
                    BillingManager.getInstance().launchSubscriptionFlow(
                            this.subscribeDialog.activity,
                            Collections.singletonList(productDetailsParams),
                            this.subscribeDialog.monthlyDetails);
                }
                // Both hint lines get color uz, the selected plan's price gets v7, and the other
                // two prices get v8; each case follows this pattern for its own plan.
                this.subscribeDialog.hintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                this.subscribeDialog.subHintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                this.subscribeDialog.weeklyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                this.subscribeDialog.monthlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v7));
                this.subscribeDialog.yearlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                return;
            case R.id.wn:
                // As with the monthly plan, null details skip the purchase but not the recoloring.
                if (this.subscribeDialog.weeklyDetails != null) {
                    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setOfferToken(this.subscribeDialog.weeklyDetails
                                    .getSubscriptionOfferDetails().get(0).getOfferToken())
                            .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("weekly_subscription")).build();

                    BillingManager.getInstance().launchSubscriptionFlow(
                            this.subscribeDialog.activity,
                            Collections.singletonList(productDetailsParams),
                            this.subscribeDialog.weeklyDetails);
                }
                subscribeDialog.hintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                subscribeDialog.subHintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                subscribeDialog.weeklyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v7));
                subscribeDialog.monthlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                subscribeDialog.yearlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                return;
            case R.id.wo:
                // As with the other plans, null details skip the purchase but not the recoloring.
                if (this.subscribeDialog.yearlyDetails != null) {
                    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setOfferToken(this.subscribeDialog.yearlyDetails
                                    .getSubscriptionOfferDetails().get(0).getOfferToken())
                            .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("yearly_subscription")).build();

                    BillingManager.getInstance().launchSubscriptionFlow(
                            this.subscribeDialog.activity,
                            Collections.singletonList(productDetailsParams),
                            this.subscribeDialog.yearlyDetails);
                }
                subscribeDialog.hintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                subscribeDialog.subHintText.setTextColor(this.subscribeDialog.activity.getColor(R.color.uz));
                subscribeDialog.weeklyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                subscribeDialog.monthlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v8));
                subscribeDialog.yearlyPrice.setTextColor(this.subscribeDialog.activity.getColor(R.color.v7));
                return;
            // Any other id, including -1 when the group is cleared, is ignored.
            default:
                return;
        }
    }
}
