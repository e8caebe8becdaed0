/*
 * Immutable pair of a result code and an untyped payload. The one-argument constructor leaves
 * params null, so readers check the code before casting getParams.
 */
package com.calvofen.colorpuzzle.bean;

/** A billing result on the event bus: code 1 no products, 2 in-app products, 4 a delivered PurchaseItem, 5 already owned, 6 an AssetsItem, 7 subscription products. */
public class PurchaseEntity {
    private final int code;
    private final Object params;

    public PurchaseEntity(int code) {
        this(code, null);
    }

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
