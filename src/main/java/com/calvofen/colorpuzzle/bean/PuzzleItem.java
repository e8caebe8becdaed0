/*
 * Serializable summary of a saved level, built by GameUtils.toPuzzleItem; status is true when the
 * stored rotation is 1.
 */
package com.calvofen.colorpuzzle.bean;

import java.io.Serializable;

/** A puzzle the player has started or finished: picture id, piece count, rotation and progress. */
public class PuzzleItem implements Serializable {
    public String index;
    public int size;
    public boolean status;
    /** State ordinal: 1 in progress, 2 finished. */
    public int type;
    public int progress;
    public long costTime;
    public String picTag;
    public String parentType;

    public PuzzleItem(String index, int size, boolean status, CommonData.State state, int progress,
                      long costTime, String picTag, String parentType) {
        this.index = index;
        this.size = size;
        this.status = status;
        // A null state is stored as 0, the NONE ordinal; FINISHED, for example, gives 2.
        this.type = state == null ? 0 : state.ordinal();
        this.progress = progress;
        this.costTime = costTime;
        this.picTag = picTag;
        this.parentType = parentType;
    }
}
