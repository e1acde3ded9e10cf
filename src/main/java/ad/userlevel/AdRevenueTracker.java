/*
 * Reports each MaxAd impression's revenue to up to three sinks, then keeps persisted cumulative
 * revenue totals for two remote-config-enabled schemes and emits named events when their
 * thresholds are reached. The static enabled, firebaseAnalytics and appEventsLogger fields choose
 * the sinks and must be set before calls. Every event, base or threshold, goes to the same set of
 * sinks. Totals live in the "UACPerf" shared preferences, so they survive restarts.
 */
package ad.userlevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import analytics.EventTracker;
import app.AppState;
import com.applovin.mediation.MaxAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigValue;

public final class AdRevenueTracker {

    public static FirebaseAnalytics firebaseAnalytics;
    public static AppEventsLogger appEventsLogger;
    public static boolean enabled;

    /**
     * Each active sink gets the same event name and four fields; the threshold schemes below run
     * regardless of which sinks are set.
     */
    public static void trackAdRevenue(@NonNull MaxAd ad) {
        if (enabled) {
            JSONObject revenue = new JSONObject();
            try {
                revenue.put("value", ad.getRevenue());
                revenue.put("currency", "USD");
                revenue.put("adNetwork", ad.getNetworkName());
                revenue.put("adFormat", ad.getFormat().getLabel());
                EventTracker.logEvent("Ad_Impression_Revenue", revenue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (firebaseAnalytics != null) {
            Bundle revenue = new Bundle();
            revenue.putDouble("value", ad.getRevenue());
            revenue.putString("currency", "USD");
            revenue.putString("adNetwork", ad.getNetworkName());
            revenue.putString("adFormat", ad.getFormat().getLabel());
            firebaseAnalytics.logEvent("Ad_Impression_Revenue", revenue);
        }

        if (appEventsLogger != null) {
            Bundle revenue = new Bundle();
            revenue.putDouble("value", ad.getRevenue());
            revenue.putString("currency", "USD");
            revenue.putString("adNetwork", ad.getNetworkName());
            revenue.putString("adFormat", ad.getFormat().getLabel());
            appEventsLogger.logEvent("Ad_Impression_Revenue", revenue);
        }

        // AppState's context must be available whenever either uac flag is on, since both schemes
        // read shared preferences through it.
        Context context = AppState.getInstance().context;

        double adValue = ad.getRevenue();

        // tROAS 2.5: cumulative revenue thresholds within time intervals
        if (RemoteConfig.getInstance().getValue("uac_25_enable").asLong() == 1) {
            SharedPreferences sp = context.getSharedPreferences("UACPerf", Context.MODE_PRIVATE);
            // Doubles are stored as raw long bits by putRevenue and decoded here; a missing key
            // counts as zero revenue.
            double adRevenueCache = sp.contains("UAC25AdRevenueCache") ? Double.longBitsToDouble(
                    sp.getLong("UAC25AdRevenueCache", 0L)) : 0d;
            long adRevenueStart = sp.getLong("UAC25AdRevenueStart", -1L);
            SharedPreferences.Editor editor = sp.edit();
            long now = System.currentTimeMillis();
            // The start time is written only when absent, so every later interval is measured from
            // the first revenue tracked under this scheme.
            if (adRevenueStart == -1L) {
                adRevenueStart = now;
                editor.putLong("UAC25AdRevenueStart", adRevenueStart);
                adRevenueCache = 0d;
            }
            // Keeping the total from before this ad lets each threshold fire only on the
            // impression that crosses it.
            double previousRevenue = adRevenueCache;
            adRevenueCache += adValue;
            putRevenue(editor, "UAC25AdRevenueCache", adRevenueCache);
            // The new total is queued for saving before thresholds are checked, so a later JSON
            // error does not lose revenue.
            editor.apply();

            // Expected as a JSON array of objects, each with an "interval" in days and a
            // "thresholds" array of objects holding "value" and "event".
            String configStr = RemoteConfig.getInstance().getString("uac_25_total_revenue_thresholds");
            if (TextUtils.isEmpty(configStr)) {
                Log.e("UserLevel", "Invalid tROAS 2.5 revenue thresholds");
            } else {
                try {
                    JSONArray thresholdConfig = new JSONArray(configStr);
                    if (thresholdConfig.length() == 0) {
                        Log.e("UserLevel", "Empty tROAS 2.5 revenue thresholds");
                    } else {
                        long today = new Date().getTime();
                        for (int i = 0; i < thresholdConfig.length(); i++) {
                            long interval = thresholdConfig.getJSONObject(i).getLong("interval");
                            // Only windows that are still open count: an interval of 7 is
                            // 604,800,000 ms, so its thresholds stop firing seven days after the
                            // start time.
                            if (today - adRevenueStart < interval * 24 * 60 * 60 * 1000) {
                                JSONArray thresholds = thresholdConfig.getJSONObject(i).getJSONArray("thresholds");
                                for (int j = 0; j < thresholds.length(); j++) {
                                    double threshold = thresholds.getJSONObject(j).getDouble("value");
                                    String eventName = thresholds.getJSONObject(j).getString("event");
                                    // With a threshold of 1.0, a total going from 0.9 to 1.1 fires
                                    // the event with value 1.1, and the next ad taking it to 1.3
                                    // does not. The same threshold listed under several open
                                    // intervals fires once per interval.
                                    if (previousRevenue < threshold && adRevenueCache >= threshold) {
                                        if (enabled) logJsonRevenueEvent(eventName, adRevenueCache);
                                        if (firebaseAnalytics != null) logFirebaseRevenueEvent(eventName, adRevenueCache);
                                        if (appEventsLogger != null) logFacebookRevenueEvent(eventName, adRevenueCache);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e("UserLevel", "Invalid tROAS 2.5 revenue thresholds json");
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other runtime error in this section is logged here too, so this scheme's
                    // threshold checks never throw out of trackAdRevenue.
                    Log.e("UserLevel", "tROAS 2.5 revenue thresholds log error");
                    e.printStackTrace();
                }
            }
        }

        // tROAS 3.0: single cumulative revenue threshold, reset once reached
        if (RemoteConfig.getInstance().getValue("uac_30_enable").asLong() == 1) {
            RemoteConfigValue thresholdValue = RemoteConfig.getInstance().getValue("uac_30_total_revenue_threshold");
            double threshold;
            // A value from the static source is treated as 0, which the check below rejects as
            // invalid, so the scheme does nothing.
            if (thresholdValue.source == RemoteConfigValue.SOURCE_STATIC) {
                threshold = 0d;
            } else {
                String thresholdStr = thresholdValue.asString();
                try {
                    threshold = Double.valueOf(thresholdStr);
                } catch (NumberFormatException e) {
                    // A non-numeric remote value throws out of trackAdRevenue, after the base
                    // events and the first scheme have already run.
                    throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.",
                            thresholdStr, "double"), e);
                }
            }
            if (threshold <= 0) {
                Log.e("UserLevel", "Invalid tROAS 3.0 revenue computing threshold");
            } else {
                SharedPreferences sp = context.getSharedPreferences("UACPerf", Context.MODE_PRIVATE);
                double adRevenueCache = sp.contains("UAC30AdRevenueCache") ? Double.longBitsToDouble(
                        sp.getLong("UAC30AdRevenueCache", 0L)) : 0d;
                adRevenueCache += adValue;
                SharedPreferences.Editor editor = sp.edit();
                // Reaching the threshold fires one event with the whole total and resets it to 0,
                // dropping any excess: with threshold 0.5, 0.45 stored and a 0.1 ad, the event
                // reports 0.55 and 0 is stored. The reset happens even when the event name is
                // empty.
                if (adRevenueCache >= threshold) {
                    String eventName = RemoteConfig.getInstance().getString("uac_30_total_revenue_event_name");
                    if (TextUtils.isEmpty(eventName)) {
                        Log.e("UserLevel", "Invalid tROAS 3.0 revenue event name");
                    } else {
                        if (enabled) logJsonRevenueEvent(eventName, adRevenueCache);
                        if (firebaseAnalytics != null) logFirebaseRevenueEvent(eventName, adRevenueCache);
                        if (appEventsLogger != null) logFacebookRevenueEvent(eventName, adRevenueCache);
                    }
                    putRevenue(editor, "UAC30AdRevenueCache", 0d);
                } else {
                    putRevenue(editor, "UAC30AdRevenueCache", adRevenueCache);
                }

                editor.apply();
            }
        }
    }

    /**
     * Callers check appEventsLogger for null first; this helper calls it directly.
     */
    public static void logFacebookRevenueEvent(String eventName, double value) {
        Bundle revenue = new Bundle();
        revenue.putDouble("value", value);
        revenue.putString("currency", "USD");
        appEventsLogger.logEvent(eventName, revenue);
    }

    /**
     * Same as the Facebook helper, but for firebaseAnalytics, which callers also null-check.
     */
    public static void logFirebaseRevenueEvent(String eventName, double value) {
        Bundle revenue = new Bundle();
        revenue.putDouble("value", value);
        revenue.putString("currency", "USD");
        firebaseAnalytics.logEvent(eventName, revenue);
    }

    /**
     * A JSON error is only printed, so the event is skipped without stopping the caller.
     */
    public static void logJsonRevenueEvent(String eventName, double value) {
        JSONObject revenue = new JSONObject();
        try {
            revenue.put("value", value);
            revenue.put("currency", "USD");
            EventTracker.logEvent(eventName, revenue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SharedPreferences has no double setter, so the exact bit pattern is stored as a long; the
     * caller must still apply the editor.
     */
    public static SharedPreferences.Editor putRevenue(SharedPreferences.Editor editor, String key, double value) {
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }
}
