/*
 * Frame carrying a long log counter, which toJson writes under its own key after the version key
 * from the base class.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLogCounterFrame extends BaseFrame {
    public final long logCounter;

    public FrameLogCounterFrame(long logCounter) {
        this.logCounter = logCounter;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.frame.log.counter", this.logCounter);
        return jsonObject;
    }
}
