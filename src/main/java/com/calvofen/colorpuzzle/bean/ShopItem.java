/*
 * Plain bean with getters and setters for the sku and the AssetsItem it grants; asset stays null
 * until it is set.
 */
package com.calvofen.colorpuzzle.bean;

/** A shop row from ProductCatalog's JSON: its sku and what it grants. */
public class ShopItem {
    private String sku;
    private AssetsItem asset;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public AssetsItem getAsset() {
        return asset;
    }

    public void setAsset(AssetsItem asset) {
        this.asset = asset;
    }
}
