/*
 * Sends requests through NetworkRequester while FeedServerRule points them at the local feed
 * server. Each request waits until a DataLoadCallback fires, then checks the data or error and the
 * thread it arrived on. One test raises the cache expiry and stops the server, to show that a
 * repeated URL is answered from cache while a new one fails.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import feedserver.FeedServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {

    /**
     * pageSize=2 and id 3001 are query values sent to the local server; the host shown is not
     * contacted directly.
     */
    private static final String LIST_URL = "https://www.feed-host.example/services/publish/getDataSourceById?id=3001&pageSize=2";

    @Rule
    public final FeedServerRule feed = new FeedServerRule();
    private final Context context = RuntimeEnvironment.getApplication();


    @Test
    public void homeLayoutFromServerReachesCallbackOnMainThread() throws Exception {
        Answer answer = request("https://api.sample-host.example/services/layout/get?package=" + context.getPackageName() + "&page=home");
        assertNull(answer.error);
        assertTrue(answer.data.contains("\"viewType\":\"banner\""));
        // Both callbacks must run on the main looper's thread, not on a worker thread.
        assertEquals(Looper.getMainLooper().getThread(), answer.thread);
    }

    @Test
    public void secondRequestWithinExpiryIsServedFromCache() throws Exception {
        // The rule set expiry to zero in before(); this test raises it to one minute.
        RequestCacheConfig.getInstance(context).expireMillis = 60_000;
        String first = request(LIST_URL).data;
        assertNotNull(first);
        // With the server down, any answer must come from the cache.
        feed.server.stop();
        assertEquals(first, request(LIST_URL).data);
        // Changing the id gives an uncached URL, which can only fail.
        assertNotNull(request(LIST_URL.replace("3001", "4001")).error);
    }

    @Test
    public void failureReachesErrorCallbackOnMainThread() throws Exception {
        Answer answer = request("https://api.example/services/publish/getDataSourceById?id=no-such-id");
        assertNull(answer.data);
        assertNotNull(answer.error);
        assertEquals(Looper.getMainLooper().getThread(), answer.thread);
    }

    private Answer request(String url) throws InterruptedException {
        Answer answer = new Answer();
        NetworkRequester.getInstance().request(context, url, answer);
        // thread is set by whichever callback fires, so it marks completion for success and error
        // alike.
        FeedServerRule.waitFor(() -> answer.thread != null);
        return answer;
    }

    private static final class Answer implements DataLoadCallback {
        String data;
        Exception error;
        Thread thread;

        @Override
        public void onSuccess(String data) {
            this.data = data;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(Exception e) {
            error = e;
            thread = Thread.currentThread();
        }
    }
}
