/*
 * Serializable theme bean filled through its setters. Its datas list starts empty, but setDatas
 * stores the given list itself. A list set later is therefore shared with the caller, and a null
 * makes getDatas return null.
 */
package com.calvofen.colorpuzzle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A collection of pictures; fee 0 free, 2 paid with coins, otherwise premium. */
public class Themes implements Serializable {
    private String id;
    private String name;
    private int fee;
    private int tag;
    private String pictag;
    private int unlockCoin;
    /**
     * The theme's pictures; each CommonData can point back to its theme through parentThemes.
     */
    private List<CommonData> datas = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getFee() { return fee; }
    public void setFee(int fee) { this.fee = fee; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public String getPictag() { return pictag; }
    public void setPictag(String pictag) { this.pictag = pictag; }
    public int getUnlockCoin() { return unlockCoin; }
    public void setUnlockCoin(int unlockCoin) { this.unlockCoin = unlockCoin; }
    public List<CommonData> getDatas() { return datas; }
    public void setDatas(List<CommonData> datas) { this.datas = datas; }
}
