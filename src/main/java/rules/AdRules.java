/*
 * Decides whether an interstitial may be shown and fetched. A screen qualifies only while it is
 * alive and the user is known not to be VIP, and fetching also needs a connected network. Integer
 * rates from the ad config are turned into strings and rolled by DialogCounter. The day-stamped
 * key lets a stored show count start fresh each calendar day.
 */
package rules;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melnenia.generator.MelneNiaApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.userlevel.AdConfigReader;
import app.ai.DialogCounter;

/**
 * The interstitial rules: who may see ads, the percent rates of the ad config's "intad_config"
 * (a rate of 30 passes 30 % of the draws) and the prefs key of today's shown count.
 */
public final class AdRules {

    private AdRules() {
    }

    /** A live screen of a user who is not a subscriber. */
    public static boolean isAdAllowed(Activity activity) {
        // Boolean.FALSE.equals also rejects a VIP value that is still null, so no ads are allowed
        // until the VIP state is known.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && Boolean.FALSE.equals(MelneNiaApp.isVip.getValue());
    }

    /** An ad can only be fetched with a connection. */
    public static boolean isDeviceEligible(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as false; the activity itself must be
        // non-null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getLoadRate() {
        return AdConfigReader.getIntConfig("Allinter_loadrate");
    }

    public static boolean checkLoadRate(String rate) {
        return DialogCounter.rollChance(rate);
    }

    public static boolean isRateEnabled(String key) {
        // Turns the integer config value into its decimal string, e.g. 30 becomes "30", so the
        // same string roll used by checkLoadRate can take it.
        return checkLoadRate("" + AdConfigReader.getIntConfig(key));
    }

    /** The count key changes with the day, so the daily cap starts again each day. */
    public static String getConfigKey() {
        // The date uses the device's default time zone, so the key changes at local midnight and a
        // new day reads an unset count.
        return "intad_count_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
