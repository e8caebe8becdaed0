package com.calvofen.colorpuzzle.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
        try (InputStream in = context.getAssets().open("bin/data/more.json")) {
            byte[] bytes = new byte[in.available()];
            int n = in.read(bytes);
            datas = JSON.parseArray(new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8), MoreData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
