/*
 * Immutable event carrying only the type code fixed at construction.
 */
package com.calvofen.colorpuzzle.bean;

/** Asks the lists to redraw; type 3 = unlock or VIP state changed. */
public class UINotifyEvent {
    private final int type;

    public UINotifyEvent(int type) { this.type = type; }

    public int getType() { return type; }
}
