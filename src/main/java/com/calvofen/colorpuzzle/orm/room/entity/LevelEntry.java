/*
 * Room entity holding one row per picture id. Its public fields are mapped by Room, and its
 * getters feed GameUtils.toPuzzleItem.
 */
package com.calvofen.colorpuzzle.orm.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Saved progress of one picture: piece count, rotation, state (1 in progress, 2 done), percent, time. */
@Entity(tableName = "levels")
public class LevelEntry {
    /**
     * These values equal the CommonData.State ordinals of PLAYING and FINISHED, which
     * GameUtils.toPuzzleState relies on.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_WIN = 2;

    @PrimaryKey
    @NonNull
    public String id = "";
    public int size;
    public int rotation;
    public int state;
    public int progress;
    public long costTime;
    public String picTag;
    public String parentType;
    /** The pieces as JSON (PieceSnapshot list), written by the game. */
    public String pieces;

    public String getId() { return id; }
    public int getSize() { return size; }
    public int getRotation() { return rotation; }
    public int getState() { return state; }
    public int getProgress() { return progress; }
    public long getCostTime() { return costTime; }
    public String getPicTag() { return picTag; }
    public String getParentType() { return parentType; }
    /**
     * A row whose state is 0 or any other value is neither playing nor won.
     */
    public boolean isPlaying() { return state == STATE_PLAYING; }
    public boolean isWin() { return state == STATE_WIN; }
}
