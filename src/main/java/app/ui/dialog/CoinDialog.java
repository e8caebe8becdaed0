/*
 * Runs the coin shop dialog: it shows the balance and fills five coin pack prices from
 * ProductCatalog. It listens on the EventBus from onCreate until dismiss. Price details refresh
 * the labels. A granted reward or a completed coin purchase adds coins and plays the Lottie
 * animation. The vip product or code 5 marks the user as VIP. Close, rewarded ad and pack clicks
 * go to separate listener classes.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.AssetsItem;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.manager.BillingManager;
import ads.manager.ProductCatalog;

import app.util.GameUtils;

import app.game.support.StatsHelper;
import app.ui.base.BaseDialog;


public class CoinDialog extends BaseDialog {



    public TextView coinText;
    public LottieAnimationView lottieView;
    public TextView price500;
    public TextView price1000;
    public TextView price2000;
    public TextView price5000;
    public TextView price10000;
    /**
     * show logs the gallery event only when source is 0; any other value is only stored.
     */
    public int source;
    public Activity activity;

    public CoinDialog(Activity activity, int source) {
        super(activity);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in dismiss, so the dialog gets billing events from here
        // until it is dismissed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.cl);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);

        // The q7 block is hidden when the catalog reports that no premium product is available.
        if (!ProductCatalog.getInstance().isPremiumAvailable()) {
            findViewById(R.id.q7).setVisibility(View.GONE);
        }
        lottieView = findViewById(R.id.hi);
        // onRewardGranted makes lottieView visible and plays it; CoinAnimationListener receives
        // its animator events.
        lottieView.addAnimatorListener(new CoinAnimationListener(this));
        coinText = findViewById(R.id.a2u);

        coinText.setText(GameUtils.getCoinText());


        findViewById(R.id.a2m).setVisibility(View.GONE);
        findViewById(R.id.hg).setOnClickListener(new CoinCloseListener(this));
        findViewById(R.id.a2y).setOnClickListener(new RewardAdClickListener(this));

        price500 = findViewById(R.id.a35);
        price1000 = findViewById(R.id.a36);
        price2000 = findViewById(R.id.a37);
        price5000 = findViewById(R.id.a38);
        price10000 = findViewById(R.id.a39);
        // The labels show cached catalog prices at once. If nothing is cached, the query below
        // starts, and a later code 2 event refreshes them.
        refreshPrices();

        findViewById(R.id.a35).setOnClickListener(new Coin500ClickListener(this));
        findViewById(R.id.a36).setOnClickListener(new Coin1000ClickListener(this));
        findViewById(R.id.a37).setOnClickListener(new Coin2000ClickListener(this));
        findViewById(R.id.a38).setOnClickListener(new Coin5000ClickListener(this));
        findViewById(R.id.a39).setOnClickListener(new Coin10000ClickListener(this));

        // All catalog product ids are queried only when no in-app details are cached; the handler
        // stores the details it receives with code 2.
        if (ProductCatalog.getInstance().inappDetails == null || ProductCatalog.getInstance().inappDetails.size() == 0) {
            BillingManager.getInstance().queryInappDetails(ProductCatalog.getAllProductIds());
        }


    }

    /**
     * This runs on the main thread because it updates views. Code 2 carries a List of
     * ProductDetails, code 6 an AssetsItem reward, and code 4 a PurchaseItem; code 5 sets VIP if
     * it is not already set. Params are cast without checks, so each code must carry its type.
     * Null and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity) {

        if (entity == null) {
            return;
        }
        switch (entity.getCode()) {
            case 2:

                ProductCatalog.getInstance().inappDetails = (List<ProductDetails>) entity.getParams();
                refreshPrices();
                break;

            case 6:

                AssetsItem assetsItem = (AssetsItem) entity.getParams();
                onRewardGranted(assetsItem);
                break;


            case 4:

                PurchaseItem purchase = (PurchaseItem) entity.getParams();
                Purchase species = purchase.getPurchase();
                // Only the first SKU of the purchase is read.
                String product = species.getSkus().get(0);
                // Both the billing response and the purchase state must be OK and PURCHASED, so a
                // pending purchase grants nothing. For example, "vip" sets VIP, while "coin_500"
                // looks up its AssetsItem and adds that item's quantity.
                if (purchase.getState() == BillingClient.BillingResponseCode.OK && species.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (product.equals("vip")) {

                        GameUtils.setVip(getContext());
                    } else {
                        final AssetsItem item = ProductCatalog.getInstance().getAssetForSku(product);
                        onRewardGranted(item);
                    }
                }
                break;

            case 5:
                if (!GameUtils.isVip(getContext()))
                    GameUtils.setVip(getContext());
                break;
        }

    }


    /**
     * Records the coin stat, adds item.getQuantity() coins through GameUtils, then shows and plays
     * the Lottie animation; coinText is not changed here.
     */
    public final void onRewardGranted(AssetsItem item) {

        StatsHelper.CoinTracker.record();
        GameUtils.addCoins(item.getQuantity());
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();

    }


    /**
     * Each pack label is set from its product's one-time offer price only when the catalog has
     * that id. Missing products keep the layout's text, so this can run both before and after the
     * query returns.
     */
    public final void refreshPrices() {


        ProductDetails p500 = ProductCatalog.getInstance().findInappDetails("coin_500");
        ProductDetails p1000 = ProductCatalog.getInstance().findInappDetails("coin_1000");
        ProductDetails p2000 = ProductCatalog.getInstance().findInappDetails("coin_2000");
        ProductDetails p5000 = ProductCatalog.getInstance().findInappDetails("coin_5000");
        ProductDetails p10000 = ProductCatalog.getInstance().findInappDetails("coin_10000");

        if (p500 != null) {
            price500.setText(p500.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

        if (p1000 != null) {
            price1000.setText(p1000.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

        if (p2000 != null) {
            price2000.setText(p2000.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

        if (p5000 != null) {
            price5000.setText(p5000.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

        if (p10000 != null) {
            price10000.setText(p10000.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

    }

    @Override
    public void show() {

        // keep the window unfocusable while showing so the immersive flags stay applied
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }


        // The flags are set before super.show attaches the window. Clearing FLAG_NOT_FOCUSABLE
        // afterwards lets the dialog receive key events such as Back, which setCancelable(true)
        // relies on.
        super.show();

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        if (source == 0) {
            GameUtils.logEvent("gallery_coin_reward_show");
        }
    }

    @Override
    public void dismiss() {
        // From here on this dialog receives no more billing events.
        super.dismiss();
        EventBus.getDefault().unregister(this);

    }



}
