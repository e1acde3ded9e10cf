package org.aurona.aiimage;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the AI image service (its server can't be had). It turns the input photo into a
 * stylised picture on its own worker thread: outlines where the brightness changes sharply,
 * flat colour bands elsewhere, tinted. The template type picks the number of bands and the
 * tint, so each type gives its own look of the same photo.
 * It fails as the service does: a picture with no detail at all (no face to find) is refused
 * with a server error, ref code 1006; work that overruns the request's time limit ends with a
 * network error.
 */
public class AIImageService {

    public interface Callback {
        void onResult(Bitmap result);

        void onError(AIImageError error);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "aiimage-service");
        t.setDaemon(true);
        return t;
    });

    /** Starts one request; the callback is called on the worker thread. */
    public Future<?> request(Bitmap input, String type, int timeoutSeconds, Callback callback) {
        long deadline = System.nanoTime() + timeoutSeconds * 1_000_000_000L;
        return WORKER.submit(() -> {
            try {
                callback.onResult(stylise(input, type == null ? "" : type, deadline));
            } catch (Failure f) {
                callback.onError(f.error);
            }
        });
    }

    static final class Failure extends Exception {
        final AIImageError error;

        Failure(AIImageError.AIImageErrorCode code, int refCode) {
            this.error = new AIImageError(code, refCode);
        }
    }

    static Bitmap stylise(Bitmap input, String type, long deadline) throws Failure {
        if (input == null || input.isRecycled()) {
            throw new Failure(AIImageError.AIImageErrorCode.AIIMAGE_HTTP_ERROR, 400);
        }
        int w = input.getWidth();
        int h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        int[] lum = new int[px.length];
        long sum = 0;
        long sumSq = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            lum[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            sum += lum[i];
            sumSq += (long) lum[i] * lum[i];
        }
        double mean = (double) sum / px.length;
        if (sumSq / (double) px.length - mean * mean < 4.0) {
            throw new Failure(AIImageError.AIImageErrorCode.AIIMAGE_SERVER_ERROR, AIImageError.REF_NO_FACE);
        }
        int seed = type.hashCode();
        int levels = 3 + Math.floorMod(seed, 4);
        float[] hsv = {Math.floorMod(seed >> 4, 360), 0.6f, 1f};
        int tint = Color.HSVToColor(hsv);
        int step = 255 / (levels - 1);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            if (System.nanoTime() > deadline) {
                throw new Failure(AIImageError.AIImageErrorCode.AIIMAGE_NETWORK_ERROR, 0);
            }
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int edge = Math.abs(lum[i] - lum[y * w + Math.min(x + 1, w - 1)])
                        + Math.abs(lum[i] - lum[Math.min(y + 1, h - 1) * w + x]);
                if (edge > 48) {
                    out[i] = Color.rgb(20, 20, 28);
                    continue;
                }
                int c = px[i];
                out[i] = Color.rgb(band(Color.red(c), step, Color.red(tint)),
                        band(Color.green(c), step, Color.green(tint)),
                        band(Color.blue(c), step, Color.blue(tint)));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int band(int value, int step, int tint) {
        int flat = Math.round(value / (float) step) * step;
        return Math.min(255, (flat * 7 + tint * 3) / 10);
    }
}
