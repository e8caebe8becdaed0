/*
 * Plain bean whose hintCount starts at 0 until GameUtils.getUserProperty sets the stored value.
 */
package com.calvofen.colorpuzzle.orm;

/** The player's stored properties: the hint count (kept by GameUtils.getUserProperty / saveUserProperty). */
public class UserProperty {
    private int hintCount;

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }
}
