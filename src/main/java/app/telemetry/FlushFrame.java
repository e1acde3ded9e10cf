/*
 * Frame describing a flush with a numeric code and a reason string, which toJson puts next to the
 * version key. Both fields stay mutable after construction.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrame extends BaseFrame {

    public int code;

    public String reason;

    public FlushFrame(int code, @NonNull String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.flush.frame.code", this.code);
        jsonObject.put("fl.flush.frame.reason", this.reason);
        return jsonObject;
    }
}
