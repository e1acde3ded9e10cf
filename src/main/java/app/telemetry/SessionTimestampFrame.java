/*
 * Frame adding three timestamp keys after the version key, each fixed at zero rather than taken
 * from a field.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTimestampFrame extends BaseFrame {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.session.timestamp", 0L);
        jsonObject.put("fl.initial.timestamp", 0L);
        jsonObject.put("fl.continue.session.millis", 0L);
        return jsonObject;
    }
}
