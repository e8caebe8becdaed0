/*
 * Plain bean with private fields and matching getters and setters; the property names are what
 * MoreDataFactory's JSON parse fills, and tag stays 0 when absent.
 */
package com.calvofen.colorpuzzle.bean;

/** An entry of the "more games" list: name, logo image, link, and tag 1 for the badge. */
public class MoreData {
    private String name;
    private String image;
    private String link;
    private int tag;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
}
