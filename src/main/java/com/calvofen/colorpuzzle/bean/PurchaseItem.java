/*
 * Immutable holder pairing a billing response code with the Play Billing Purchase it belongs to;
 * both are fixed at construction.
 */
package com.calvofen.colorpuzzle.bean;

import com.android.billingclient.api.Purchase;

/** A delivered purchase with the billing code of its acknowledge or consume (0 = OK). */
public class PurchaseItem {
    private final int state;
    private final Purchase purchase;

    public PurchaseItem(int state, Purchase purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    public int getState() {
        return state;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
