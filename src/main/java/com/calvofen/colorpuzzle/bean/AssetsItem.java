/*
 * Plain mutable bean: type and quantity start at 0 until the setters fill them, as when a
 * ShopItem's asset is read.
 */
package com.calvofen.colorpuzzle.bean;

/** What a product grants: type 1 = coins, and how many. */
public class AssetsItem {
    private int type;
    private int quantity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
