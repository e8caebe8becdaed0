/*
 * A single, eagerly created instance is returned by create. readAssetConfig replaces its list with
 * the parsed asset, and getDatas hands out that list itself.
 */
package com.calvofen.colorpuzzle.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** Holds the "more games" list, read once from the bundled bin/data/more.json. */
public class MoreDataFactory {

    private static final MoreDataFactory INSTANCE = new MoreDataFactory();

    private List<MoreData> datas = new ArrayList<>();

    public static MoreDataFactory create() {
        return INSTANCE;
    }

    public List<MoreData> getDatas() {
        return datas;
    }

    public void readAssetConfig(Context context) {
        String json = app.util.GameUtils.readAsset(context, "bin/data/more.json");
        // When the asset is missing, readAsset gives null and the earlier list, empty at first, is
        // kept.
        if (json != null) {
            datas = JSON.parseArray(json, MoreData.class);
        }
    }
}
