/*
 * Checks the order of the callbacks the AdLoader singleton gives for a shown ad, recorded as
 * strings. The main looper is idled before each assertion so that queued steps run first.
 */
package rewardad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /**
     * Appends each callback's name to the shared list, in the order the calls arrive.
     */
    private static AdLoader.AdListener recorder(List<String> steps) {
        return new AdLoader.AdListener() {
            public void onAdOpened() { steps.add("opened"); }
            public void onLoadSuccess() { steps.add("loaded"); }
            public void onRewarded() { steps.add("rewarded"); }
            public void onAdClosed() { steps.add("closed"); }
            public void onCancelled() { steps.add("cancelled"); }
            public void onLoadFailed() { steps.add("failed"); }
        };
    }

    @Test
    public void aWatchedAdRewardsBeforeItClosesAndACancelledOneIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<String> steps = new ArrayList<>();
        AdLoader.getInstance().show(activity, 15000L, recorder(steps));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("opened", "loaded", "rewarded", "closed"), steps);

        steps.clear();
        AdLoader.getInstance().show(activity, 15000L, recorder(steps));
        // The flag is raised after show returns but before the looper runs. The expected run then
        // ends with cancelled right after opened, with no load or reward.
        AdLoader.getInstance().cancelled = true;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("opened", "cancelled"), steps);
    }
}
