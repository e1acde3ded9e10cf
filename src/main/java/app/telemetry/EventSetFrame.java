/*
 * Frame reporting how many events a set holds and whether the set is complete. toJson adds both
 * values next to the version key.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventSetFrame extends BaseFrame {
    public final int eventCount;
    public final boolean eventSetComplete;

    public EventSetFrame(int eventCount, boolean eventSetComplete) {
        this.eventCount = eventCount;
        this.eventSetComplete = eventSetComplete;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.event.count", eventCount);
        jsonObject.put("fl.event.set.complete", eventSetComplete);
        return jsonObject;
    }
}
