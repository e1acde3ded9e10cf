/*
 * Checks the remote config singleton's built-in defaults and its empty answers for an unknown key:
 * an empty string, 0 as a long, value source 0, and a DialogCounter roll that comes out false.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.DialogCounter;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void answersShippedDefaultsAndEmptyForUnknownKeys() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals("2", config.getString("billing_day_max_times"));
        assertEquals(30L, config.getLong("billing_main_rate"));
        // This key holds JSON text, which is parsed here to read one field.
        assertEquals(3, new JSONObject(config.getString("create_dialog_info")).getInt("max_times_show"));

        assertEquals("", config.getString("no_such_key"));
        assertEquals(0L, config.getLong("no_such_key"));
        assertEquals(0, config.getValue("no_such_key").source);
        assertEquals(false, DialogCounter.rollChance(config.getString("no_such_key")));
    }
}
