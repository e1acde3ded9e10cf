/*
 * Root of the frame types: toJson yields a JSON object holding the version key, which the
 * subclasses shown here add their own keys to.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFrame {

    public int version = 1;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fl.frame.version", this.version);
        return jsonObject;
    }
}
