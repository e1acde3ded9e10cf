/*
 * Writes a red bitmap as the cached look for "anime" at index 0, reads it back and then checks
 * that clearing the cache makes the same load return null.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookCacheTest {

    @Test
    public void aCachedLookIsReplayedUntilTheCacheIsCleared() throws Exception {
        // The app's start chooses the cache dir on a worker thread; a second initializer run beside
        // it could lose the mkdirs race and pick the other root.
        File looks = new File(Environment.getExternalStorageDirectory(), "Android/data/"
                + RuntimeEnvironment.getApplication().getPackageName() + "/cache/ai_look_cache");
        // Waits up to about 3 seconds, in 300 steps of 10 ms, for the start-up code to create the
        // folder and report it.
        for (int i = 0; i < 300 && !(looks.isDirectory() && looks.getPath().equals(LookCache.getCacheDir())); i++) {
            Thread.sleep(10);
        }
        assertEquals(looks.getPath(), LookCache.getCacheDir());
        assertTrue(looks.isDirectory());
        Bitmap look = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        look.eraseColor(Color.RED);
        // run() is called directly, so writing and loading finish on the test thread before the
        // asserts.
        new BitmapWriteTask("anime", 0, look).run();

        Bitmap[] loaded = new Bitmap[1];
        // The one-element array lets the lambda store its result, since a lambda cannot assign a
        // local variable.
        BitmapLoadCallback callback = bitmap -> loaded[0] = bitmap;
        new BitmapLoadTask(0, "anime", callback).run();
        assertEquals(8, loaded[0].getWidth());
        // The tolerances on the centre pixel allow for small shifts from encoding and decoding the
        // image.
        assertTrue(Color.red(loaded[0].getPixel(4, 3)) > 240 && Color.green(loaded[0].getPixel(4, 3)) < 16);

        LookCache.clear();
        // The callback is called again and overwrites the earlier bitmap with null.
        new BitmapLoadTask(0, "anime", callback).run();
        assertNull(loaded[0]);
    }
}
