/*
 * Slide data whose public fields are set by the constructor. Getters exist only for itemId, name
 * and pictag, so type and image are read through the fields.
 */
package com.calvofen.colorpuzzle.bean;

/** A slide of the gallery header banner: type 0 premium, 1 promotion, otherwise a picture. */
public class GalleryBannerItem {
    public String itemId;
    public int type;
    public String name;
    public String image;
    public String pictag;

    public GalleryBannerItem(String itemId, int type, String name, String image, String pictag) {
        this.itemId = itemId;
        this.type = type;
        this.name = name;
        this.image = image;
        this.pictag = pictag;
    }

    public String getItemId() { return itemId; }
    public String getName() { return name; }
    public String getPictag() { return pictag; }
}
