/*
 * A JUnit rule that, before each test, starts a FeedServer on port 0 and stores its base URL under
 * NetworkRequester.SERVER_PROPERTY. It also sets the request cache expiry to zero. After the test
 * it stops the server and clears the property. waitFor lets tests block on results that the app
 * delivers through the main looper.
 */
package feedserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import network.NetworkRequester;
import network.RequestCacheConfig;

/** Runs the feed server stand-in on a free port of 127.0.0.1 for a test, with the app's requests pointed at it and uncached. */
public class FeedServerRule extends ExternalResource {

    public FeedServer server;

    @Override
    protected void before() throws IOException {
        start();
        // Zero expiry sends every request to the server; a test that wants caching raises it
        // afterwards, as NetworkRequesterTest does with 60_000.
        RequestCacheConfig.getInstance(RuntimeEnvironment.getApplication()).expireMillis = 0;
    }

    public void start() throws IOException {
        server = new FeedServer(0);
        System.setProperty(NetworkRequester.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        // Clearing the property keeps the stopped server's URL from leaking into the next test.
        System.clearProperty(NetworkRequester.SERVER_PROPERTY);
    }

    /** Waits up to 10 s for done, running what the app's worker threads post to the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The loop also ends on timeout, so this final check is what turns a timeout into a
        // failure.
        assertTrue("timed out", done.getAsBoolean());
    }
}
