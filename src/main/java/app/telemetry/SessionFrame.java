/*
 * Frame carrying a session id, its elapsed start and end times, and a state code, all written next
 * to the version key.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionFrame extends BaseFrame {

    public final long sessionId;

    public final long elapsedStartTime;

    public final long elapsedEndTime;

    public final int currentState;

    public SessionFrame(long sessionId, long elapsedStartTime, long elapsedEndTime, int currentState) {
        this.sessionId = sessionId;
        this.elapsedStartTime = elapsedStartTime;
        this.elapsedEndTime = elapsedEndTime;
        this.currentState = currentState;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.session.id", this.sessionId);
        jsonObject.put("fl.session.elapsed.start.time", this.elapsedStartTime);
        long endTime = this.elapsedEndTime;
        // The end time is written only when it is not before the start time. For example, a start
        // of 500 with an end of 0 leaves out the key, while an end of 500 keeps it.
        if (endTime >= this.elapsedStartTime) {
            jsonObject.put("fl.session.elapsed.end.time", endTime);
        }
        jsonObject.put("fl.session.id.current.state", this.currentState);
        return jsonObject;
    }
}
