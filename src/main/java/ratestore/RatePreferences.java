/*
 * Opens the private rate_preferences SharedPreferences file once per object. instance is a shared
 * slot that stays null until assigned.
 */
package ratestore;

import android.content.Context;
import android.content.SharedPreferences;

/** The rating counters' one preferences file (app entries, share-screen entries, has rated). */
public final class RatePreferences {

    public static RatePreferences instance;

    public final SharedPreferences prefs;

    public RatePreferences(Context context) {
        prefs = context.getSharedPreferences("rate_preferences", Context.MODE_PRIVATE);
    }
}
