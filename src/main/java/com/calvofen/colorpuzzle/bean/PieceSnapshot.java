/*
 * Flat record of one piece. Its fields mirror PieceItem's position, rotation, box flag and group,
 * without the area, kind or scale.
 */
package com.calvofen.colorpuzzle.bean;

/** The saved state of one piece (stored as JSON with the level). */
public class PieceSnapshot {
    public int id;
    public float x;
    public float y;
    public float rotation;
    public boolean inBox;
    public int group;

    public PieceSnapshot(int id, float x, float y, float rotation, boolean inBox, int group) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.inBox = inBox;
        this.group = group;
    }
}
