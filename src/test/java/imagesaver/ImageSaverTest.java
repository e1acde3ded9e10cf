/*
 * Saves a solid blue 12×10 bitmap through ImageSaver into the public Pictures folder. It pumps the
 * main looper until the save callback hands back a Uri, then decodes the file at that Uri's path
 * to check its size and colour.
 */
package imagesaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {

    @Test
    public void theSavedPictureIsInPicturesAndReadableByItsUriPath() throws Exception {
        Bitmap result = Bitmap.createBitmap(12, 10, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.BLUE);
        // A one-slot array lets the lambda store the Uri, since a captured local must be
        // effectively final.
        Uri[] saved = new Uri[1];
        ImageSaver.saveBitmap(RuntimeEnvironment.getApplication(), result, SaveDIR.PICTURES, Bitmap.CompressFormat.PNG, uri -> saved[0] = uri);
        // At most 300 rounds of 10 ms, about 3 s; each idle runs callbacks posted to the main
        // looper.
        for (int i = 0; i < 300 && saved[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(saved[0].getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        Bitmap read = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(12, read.getWidth());
        // (6, 5) is the centre of the 12×10 image, and PNG is lossless, so the colour must match
        // exactly.
        assertEquals(Color.BLUE, read.getPixel(6, 5));
    }
}
