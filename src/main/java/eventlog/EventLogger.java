/*
 * Puts value under the key "value" in a JSON object and passes that object with the event name to
 * EventTracker. A null value leaves the object empty, and the event is still sent.
 */
package eventlog;

import analytics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs an event with one string value, through the app's event tracker. */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEvent(String eventName, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("value", value);
        } catch (JSONException ignored) {
        }
        EventTracker.track(eventName, properties);
    }
}
