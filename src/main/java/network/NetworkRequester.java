/*
 * Fetches text by HTTP GET off the main thread and hands either the text or the failure to a
 * DataLoadCallback on the main thread. request() reads the shared RequestCacheConfig on the
 * caller's thread. On a pool thread it then either reads a fresh cache file, or rewrites the URL
 * through resolve(), downloads it with get() and stores the answer when caching is on. The cache
 * file is named from the URL as passed in, before resolve(), so one file serves that URL whichever
 * server it resolves to.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous HTTP GET with a response cache (RequestCacheConfig). The answer reaches the
 * callback on the main thread.
 * The app's placeholder hosts are served by the server set in the system property
 * "melnenia.server" (default http://127.0.0.1:8080), see resolve().
 */
public final class NetworkRequester {

    public static final String SERVER_PROPERTY = "melnenia.server";

    private static final List<String> PLACEHOLDER_HOSTS = Arrays.asList(
            "api.sample-host.example", "www.feed-host.example", "api.example", "app.example");

    private static final NetworkRequester INSTANCE = new NetworkRequester();

    /**
     * A cached pool starts a thread only when none is idle and reuses idle ones. Its threads are
     * daemons, so pending requests never keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NetworkRequester");
        t.setDaemon(true);
        return t;
    });

    public static NetworkRequester getInstance() {
        return INSTANCE;
    }

    /** Points a URL on one of the placeholder hosts at the server of the "melnenia.server" setting. */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        try {
            URL u = new URL(url);
            // The host must match exactly, so a subdomain or a different letter case is fetched as
            // written.
            if (!PLACEHOLDER_HOSTS.contains(u.getHost())) {
                return url;
            }
            String server = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080");
            return server.replaceAll("/+$", "") + u.getFile();
        } catch (IOException e) {
            // This also catches MalformedURLException, which is an IOException, so a URL that
            // cannot be parsed is returned unchanged.
            return url;
        }
    }

    public void request(Context context, final String url, final DataLoadCallback callback) {
        RequestCacheConfig config = RequestCacheConfig.getInstance(context);
        final long expireMillis = config.expireMillis;
        // url must not be null, since its hash names the cache file; two URLs with the same hash
        // share one file.
        final File cacheFile = new File(config.cacheDir(context), Integer.toHexString(url.hashCode()));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                final String data;
                // The cache is read only while the file is younger than expireMillis. With
                // expireMillis 0 it is neither read nor written.
                if (expireMillis > 0 && cacheFile.exists()
                        && System.currentTimeMillis() - cacheFile.lastModified() < expireMillis) {
                    data = new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
                } else {
                    data = get(resolve(url));
                    if (expireMillis > 0) {
                        cacheFile.getParentFile().mkdirs();
                        // If this write fails, the catch reports onError even though the download
                        // succeeded.
                        Files.write(cacheFile.toPath(), data.getBytes(StandardCharsets.UTF_8));
                    }
                }
                mainHandler.post(() -> callback.onSuccess(data));
            } catch (final Exception e) {
                // Any failure, whether in the cache read, the download or the write, reaches
                // onError on the main thread. data and e are final so the posted lambdas can
                // capture them.
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // A status of 400 or more throws before the body is read, so an error answer is never
            // cached.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response names.
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
