/*
 * Shows a subscription paywall with weekly, monthly and yearly plans. onCreate binds the views,
 * registers with EventBus, checks the monthly plan and requests subscription details from
 * BillingManager. If ProductCatalog already holds details, prices are filled at once through
 * loadProducts; otherwise the dialog waits for a PurchaseEntity with code 7 carrying the list.
 * loadProducts first queries existing purchases, then writes the full and per-day prices and wires
 * the buy button for the checked plan. Purchase results arrive as PurchaseEntity events on the
 * main thread, and each leads to a new purchase query that updates the VIP flag and posts further
 * events.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AppConfig;
import com.kyle.radiogrouplib.NestedRadioGroup;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.manager.BillingManager;
import ads.manager.ProductCatalog;
import app.game.core.tracking.EventTracker;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

public class SubscribeDialog extends BaseDialog {

    public SubscribeDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        this.setContentView(R.layout.bt);
        // The back key and outside touches are disabled, so the f8 control and its
        // SubscribeCloseListener are the way out.
        this.setCancelable(false);
    }

    public final Activity activity;
    public TextView hintText;
    public TextView subHintText;
    /**
     * These stay null until loadProducts runs; they are public because SubscribeChoiceListener
     * reads them.
     */
    public ProductDetails weeklyDetails;
    public ProductDetails monthlyDetails;
    public ProductDetails yearlyDetails;
    public NestedRadioGroup planGroup;
    public ImageView coverImage;
    public TextView weeklyPrice, monthlyPrice, yearlyPrice;
    public TextView weeklyDailyPrice, monthlyDailyPrice, yearlyDailyPrice;
    public ConstraintLayout buyButtonLayout;
    public TextView subscribeButton;


    /**
     * Requires a non-null catalog entry for each of the three products, since each one is
     * dereferenced without a check. It also requires onCreate to have bound the views it writes.
     */
    public final void loadProducts() {
        queryPurchases();

        monthlyDetails = ProductCatalog.getInstance().findSubscriptionDetails("monthly_subscription");
        weeklyDetails = ProductCatalog.getInstance().findSubscriptionDetails("weekly_subscription");
        yearlyDetails = ProductCatalog.getInstance().findSubscriptionDetails("yearly_subscription");

        // Always two decimals and at least one integer digit, so 0.5 prints as "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        // Only the first offer is examined. Its phases are scanned for the ISO 8601 period P1M,
        // ignoring case, so phases with other periods are skipped; if several match, the last one
        // written wins.
        if (!monthlyDetails.getSubscriptionOfferDetails().isEmpty() && !monthlyDetails.getSubscriptionOfferDetails().
                get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
            for (ProductDetails.PricingPhase phase : monthlyDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {
                if (phase.getBillingPeriod().equalsIgnoreCase("p1m")) {
                    planGroup.getCheckedRadioLayoutId();
                    monthlyPrice.setText(phase.getFormattedPrice());
                    String currencySymbol = "";
                    try {
                        // Currency.getInstance throws for an unknown code; the symbol then stays
                        // empty and the per-day price prints without one. getSymbol depends on the
                        // default locale.
                        currencySymbol = Currency.
                                getInstance(phase.getPriceCurrencyCode()).getSymbol();
                    } catch (Exception exception) {
                    }
                    // The long micros value is divided by 30 in integer arithmetic before the
                    // division by 1E06. For example, 4990000 / 30 gives 166333, then 0.166333,
                    // which prints as "0.17".
                    monthlyDailyPrice.setText(currencySymbol + decimalFormat.format(phase.getPriceAmountMicros() / 30 / 1E06) + "/" +
                            activity.getString(R.string.day));

                }
            }
        }
        if (!weeklyDetails.getSubscriptionOfferDetails().isEmpty() && !weeklyDetails.getSubscriptionOfferDetails().
                get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
            for (ProductDetails.PricingPhase phase : weeklyDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {
                if (phase.getBillingPeriod().equalsIgnoreCase("p1w")) {
                    planGroup.getCheckedRadioLayoutId();
                    weeklyPrice.setText(phase.getFormattedPrice());

                    String currencySymbol = "";
                    try {
                        currencySymbol = Currency.
                                getInstance(phase.getPriceCurrencyCode()).getSymbol();
                    } catch (Exception exception) {
                    }

                    // For example, 1990000 micros / 7 gives 284285 after integer truncation, then
                    // 0.284285, which prints as "0.28".
                    weeklyDailyPrice.setText(currencySymbol + decimalFormat.format(phase.getPriceAmountMicros() / 7 / 1E06) + "/" +
                            activity.getString(R.string.day));

                }
            }
        }
        if (!yearlyDetails.getSubscriptionOfferDetails().isEmpty() && !yearlyDetails.getSubscriptionOfferDetails().
                get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
            for (ProductDetails.PricingPhase phase : yearlyDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {
                if (phase.getBillingPeriod().equalsIgnoreCase("p1y")) {
                    planGroup.getCheckedRadioLayoutId();
                    yearlyPrice.setText(phase.getFormattedPrice());

                    String currencySymbol = "";
                    try {
                        currencySymbol = Currency.
                                getInstance(phase.getPriceCurrencyCode()).getSymbol();
                    } catch (Exception exception) {
                    }

                    // For example, 29990000 micros / 365 gives 82164 after truncation, then
                    // 0.082164, which prints as "0.08".
                    yearlyDailyPrice.setText(currencySymbol + decimalFormat.format(phase.getPriceAmountMicros() / 365 / 1E06) + "/" +
                            activity.getString(R.string.day));

                }
            }
        }

        // Each call to loadProducts replaces this listener. The details it uses were already
        // dereferenced above, so they were non-null when it was set.
        buyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whichever plan is checked when the button is tapped; an id matching none of
                // the cases does nothing.
                switch (planGroup.getCheckedRadioLayoutId()) {
                    case R.id.wm:
                        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setOfferToken(( monthlyDetails
                                        .getSubscriptionOfferDetails().get(0)).getOfferToken())
                                .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("monthly_subscription")).build();

                        BillingManager.getInstance().launchSubscriptionFlow(
                                activity,
                                Collections.singletonList(productDetailsParams),
                                 monthlyDetails);

                        break;
                    case R.id.wn:
                        productDetailsParams = BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setOfferToken(( weeklyDetails
                                        .getSubscriptionOfferDetails().get(0)).getOfferToken())
                                .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("weekly_subscription")).build();
                         BillingManager.getInstance().launchSubscriptionFlow(
                                activity,
                                Collections.singletonList(productDetailsParams),
                                weeklyDetails);
                        break;
                    case R.id.wo:
                        productDetailsParams = BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setOfferToken(( yearlyDetails
                                        .getSubscriptionOfferDetails().get(0)).getOfferToken())
                                .setProductDetails(ProductCatalog.getInstance().findSubscriptionDetails("yearly_subscription")).build();

                         BillingManager.getInstance().launchSubscriptionFlow(
                                activity,
                                Collections.singletonList(productDetailsParams),
                                 yearlyDetails);
                        break;
                }
            }
        });

        GameUtils.animateView( coverImage, 2500,-1);

    }

    /**
     * Asks BillingManager for owned "subs" purchases and recomputes the VIP flag from the result.
     * The view update at the end goes through runOnUiThread, so the text view is touched on the
     * main thread whichever thread runs the callback.
     */
    public final void queryPurchases() {
        BillingManager.getInstance().queryPurchases(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
               GameUtils.log( " onQueryPurchasesResponse " + list.size());

                billingResult.getResponseCode();

                boolean hasVIP=false;
                // An empty list clears VIP. Otherwise, only acknowledged purchases in state 1,
                // which is Purchase.PurchaseState.PURCHASED, count.
                if (list.isEmpty()) {
                    GameUtils.setNotVip( getContext());
                } else {
                    for (Purchase purchase : list) {
                        if (purchase.isAcknowledged() && purchase.getPurchaseState() == 1) {
                            // A purchase containing remove_ads is skipped entirely, even if it
                            // also lists a VIP product.
                            if (purchase.getProducts().contains("remove_ads") ) {
                                continue;
                            }

                            // A single matching purchase is enough; for example, one acknowledged
                            // yearly_subscription sets hasVIP to true.
                            if (purchase.getProducts().contains("vip") ||
                                    purchase.getProducts().contains("monthly_subscription") ||
                                    purchase.getProducts().contains("weekly_subscription") ||
                                    purchase.getProducts().contains("yearly_subscription")
                            ) {
                                hasVIP = true;
                            }
                        }
                    }

                    if (hasVIP) {
                         GameUtils.setVip( getContext());
                    }else{
                        GameUtils.setNotVip( getContext());
                    }
                }

                // These run whether or not the list was empty. The PurchaseEntity(0) posted here
                // also reaches onPurchaseResponse in this dialog, where code 0 matches no case.
                EventTracker.getInstance().record(1);

                EventBus.getDefault().post(new UINotifyEvent(3));
                EventBus.getDefault().post(new PurchaseEntity(0));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button text is only changed when the user is not VIP; otherwise the
                        // layout's text stays.
                        boolean ret = GameUtils.isVip(activity);
                        if (!ret) {
                            subscribeButton.setText(R.string.subscribe);
                        }
                    }
                });
            }
        }, "subs");
    }

    @Override
    public void dismiss() {
        // Undoes the register call made in onCreate, so keep the two in step.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered before the detail query below, so the code-7 event that carries the details
        // cannot arrive before this dialog is listening.
        EventBus.getDefault().register(this);

        TextView tipsText = ((TextView) this.findViewById(R.id.a2t));
        // The premium_tips_7 string is formatted with the daily VIP coin amount from AppConfig.
        tipsText.setText(activity.getString(R.string.premium_tips_7, AppConfig.getIns().getDaily_coins_vip()));

        hintText = findViewById(R.id.a3b);
        subHintText = findViewById(R.id.a2o);

        this.findViewById(R.id.f8).setOnClickListener(new SubscribeCloseListener(this));


        TextView privacyText = findViewById(R.id.wb);
        TextView servicesText = findViewById(R.id.yk);

        // Each label is wrapped in <u> and parsed with Html.fromHtml so it renders underlined.
        privacyText.setText(Html.fromHtml("<u>" + activity.getString(R.string.privacy) + "</u>"));
        servicesText.setText(Html.fromHtml("<u>" + activity.getString(R.string.services) + "</u>"));


        findViewById(R.id.wb).setOnClickListener(new InfoClickListener(this));
        findViewById(R.id.yk).setOnClickListener(new ServicesClickListener(this));


        monthlyDailyPrice = findViewById(R.id.a31);
        weeklyDailyPrice = findViewById(R.id.a3g);
        yearlyDailyPrice = findViewById(R.id.a3i);
        monthlyPrice =  findViewById(R.id.a32);
         weeklyPrice = findViewById(R.id.a3h);
         yearlyPrice = findViewById(R.id.a3j);

        coverImage = findViewById(R.id.hg);
        buyButtonLayout = findViewById(R.id.yq);
        subscribeButton = findViewById(R.id.yr);

        //默认选中月订阅
        planGroup = (NestedRadioGroup) findViewById(R.id.wl);
        // The monthly plan is checked before the listener is attached, so the default selection
        // does not start a purchase.
        planGroup.check(R.id.wm);
         planGroup.setOnCheckedChangeListener(new SubscribeChoiceListener(this));

        // Both branches request fresh details. Only when the catalog already has entries are
        // prices filled now from the cached list; the code-7 event later reloads them with the new
        // list.
        if (ProductCatalog.getInstance().subscriptionDetails == null || ProductCatalog.getInstance().subscriptionDetails.size() == 0) {
            BillingManager.getInstance().querySubscriptionDetails(ProductCatalog.getSubscriptionParams());
        } else {
            BillingManager.getInstance().querySubscriptionDetails(ProductCatalog.getSubscriptionParams());
            loadProducts();
        }

    }


    /**
     * Delivered on the main thread, so the toasts and view updates here need no thread switch.
     * Codes 1, 4, 5 and 7 are handled, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity == null) return;
         GameUtils.log( "SubScribeDialog onPurchaseResponse:" + purchaseEntity.getCode());

        switch (purchaseEntity.getCode()) {
            case 1:
                Toast.makeText(activity, R.string.gp_connection_fail, Toast.LENGTH_LONG).show();
                return;
            case 4:
                PurchaseItem item = (PurchaseItem) purchaseEntity.getParams();

                 Purchase purchase = item.getPurchase();
                // The first SKU of the purchase decides whether VIP is set right away.
                // queryPurchases then recomputes the flag, counting only acknowledged purchases.
                String sku = (String) purchase.getSkus().get(0);
                if (item.getState() == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Toast.makeText(activity, R.string.buy_success, Toast.LENGTH_LONG).show();
                     if (sku.equals("vip")
                            || sku.equals("monthly_subscription") ||
                            sku.equals("weekly_subscription") ||
                            sku.equals("yearly_subscription")
                    ) {
                        GameUtils.setVip( getContext());
                    }
                }
                 queryPurchases();
                break;
            case 5:
                queryPurchases();
                break;
            case 7:
                // The catalog's list is replaced with the event's payload before loadProducts
                // reads the three plans from it.
                ProductCatalog.getInstance().subscriptionDetails = (List) purchaseEntity.getParams();
                loadProducts();
                break;

        }
    }
}
