/*
 * Converts a string map to a new JSONObject.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class JsonUtil {
    /**
     * A null map gives an empty object.
     */
    public static JSONObject toJsonObject(Map<String, String> map) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // JSONObject.put with a null value removes the key, so entries whose value is null
                // are left out of the result.
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }
}
