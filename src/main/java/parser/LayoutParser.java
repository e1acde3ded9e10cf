/*
 * A Callable that parses the home layout JSON and returns its data array, so it can run on an
 * executor.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Reads the home layout answer ({"code":0,"data":[row, ...]}) and gives its rows; a code other
 * than 0 is an error. com.melnenia.generator.home.HomeLayoutMapping.TO_HOME_ITEMS turns the rows
 * into HomeListInfo items.
 */
public final class LayoutParser implements Callable<JSONArray> {

    private final String data;

    public LayoutParser(String data) {
        this.data = data;
    }

    @Override
    public JSONArray call() throws JSONException {
        JSONObject answer = new JSONObject(data);
        // A missing code counts as 0, i.e. success; e.g. {"code":2} throws JSONException.
        int code = answer.optInt("code", 0);
        if (code != 0) {
            throw new JSONException("layout answered code " + code);
        }
        JSONArray rows = answer.optJSONArray("data");
        // Missing or non-array data gives an empty array, never null.
        return rows == null ? new JSONArray() : rows;
    }
}
