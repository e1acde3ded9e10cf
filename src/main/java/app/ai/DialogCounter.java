/*
 * Decides when to show a "create" dialog by comparing two counters in the "create_dialog"
 * SharedPreferences file with limits read as JSON from the "create_dialog_info" remote config
 * value. Callers advance the counters through incrementClickCount and incrementShowCount.
 * shouldShowDialog only reads them, so it returns the same answer until one of the counters
 * changes.
 */
package app.ai;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import org.json.JSONObject;

import remoteconfig.RemoteConfig;

public final class DialogCounter {
    // Shows the dialog once the click count reaches the first threshold and then every (interval + 1) clicks,
    // as long as it has been shown fewer than the configured maximum times.
    public static boolean shouldShowDialog(Context context) {
        try {
            RemoteConfig instance = RemoteConfig.getInstance();
            boolean shouldShow = false;
            String config = instance.getString("create_dialog_info");
            // Invalid JSON throws and ends in the catch, which returns false. Keys missing from
            // the JSON default to 0.
            JSONObject json = new JSONObject(config);
            int firstShowClicks = json.optInt("first_show_click_times", 0);
            int intervalClicks = json.optInt("internal_show_click_times", 0);
            int maxShows = json.optInt("max_times_show", 0);
            // A missing or zero max_times_show turns the dialog off entirely.
            if (maxShows == 0) {
                return false;
            }
            int clickCount = context.getSharedPreferences("create_dialog", Context.MODE_PRIVATE).getInt("click_create_times", 0);
            int showCount = context.getSharedPreferences("create_dialog", Context.MODE_PRIVATE).getInt("show_create_dialog_times", 0);
            // Example: with first_show_click_times 3 and internal_show_click_times 2 the test is
            // (clickCount - 3) % 3 == 0, which is true at clicks 3, 6, 9 and so on. An interval of
            // -1 divides by zero, and the catch then returns false.
            if (showCount < maxShows && clickCount >= firstShowClicks && (clickCount - firstShowClicks) % (intervalClicks + 1) == 0) {
                shouldShow = true;
            }
            return shouldShow;

        } catch (Exception e) {

            return false;

        }
    }

    /**
     * Returns true with a probability of chance percent. nextInt(100) + 1 is uniform over 1 to
     * 100, so "30" passes for draws 1 to 30. "0" or a negative value never passes, "100" or more
     * always passes, and text that is not an integer returns false.
     */
    public static boolean rollChance(String chance) {
        try {
            int percent = Integer.parseInt(chance);
            if (new Random().nextInt(100) + 1 <= percent) {
                return true;
            }
            return false;
        } catch (Exception e) {

            return false;

        }
    }

    public static void incrementClickCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("create_dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("click_create_times", sharedPreferences.getInt("click_create_times", 0) + 1);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public static void incrementShowCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("create_dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("show_create_dialog_times", sharedPreferences.getInt("show_create_dialog_times", 0) + 1);
        // Uses the same read, add one and commit steps as incrementClickCount, applied to the show
        // counter.
        editor.commit();
    }
}
