/*
 * Full-screen, non-cancelable offer for a limited coin pack that counts down from the first time
 * it was ever shown, a moment kept in preferences under coin_start_time. onCreate registers with
 * EventBus, loads the price from ProductCatalog and, when the catalog is empty, asks
 * BillingManager to query all product ids. PurchaseEntity events then refresh the price or grant
 * coins or VIP. The container is bound to CoinLimitedBuyListener. dismiss cancels the countdown
 * and unregisters from EventBus, pairing with the registration in onCreate.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.AssetsItem;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;

import app.base.timer.CountDownBase;
import app.ui.base.BaseDialog;
import ads.manager.BillingManager;
import ads.manager.ProductCatalog;
import app.touch.ClickBinder;
import app.game.prefs.PrefsHelper;
import app.game.support.StatsHelper;
import app.util.GameUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinLimitedDialog extends BaseDialog {

    public Activity activity;
    public FrameLayout container;
    public CountDownBase countdown;
    public TextView priceText;
    public ProductDetails productDetails;
    public TextView timerText;

    public CoinLimitedDialog(Activity activity, ProductDetails productDetails) {
        super(activity);
        this.activity = activity;
        this.productDetails = productDetails;
    }

    /**
     * Records the purchase with StatsHelper and adds the asset's quantity to the balance. It marks
     * the offer as taken under is_get_coin_5000, posts CoinUpdateEvent for subscribers and closes
     * the dialog. assetsItem must be non-null.
     */
    public final void grantCoins(AssetsItem assetsItem) {
        StatsHelper.CoinTracker.record();
        GameUtils.addCoins(assetsItem.getQuantity());
        PrefsHelper.putBoolean(this.activity, "is_get_coin_5000", true);
        EventBus.getDefault().post(new CoinUpdateEvent());
        dismiss();
    }

    public final void loadProduct() {
        // Looked up by the fixed product id. If the catalog has not loaded yet the result is null
        // and the price label keeps its layout text until a code 2 event calls this again.
        this.productDetails = ProductCatalog.getInstance().findInappDetails("coin_5000_limited");
        if (this.productDetails != null) {
            this.priceText.setText(this.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // countdown stays null when the offer had already expired, and is nulled here so a second
        // dismiss does not cancel it again.
        if (this.countdown != null) {
            this.countdown.cancel();
            this.countdown = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        setContentView(R.layout.d_);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        this.timerText = (TextView) findViewById(R.id.a3e);
        this.priceText = (TextView) findViewById(R.id.gf);
        this.container = (FrameLayout) findViewById(R.id.q6);
        loadProduct();
        // Zero means no start time was stored yet, so the first display stores the current time
        // and every later display counts down from that same moment.
        long startTime = PrefsHelper.getLong(this.activity, "coin_start_time", 0L);
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            SharedPreferences.Editor edit = PrefsHelper.getPrefs(null).edit();
            edit.putLong("coin_start_time", startTime);
            edit.apply();
        }
        // the offer runs for 48 hours from its first showing
        long currentTimeMillis = 172800000L - (System.currentTimeMillis() - startTime);
        // Example: first shown 10 hours ago gives 172800000 - 36000000 = 136800000 ms, about 38
        // hours left. Once the elapsed time passes the window the value turns negative, the offer
        // is marked as taken and no countdown starts.
        if (currentTimeMillis < 0) {
            PrefsHelper.putBoolean(this.activity, "is_get_coin_5000", true);
            this.timerText.setText("00:00:00");
            this.container.setVisibility(View.INVISIBLE);
        } else {
            this.container.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms; CoinCountdown updates timerText on each tick and hides the
            // container at zero.
            CountDownBase base = new CoinCountdown(this, currentTimeMillis, 1000);
            this.countdown = base;
            base.start();
        }
        if (ProductCatalog.getInstance().inappDetails == null || ProductCatalog.getInstance().inappDetails.size() == 0) {
            BillingManager.getInstance().queryInappDetails(ProductCatalog.getAllProductIds());
        }
        new ClickBinder().bind(this.container, new CoinLimitedBuyListener(this));
        new ClickBinder().bind(findViewById(R.id.hg), this::dismiss);
        GameUtils.logEvent("iap_limited_show");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity != null) {
            int code = purchaseEntity.getCode();
            // The event's params replace the catalog's in-app list, then the price label is
            // refreshed from it.
            if (code == 2) {
                ProductCatalog.getInstance().inappDetails = (List) purchaseEntity.getParams();
                loadProduct();
            } else if (code == 4) {
                PurchaseItem purchaseItem = (PurchaseItem) purchaseEntity.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                // Only the first SKU of the purchase decides what is granted.
                String str = (String) purchase.getSkus().get(0);
                // A grant happens only when the item state is 0 and the Play Billing purchase
                // state is 1 (PURCHASED); any other combination is dropped.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1) {
                    // The vip SKU sets VIP without adding coins. Any other SKU is mapped to its
                    // asset through ProductCatalog and granted, which also dismisses this dialog.
                    if (str.equals("vip")) {
                        GameUtils.setVip(getContext());
                    } else {
                        grantCoins(ProductCatalog.getInstance().getAssetForSku(str));
                    }
                }
            } else if (code == 5) {
                if (!GameUtils.isVip(getContext())) {
                    GameUtils.setVip(getContext());
                }
            } else if (code == 6) {
                grantCoins((AssetsItem) purchaseEntity.getParams());
            }
        }
    }
}
