/*
 * Plain Serializable bean for one picture, filled through its setters. The ordinals of its nested
 * State enum are what LevelEntry.state and PuzzleItem.type store. So NONE, PLAYING and FINISHED
 * must keep their order for GameUtils.toPuzzleState to map saved values correctly.
 */
package com.calvofen.colorpuzzle.bean;

import java.io.Serializable;

/** One picture of a gallery tab or a theme, as the bundled and served JSON describe it. */
public class CommonData implements Serializable {

    /** Where a picture stands for the player: not started, in progress, or done. */
    public enum State { NONE, PLAYING, FINISHED }

    private String itemId;
    private String parentType;
    private String pictag;
    private int tag;
    private String xtag;
    /**
     * Back-link to the owning theme. Since Themes is Serializable too, serializing a CommonData
     * also writes that theme and its whole datas list.
     */
    private Themes parentThemes;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getParentType() { return parentType; }
    public void setParentType(String parentType) { this.parentType = parentType; }
    public String getPictag() { return pictag; }
    public void setPictag(String pictag) { this.pictag = pictag; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public String getXtag() { return xtag; }
    public void setXtag(String xtag) { this.xtag = xtag; }
    public Themes getParentThemes() { return parentThemes; }
    public void setParentThemes(Themes parentThemes) { this.parentThemes = parentThemes; }
}
