/*
 * Turns a JSON array of layout rows into HomeListInfo items through an RxJava Function, so a
 * stream can map with it. Entries that are not JSON objects are skipped, so the output can be
 * shorter than the input. Every other row becomes exactly one item, in order.
 */
package com.melnenia.generator.home;

import com.melnenia.generator.home.bean.HomeListInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the home layout rows (from parser.LayoutParser) to the feed items that
 * HomeAdapter draws, one HomeListInfo per row, in the answer's order.
 */
public final class HomeLayoutMapping {

    public static final Function<JSONArray, List<HomeListInfo>> TO_HOME_ITEMS = new Function<JSONArray, List<HomeListInfo>>() {
        @Override
        public List<HomeListInfo> apply(JSONArray rows) {
            List<HomeListInfo> list = new ArrayList<>();
            // rows must not be null; rows.length() would throw.
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                if (row == null) {
                    continue;
                }
                HomeListInfo info = new HomeListInfo();
                // A missing text key gives null rather than an empty string.
                info.setViewType(row.optString("viewType", null));
                info.setDataName(row.optString("dataName", null));
                info.setDataId(row.optString("dataId", null));
                info.setDataType(row.optString("dataType", null));
                info.setTitle(row.optString("title", null));
                // A missing or unparsable number gives 0.
                info.setWidth(row.optInt("width"));
                info.setHeight(row.optInt("height"));
                info.setCount(row.optInt("count"));
                list.add(info);
            }
            return list;
        }
    };

    /**
     * Holds only the constant; no instances.
     */
    private HomeLayoutMapping() {
    }
}
