/*
 * Wraps the Play Billing client in a singleton that is created on first use. It queries product
 * details, launches one-time and subscription purchase flows, and settles purchases as they
 * complete. Results never return to callers: every path posts a PurchaseEntity with a numeric
 * status, and sometimes data, on the default EventBus, so screens must subscribe to see them.
 * Completed purchases arrive in purchasesUpdatedListener, which acknowledges subscription-like
 * products and consumes the rest, passing follow-up to PurchaseAcknowledgeListener or
 * PurchaseConsumeListener. The public context and billingClient fields are shared by all paths,
 * and the query methods return silently while billingClient is null.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class BillingManager {
    public Context context;
    public BillingClient billingClient;
    public static BillingManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; no
     * constructor is declared, so context and billingClient start null until something assigns
     * them.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED are handled, so any other response code posts no event at
     * all.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (list == null) {
                    return;
                }

                for (Purchase purchase : list) {
                    // Skips null entries and purchases with no SKUs, since the first SKU is read
                    // unconditionally on the next line; a purchase holding several products is
                    // routed by its first SKU alone.
                    if (purchase == null || purchase.getSkus().isEmpty()) {
                        continue;
                    }
                    // The id picks the path: "vip", "premium" or "remove_ads" (any case), or any
                    // id containing "_subscription", is acknowledged and stays owned; for example
                    // "weekly_subscription" is acknowledged while "coin_500" is consumed.
                    String productId = purchase.getSkus().get(0);

                    // check if it is a subscription
                    if (productId.equalsIgnoreCase("vip") || productId.equalsIgnoreCase("premium") || productId.equalsIgnoreCase("remove_ads") || productId.contains("_subscription")) {
                        // acknowledge purchase
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Pending or already acknowledged purchases get no acknowledge call,
                            // so replaying an owned purchase posts no status 4 event.
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                billingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        new PurchaseAcknowledgeListener(BillingManager.this, purchase)
                                );
                            }
                        }
                    } else {
                        // other products
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        // Consumption is requested whatever the purchase state;
                        // PurchaseConsumeListener checks the state before anything is delivered.
                        billingClient.consumeAsync(consumeParams, new PurchaseConsumeListener(BillingManager.this, purchase, productId));
                    }
                }
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Status 5 carries no data, so subscribers learn only that the product is already
                // owned.
                postStatus(BillingManager.this, 5);
            }
        }
    };

    /**
     * Every id in the list is sent with the INAPP product type, whatever kind of product it names.
     */
    public void queryInappDetails(List<String> productIdList) {
        if (billingClient == null) {
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIdList) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            );
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult responseCode, List<ProductDetails> pds) {
                // The BillingResult is not inspected, so an empty list alone selects status 1, and
                // a non-empty list is posted as status 2.
                if (pds.isEmpty()) {
                    postStatus(BillingManager.this, 1);
                    return;
                }
                postStatusWithData(BillingManager.this, 2, pds);
            }
        });
    }

    /**
     * Unlike queryInappDetails, the caller supplies ready-built products with their types, and
     * success posts status 7 instead of 2.
     */
    public void querySubscriptionDetails(List<QueryProductDetailsParams.Product> products) {
        if (billingClient == null) {
            return;
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> pds) {
                if (pds.isEmpty()) {
                    postStatus(BillingManager.this, 1);
                    return;
                }
                postStatusWithData(BillingManager.this, 7, pds);
            }
        });
    }

    /**
     * The listener is passed straight through, so results go to the caller rather than to
     * EventBus; type is a product type string such as "subs".
     */
    public void queryPurchases(PurchasesResponseListener listener, String type) {
        if (billingClient == null) {
            return;
        }

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build(),
                listener
        );
    }

    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        String countryCurrency = "";

        try {
            // For a product with no one-time offer this chain throws, the catch swallows the
            // exception, and the symbol stays empty, leaving only the network-country test below.
            countryCurrency = Currency.getInstance(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()).getSymbol();
        } catch (Exception ignored) {

        }
        //禁止巴西支付
        if (((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equals("br")
                || countryCurrency.equalsIgnoreCase("R$")
        ) {
            // The flow is stopped with a toast only; no EventBus event is posted for this refusal.
            Toast.makeText(activity, activity.getResources().getString(com.christmas.puzzles.jigsawcraft.game.art.R.string.pay_fail_br), Toast.LENGTH_SHORT).show();
            return;
        }

        // launch billing flow
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // The returned BillingResult is ignored; the outcome reaches purchasesUpdatedListener
        // later.
        billingClient.launchBillingFlow(activity, billingFlowParams);


    }

    /**
     * list supplies the actual flow parameters, while productDetails is used only for the null
     * check and the currency check, so the caller must keep the two consistent.
     */
    public void launchSubscriptionFlow(Activity activity, List<BillingFlowParams.ProductDetailsParams> list, ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        String countryCurrency = "";
        try {
            // Reads the currency of the first pricing phase of the first offer; an empty offer or
            // phase list throws and is caught, leaving the symbol empty.
            countryCurrency = Currency.getInstance(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) productDetails
                    .getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getPriceCurrencyCode()).getSymbol();
        } catch (Exception ignored) {

        }
        //禁止巴西支付
        if (((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equals("br")
                || countryCurrency.equalsIgnoreCase("R$")
        ) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_fail_br), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(list)
                    .setIsOfferPersonalized(true).build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
            // Unlike launchPurchaseFlow, this posts status 0 straight away with the launch
            // response code, before the user finishes the flow.
            EventBus.getDefault().post(new PurchaseEntity(0, billingResult.getResponseCode()));
        } catch (Exception e) {
            // Failures while building or launching the flow are only printed, so subscribers
            // receive no event.
            e.printStackTrace();
        }
    }

    /**
     * The manager argument does not affect the event; only the status is posted.
     */
    public static void postStatus(BillingManager manager, int status) {
        EventBus.getDefault().post(new PurchaseEntity(status));
    }

    public static void postStatusWithData(BillingManager manager, int status, Object data) {
        EventBus.getDefault().post(new PurchaseEntity(status, data));
    }

}
