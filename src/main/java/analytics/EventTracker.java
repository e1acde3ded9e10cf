/*
 * Static front for analytics: track forwards the event name and JSON properties to
 * TDAnalytics.track, and logEvent is a second name for the same call.
 */
package analytics;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONObject;

/** The app's one event tracker: each event goes to the ThinkingData tracker with its properties. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String eventName, JSONObject properties) {
        TDAnalytics.track(eventName, properties);
    }

    public static void logEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }
}
