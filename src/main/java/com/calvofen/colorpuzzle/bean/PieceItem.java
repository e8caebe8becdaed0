/*
 * Mutable state of one piece. A new piece starts in the box, unscaled and unrotated, and as its
 * own one-piece group, since group is set to its id.
 */
package com.calvofen.colorpuzzle.bean;

import app.game.PuzzlePiece;

/** One piece of a level: id (row-major), board position of its view, box state, kind and turn. */
public class PieceItem {
    public int id;
    public float x;
    public float y;
    public boolean isInBox = true;
    public PuzzlePiece.PieceState enumArea = PuzzlePiece.PieceState.IN_BOX;
    /** 1 corner, 2 edge, 0 inside. */
    public int type;
    public float sacle = 1.0f;
    public float rotation;
    /** Smallest id of the group the piece belongs to. */
    public int group;

    public PieceItem(int id) {
        this.id = id;
        this.group = id;
    }
}
