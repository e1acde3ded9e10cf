/*
 * Parses data-source JSON into EffectBean lists, recursing into childList for nested effects.
 * parse throws on bad JSON or a non-zero code, while loadList wraps it and calls the consumer only
 * on success.
 */
package repository;

import com.melnenia.generator.home.bean.EffectBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import functions.ResultConsumer;

/**
 * Turns a data-source answer ({"code":0,"data":[effect, ...]}) into a List of EffectBean. The
 * list is handed to the consumer on the caller's thread: NetworkRequester answers on the main
 * thread, so consumers may touch adapters.
 */
public final class RemoteListRepository {

    private RemoteListRepository() {
    }

    public static void loadList(String data, ResultConsumer consumer) {
        try {
            // Failures, including ones thrown by the consumer itself, are printed and swallowed,
            // so the consumer is never told of an error.
            consumer.accept(parse(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The effects of a data-source answer; an answer whose code is not 0 is an error. */
    public static List<EffectBean> parse(String data) throws JSONException {
        JSONObject answer = new JSONObject(data);
        // A missing code counts as 0. E.g. {"code":5} throws, while {"code":0} without data gives
        // an empty list.
        int code = answer.optInt("code", 0);
        if (code != 0) {
            throw new JSONException("data source answered code " + code);
        }
        return effects(answer.optJSONArray("data"));
    }

    private static List<EffectBean> effects(JSONArray array) {
        List<EffectBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Entries that are not objects are skipped, so the list may be shorter than the array.
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            EffectBean bean = new EffectBean();
            // Missing numbers become 0 and missing strings become null.
            bean.setEffectsId(o.optInt("effectsId"));
            bean.setName(o.optString("name", null));
            bean.setEffectsName(o.optString("effectsName", null));
            bean.setParam(o.optString("param", null));
            bean.setNote(o.optString("note", null));
            bean.setIsfree(o.optInt("isfree"));
            bean.setIsself(o.optInt("isself"));
            bean.setMark(o.optInt("mark"));
            bean.setType(o.optInt("type"));
            bean.setWidth(o.optInt("width"));
            bean.setHeight(o.optInt("height"));
            bean.setIconOssUri(o.optString("iconOssUri", null));
            bean.setDisplayOssUri(o.optString("displayOssUri", null));
            bean.setZipFileOssUri(o.optString("zipFileOssUri", null));
            // Children are parsed by the same rules to any depth. Without a childList array,
            // setChildList is never called.
            if (o.optJSONArray("childList") != null) {
                bean.setChildList(effects(o.optJSONArray("childList")));
            }
            list.add(bean);
        }
        return list;
    }
}
