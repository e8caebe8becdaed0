/*
 * Holds catalog data in a lazily created singleton: product details loaded from billing, and a
 * fixed list of shop items parsed from embedded JSON. The lookup methods search these lists by id
 * and return null when a list is not loaded yet or has no match. isPremiumAvailable combines a
 * config switch with whether any details have loaded.
 */
package ads.manager;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calvofen.colorpuzzle.bean.AssetsItem;
import com.calvofen.colorpuzzle.bean.ShopItem;
import com.calvofen.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ProductCatalog {
    public static ProductCatalog instance;

    public static ProductCatalog getInstance() {
        if (instance == null) {
            instance = new ProductCatalog();
        }
        return instance;
    }

    // only for inapp
    public List<ProductDetails> inappDetails;
    // only for subscription
    public List<ProductDetails> subscriptionDetails;


    /**
     * Parsed once when the singleton is constructed; each entry maps a sku to an asset type and
     * quantity, for example "coin_1000" to quantity 1000 with discount 20.
     */
    public List<ShopItem> shopItems = JSON.parseArray(
            "[{\"type\":2,\"sku\":\"ad\",\"asset\":{\"type\":1,\"quantity\":1}}," +
                    "{\"type\":1,\"sku\":\"coin_500\",\"asset\":{\"type\":1,\"quantity\":500}}," +
                    "{\"type\":1,\"sku\":\"coin_1000\",\"discount\":20,\"asset\":{\"type\":1,\"quantity\":1000}}," +
                    "{\"type\":1,\"sku\":\"coin_2000\",\"discount\":33,\"asset\":{\"type\":1,\"quantity\":2000}}," +
                    "{\"type\":1,\"sku\":\"coin_5000\",\"discount\":66,\"asset\":{\"type\":1,\"quantity\":5000}}," +
                    "{\"type\":1,\"sku\":\"coin_10000\",\"discount\":76,\"asset\":{\"type\":1,\"quantity\":10000}}," +
                    "{\"type\":1,\"sku\":\"coin_5000_limited\",\"discount\":76,\"asset\":{\"type\":1,\"quantity\":5000}}]", ShopItem.class
    );


    /**
     * Builds a new list on every call and mixes subscription ids with one-time ids;
     * queryInappDetails tags every id it receives as INAPP.
     */
    public static List<String> getAllProductIds() {
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("monthly_subscription");
        productIds.add("weekly_subscription");
        productIds.add("yearly_subscription");
        productIds.add("remove_ads");
        productIds.add("vip");
        productIds.add("items_small_pack");
        productIds.add("items_large_pack");
        productIds.add("starters_pack");
        productIds.add("hints_pack1");
        productIds.add("coin_5000_limited");
        productIds.add("hints_pack2");
        productIds.add("hints_pack3");
        productIds.add("hints_pack4");
        productIds.add("hints_pack5");
        productIds.add("coin_500");
        productIds.add("coin_1000");
        productIds.add("coin_2000");
        productIds.add("coin_5000");
        productIds.add("coin_10000");
        return productIds;
    }

    /**
     * These three "subs" products are what BillingSetupListener passes to
     * querySubscriptionDetails.
     */
    public static List<QueryProductDetailsParams.Product> getSubscriptionParams() {
        ArrayList<QueryProductDetailsParams.Product> productArrayList = new ArrayList<>();
        productArrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_subscription").setProductType("subs").build());
        productArrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("weekly_subscription").setProductType("subs").build());
        productArrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_subscription").setProductType("subs").build());
        return productArrayList;
    }

    /**
     * Linear search in list order that returns the first match or null; sku must not be null,
     * because equals is called on it.
     */
    public AssetsItem getAssetForSku(String sku) {
        for (ShopItem item : shopItems) {
            if (sku.equals(item.getSku())) {
                return item.getAsset();
            }
        }
        return null;
    }

    /**
     * productId must not be null; returns null both before inappDetails is assigned and when no
     * product matches.
     */
    public ProductDetails findInappDetails(String productId) {
        if (inappDetails == null) {
            return null;
        }
        for (ProductDetails p : inappDetails) {
            if (productId.equals(p.getProductId())) {
                return p;
            }
        }
        return null;
    }

    public ProductDetails findSubscriptionDetails(String productId) {
        if (subscriptionDetails == null) {
            return null;
        }
        for (ProductDetails p : subscriptionDetails) {
            if (productId.equals(p.getProductId())) {
                return p;
            }
        }
        return null;
    }

    /**
     * True only when the config switch is on and at least one details list is non-null and
     * non-empty, so showing premium waits for a successful query.
     */
    public boolean isPremiumAvailable() {
        //判断时候要展示订阅
        if (AppConfig.getIns().isPremiumOpen() && ((inappDetails != null && !inappDetails.isEmpty()) || (subscriptionDetails != null && !subscriptionDetails.isEmpty()))) {
            return true;
        }
        return false;
    }

}
