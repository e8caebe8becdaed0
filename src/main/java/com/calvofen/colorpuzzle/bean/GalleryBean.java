/*
 * Serializable tab bean. Its datas list starts empty rather than null, so callers can add or
 * iterate without a null check.
 */
package com.calvofen.colorpuzzle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A gallery tab: its name and its pictures; dataType 1 marks a tab that came from the server. */
public class GalleryBean implements Serializable {
    public String name;
    public int dataType;
    public List<CommonData> datas = new ArrayList<>();

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
}
