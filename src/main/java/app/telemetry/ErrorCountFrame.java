/*
 * Frame carrying an error count, which toJson writes under its own key next to the version key
 * from the base class.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCountFrame extends BaseFrame {

    public final int errorCount;

    public ErrorCountFrame(int errorCount) {
        this.errorCount = errorCount;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.error.count", this.errorCount);
        return jsonObject;
    }
}
