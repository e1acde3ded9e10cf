/*
 * Encodes the form fields on the caller's thread, then sends them from a new daemon thread, so
 * post returns at once and never reports the outcome. The thread resolves the URL through
 * NetworkRequester.resolve, writes the body, reads the status code and only logs a warning for
 * HTTP errors or I/O failures.
 */
package app.ai;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import network.NetworkRequester;

/**
 * Sends the feedback form as an asynchronous, fire-and-forget HTTP POST
 * (application/x-www-form-urlencoded). The placeholder host goes to the server of the
 * "melnenia.server" setting (NetworkRequester.resolve).
 */
public final class FeedbackUploader {

    private static final String TAG = "FeedbackUploader";

    public static void post(final String url, final Map<String, String> fields) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Fields are joined in the map's iteration order with '&' between them; keys and
            // values are URL-encoded as UTF-8 and a null value becomes empty, so {name: "a b",
            // note: null} gives name=a+b&note=.
            body.append(body.length() > 0 ? "&" : "")
                    .append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(NetworkRequester.resolve(url)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                // Reading the code waits for the server's answer; connect and read each time out
                // after 15 seconds.
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code >= 400) {
                    Log.w(TAG, "feedback answered HTTP " + code);
                }
            } catch (IOException e) {
                Log.w(TAG, "feedback not sent", e);
            }
        }, TAG);
        // A daemon thread does not keep the process's JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }
}
