package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the ThinkingData SDK (not served here): keeps and logs what it is given. */
public final class TDAnalytics {

    public static final List<String> trackedEvents = new ArrayList<>();
    private static final String distinctId = UUID.randomUUID().toString();

    private TDAnalytics() {
    }

    /**
     * Nothing is sent here, unlike the SDK, which uploads events to its server.
     */
    public static void track(String eventName, JSONObject properties) {
        trackedEvents.add(eventName);
        Log.d("TDAnalytics", eventName + " " + properties);
    }

    public static String getDistinctId() {
        return distinctId;
    }

    public static void enableThirdPartySharing(int types, Object extras) {
        Log.d("TDAnalytics", "third-party sharing " + types + " " + extras);
    }
}
