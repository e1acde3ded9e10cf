/*
 * Frame adding origin attribute keys after the version key. The name is null, and org.json's put
 * removes a key that is given null.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class OriginAttributeFrame extends BaseFrame {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        JSONObject parameters = JsonUtil.toJsonObject(null);
        jsonObject.put("fl.origin.attribute.name", (String) null);
        jsonObject.put("fl.origin.attribute.parameters", parameters);
        return jsonObject;
    }
}
