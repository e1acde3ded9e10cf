/*
 * Feeds hand-written JSON into the cache and checks how parseConfig and pickLevels choose a group
 * by its weight. Each test sets the shared context and overwrites the cached JSON, so it runs on
 * its own config whatever the test order.
 */
package ad.userlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppState;

/** The app's start (which loads the shipped asset on the executor) is left out so the config is the test's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdGroupConfigTest {

    @Test
    public void picksGroupsByWeightAndNeverAWeightOfZero() {
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        AdConfigCache.getInstance().configJson = "{\"base_intad\":{\"group_count\":\"3\","
                + "\"group1\":{\"group_rate\":\"0\",\"level_count\":\"1\",\"level1\":\"a,0000000000000001\"},"
                + "\"group2\":{\"group_rate\":\"1\",\"level_count\":\"1\",\"level1\":\"b,0000000000000002\"},"
                + "\"group3\":{\"group_rate\":\"3\",\"level_count\":\"2\",\"level1\":\"c,0000000000000003\",\"level2\":\"d,0000000000000004\"}}}";
        AdGroupConfig config = AdGroupConfig.parseConfig("base_intad");
        Map<String, Integer> picks = new HashMap<>();
        // Weights 0, 1 and 3 mean about 1000 of 4000 picks go to b and 3000 to c. The standard
        // deviation for b is about 27, and the ratio bounds 2.4 and 3.8 lie over six deviations
        // away.
        for (int i = 0; i < 4000; i++) {
            List<AdGroupConfig.AdLevel> levels = config.pickLevels();
            picks.merge(levels.get(0).name, 1, Integer::sum);
        }
        // A null entry means a was never picked even once, because merge only creates keys for
        // names it has counted.
        assertEquals(null, picks.get("a"));
        double ratio = picks.get("c") / (double) picks.get("b");
        assertTrue("ratio " + ratio, ratio > 2.4 && ratio < 3.8);
    }

    @Test
    public void aMissingLaterGroupLeavesTheParsedOnesToPickFrom() {
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        // group_count says 2 but only group1 is present, so parsing must skip the missing group
        // instead of failing.
        AdConfigCache.getInstance().configJson = "{\"base_intad\":{\"group_count\":\"2\","
                + "\"group1\":{\"group_rate\":\"1\",\"level_count\":\"1\",\"level1\":\"a,0000000000000001\"}}}";
        assertEquals("a", AdGroupConfig.parseConfig("base_intad").pickLevels().get(0).name);
    }
}
