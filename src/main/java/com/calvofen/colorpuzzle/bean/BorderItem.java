/*
 * Plain holder whose public fields are set by the constructor and stay writable afterwards; no
 * values are checked.
 */
package com.calvofen.colorpuzzle.bean;

/** The kind of one side of a piece: section is the piece id, side and type the PieceShape ordinals. */
public class BorderItem {
    public int section;
    public int side;
    public int type;

    public BorderItem(int section, int side, int type) {
        this.section = section;
        this.side = side;
        this.type = type;
    }
}
