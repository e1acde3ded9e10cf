/*
 * Runs BitmapLoadTask synchronously on a 400 x 300 PNG written to the cache folder and checks the
 * scaled bitmap delivered through BitmapCallbackWrapper. The loader's fields are set directly
 * before the task runs, and the main looper is idled before the result is read.
 */
package bitmaploader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    @Test
    public void thePhotoIsLoadedWithItsLongestSideAtMostMaxSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapLoader loader = new BitmapLoader();
        loader.context = RuntimeEnvironment.getApplication();
        loader.uri = Uri.fromFile(file);
        loader.maxSize = 150;
        loader.sampleMode = 1;
        Bitmap[] loaded = new Bitmap[1];
        loader.callback = new BitmapCallbackWrapper(bitmap -> loaded[0] = bitmap);
        new BitmapLoadTask(loader).run();
        // Idling the main looper runs whatever the task left queued there, which is where
        // loaded[0] gets filled.
        shadowOf(Looper.getMainLooper()).idle();

        // The longest side, 400, is brought down to maxSize 150 and the height keeps the ratio:
        // 300 × 150 / 400 = 112.5, rounded to 113.
        assertEquals(150, loaded[0].getWidth());
        assertEquals(113, loaded[0].getHeight());
    }
}
