/*
 * Exercises AdGate's interstitial gate against the bundled ad config. setUp gives AppState the
 * test context, clears InterstitialManager's instances so each test starts without a cached
 * manager, loads the config asset synchronously with AdJsonLoader, and builds an activity to show
 * over. Each test calls AdGate, then drive runs the main looper until a load has started, and the
 * intad_config preferences show the outcome: the count under AdRules.getConfigKey() and
 * lastshowtime.
 */
package app.welvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import ad.userlevel.AdConfigCache;
import ad.userlevel.AdJsonLoader;
import app.AppState;
import app.interstitial.InterstitialManager;
import rules.AdRules;
import utils.SharedPrefHelper;

/** The app's start (which loads the same asset on the executor) is left out so the config is the test's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdGateTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.getInstance().context = app;
        InterstitialManager.instances.clear();
        new AdJsonLoader(app).run();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private String pref(String key) {
        return SharedPrefHelper.getString(app, "intad_config", key);
    }

    /** Runs the main looper, waiting for the ad config read on the executor when a load is due. */
    private void drive(boolean loadDue) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(150));
        InterstitialManager manager = InterstitialManager.getInstance();
        // Polls up to 500 times at 10 ms, about five seconds, until the manager is loading or has
        // an ad network; when no load is due the loop does not run.
        for (int i = 0; loadDue && i < 500 && !manager.isLoading && manager.adNetwork == null; i++) {
            Thread.sleep(10);
            looper.idle();
        }
        // Two more seconds of looper time let the load callbacks and any show complete.
        looper.idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsWithinTheRatesThenNotInsideTheCooldown() throws Exception {
        AdGate.showIfAllowed(activity, "save");
        drive(true);
        // The first call loads and shows, so the count goes from unset to 1 and lastshowtime is
        // written.
        assertEquals("1", pref(AdRules.getConfigKey()));
        String shownAt = pref("lastshowtime");
        assertNotEquals("", shownAt);

        // A second call right away falls inside the cooldown, so neither value changes and no load
        // is awaited.
        AdGate.showIfAllowed(activity, "save");
        drive(false);
        assertEquals("1", pref(AdRules.getConfigKey()));
        assertEquals(shownAt, pref("lastshowtime"));
    }

    @Test
    public void showsNothingPastTheDailyCap() throws Exception {
        // Seeding the count at 5 puts it past the daily cap, so AdGate refuses before loading, the
        // count stays and no show time is written.
        SharedPrefHelper.putString(app, "intad_config", AdRules.getConfigKey(), "5");
        AdGate.showIfAllowed(activity, "save");
        drive(false);
        assertEquals("5", pref(AdRules.getConfigKey()));
        assertEquals("", pref("lastshowtime"));
    }

    @Test
    public void aFailedUnitFallsThroughToTheNext() throws Exception {
        // One group with two levels; level1's unit cannot load, so the count of 1 can only come
        // from falling through to level2.
        AdConfigCache.getInstance().configJson = "{\"intad_config\":{\"Allinter_maxcount\":\"3\",\"Allinter_showtimes\":\"0\","
                + "\"SaveIn_Rate\":\"100\"},\"base_intad\":{\"group_count\":\"1\",\"group1\":{\"group_rate\":\"1\","
                + "\"level_count\":\"2\",\"level1\":\"broken,not-a-unit\",\"level2\":\"good,0123456789abcdef\"}}}";
        AdGate.showIfAllowed(activity, "save");
        drive(true);
        assertEquals("1", pref(AdRules.getConfigKey()));
    }

    @Test
    public void scheduleLoadsAnAdWithoutShowingIt() throws Exception {
        // scheduleInterstitial only preloads: an ad network is set but the count stays unwritten.
        AdGate.scheduleInterstitial(activity);
        drive(true);
        assertNotNull(InterstitialManager.getInstance().adNetwork);
        assertEquals("", pref(AdRules.getConfigKey()));
    }
}
