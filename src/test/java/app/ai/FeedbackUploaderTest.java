/*
 * Posts form fields through FeedbackUploader and waits for the test server from FeedServerRule to
 * record them.
 */
package app.ai;

import static org.junit.Assert.assertEquals;

import feedserver.FeedServerRule;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUploaderTest {

    @Rule
    public final FeedServerRule feed = new FeedServerRule();

    @Test
    public void feedbackPostIsStoredByServer() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        // The value includes &, = and / so that a correct form encoding and decoding is needed for
        // the fields to match.
        fields.put("feedback", "Colours & faces look great = 5/5");
        fields.put("is_vip", "false");
        FeedbackUploader.post("https://api.example/aiart/feedback", fields);
        long end = System.currentTimeMillis() + 10_000;
        // The post completes off the test thread, so the test polls every 10 ms for up to 10
        // seconds. If nothing arrives, get(0) throws and the test fails.
        while (feed.server.getFeedback().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(fields, feed.server.getFeedback().get(0));
    }
}
