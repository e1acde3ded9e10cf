package app.ai;

import static org.junit.Assert.assertEquals;

import feedserver.FeedServer;

import java.util.LinkedHashMap;
import java.util.Map;

import network.NetworkRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUploaderTest {

    @Test
    public void feedbackPostIsStoredByServer() throws Exception {
        FeedServer server = new FeedServer(0);
        System.setProperty(NetworkRequester.SERVER_PROPERTY, server.getBaseUrl());
        try {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("feedback", "Colours & faces look great = 5/5");
            fields.put("is_vip", "false");
            FeedbackUploader.post("https://api.example/aiart/feedback", fields);
            long end = System.currentTimeMillis() + 10_000;
            while (server.getFeedback().isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertEquals(fields, server.getFeedback().get(0));
        } finally {
            server.stop();
            System.clearProperty(NetworkRequester.SERVER_PROPERTY);
        }
    }
}
