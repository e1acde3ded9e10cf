package feedserver;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import network.NetworkRequester;
import network.RequestCacheConfig;

/** Runs the feed server stand-in on a free port of 127.0.0.1 for a test, with the app's requests pointed at it and uncached. */
public class FeedServerRule extends ExternalResource {

    public FeedServer server;

    @Override
    protected void before() throws IOException {
        start();
        RequestCacheConfig.getInstance(RuntimeEnvironment.getApplication()).expireMillis = 0;
    }

    public void start() throws IOException {
        server = new FeedServer(0);
        System.setProperty(NetworkRequester.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(NetworkRequester.SERVER_PROPERTY);
    }
}
