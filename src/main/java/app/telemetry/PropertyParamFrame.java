/*
 * Frame adding session property name and value keys, both null. org.json's put removes a key given
 * null, so only the version key remains.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyParamFrame extends BaseFrame {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.session.property.param.name", (String) null);
        jsonObject.put("fl.session.property.param.value", (String) null);
        return jsonObject;
    }
}
