/*
 * Tests the crop editor view end to end on a 400 x 300 photo that is red on the left and blue on
 * the right: ratio buttons, dragging the overlay frame, the rotation ruler, saving with OK, and
 * cancel and back. After every change the overlay's cropViewRect and the image view's cropRect
 * must match, and photoCoversFrame checks that the image matrix keeps the photo under the whole
 * frame. The two counters record which listener callbacks fired.
 */
package com.box.adjust.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.box.adjust.crop.view.LibCrop_GestureCropImageView;
import com.box.adjust.crop.view.LibCrop_OverlayView;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibCrop_CutEditViewTest {

    private LibCrop_CutEditView cutView;
    private final AtomicInteger confirms = new AtomicInteger();
    private final AtomicInteger cancels = new AtomicInteger();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cutView = new LibCrop_CutEditView(activity);
        activity.setContentView(cutView);
        cutView.setOnCutViewListener(new LibCrop_CutEditView.CutViewListener() {
            @Override
            public void onCancel() {
                cancels.incrementAndGet();
            }

            @Override
            public void onConfirm() {
                confirms.incrementAndGet();
            }
        });
        // 400 x 300: left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        cutView.setCropBitmap(photo);
        // Idling runs the work queued while the bitmap was set, so every test starts from a
        // settled frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the photo, as shown, covers every corner of the crop frame. */
    private static boolean photoCoversFrame(LibCrop_GestureCropImageView image) {
        RectF r = image.cropRect;
        // The four frame corners, clockwise from top left, as x, y pairs.
        float[] frame = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
        Matrix inverse = new Matrix();
        // The inverse of the current image matrix maps view coordinates back to photo pixels, so
        // each corner can be compared with the photo's 400 x 300 bounds.
        image.currentImageMatrix.invert(inverse);
        inverse.mapPoints(frame);
        for (int i = 0; i < 8; i += 2) {
            // Half a pixel of slack absorbs float rounding at the edges.
            if (frame[i] < -0.5f || frame[i] > 400.5f || frame[i + 1] < -0.5f || frame[i + 1] > 300.5f) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void ratioButtonFramesItsRatioAndMarksItself() {
        // The starting frame is 4:3, the ratio of the 400 x 300 photo.
        assertEquals(4f / 3f, cutView.overlayView.cropViewRect.width() / cutView.overlayView.cropViewRect.height(), 0.01f);

        cutView.sixteenNineRadio.performClick();

        RectF frame = cutView.overlayView.cropViewRect;
        assertEquals(16f / 9f, frame.width() / frame.height(), 0.01f);
        // The same rectangle must reach the image view, or the photo would be fitted to an older
        // frame.
        assertEquals(frame, cutView.cropImageView.cropRect);
        assertTrue(photoCoversFrame(cutView.cropImageView));
        // The chosen button takes the new_home_bg_color color while the free button turns white;
        // currentMode holds the chosen button's id and freestyle cropping is off.
        int marked = cutView.getResources().getColor(R.color.new_home_bg_color);
        assertEquals(marked, cutView.sixteenNineRadio.getCurrentTextColor());
        assertEquals(Color.WHITE, cutView.freeRadio.getCurrentTextColor());
        assertEquals(R.id.rb_cut_sixteennine, cutView.currentMode);
        assertFalse(cutView.overlayView.freestyleCropEnabled);
    }

    @Test
    public void freeFrameDraggedByItsCornerIsWhatThePhotoWraps() {
        LibCrop_OverlayView overlay = cutView.overlayView;
        RectF before = new RectF(overlay.cropViewRect);
        long t = 0;
        // Pressing 2 px inside the top-left corner grabs it; moving by 60 and 40 shifts only the
        // left and top edges by that much, the others staying put.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, before.left + 2, before.top + 2, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, before.left + 62, before.top + 42, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, before.left + 62, before.top + 42, 0));

        assertEquals(new RectF(before.left + 60, before.top + 40, before.right, before.bottom), overlay.cropViewRect);
        // The dragged frame is passed on to the image view as well.
        assertEquals(overlay.cropViewRect, cutView.cropImageView.cropRect);
    }

    @Test
    public void rulerTurnsThePhotoAndRatioChangeLevelsIt() {
        // The ruler maps values to angles with 9 as the centre and 5° per unit: (13.5 − 9) × 5 =
        // 22.5°, 9 gives 0°, and 4.5 gives −22.5°.
        cutView.ruleView.setDefaultScaleValue(13.5f);
        assertEquals(22.5f, cutView.cropImageView.getCurrentAngle(), 0.1f);
        // After a second of looper time the turned photo must cover the frame again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(photoCoversFrame(cutView.cropImageView));

        cutView.ruleView.setDefaultScaleValue(9f);
        assertEquals(0f, cutView.cropImageView.getCurrentAngle(), 0.1f);

        cutView.ruleView.setDefaultScaleValue(4.5f);
        assertEquals(-22.5f, cutView.cropImageView.getCurrentAngle(), 0.1f);
        // Choosing a ratio levels the photo back to 0° and returns the ruler to its centre value
        // 9.
        cutView.oneOneRadio.performClick();
        assertEquals(0f, cutView.cropImageView.getCurrentAngle(), 0.1f);
        assertEquals(9f, cutView.ruleView.value, 0.01f);
    }

    @Test
    public void okWritesTheCroppedPhotoAndConfirms() throws Exception {
        cutView.oneOneRadio.performClick();
        cutView.okView.performClick();
        // The save does not finish within the click, so this polls up to 500 times at 10 ms for
        // onConfirm, idling the main looper each time.
        for (int i = 0; i < 500 && confirms.get() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, confirms.get());

        // Exactly one file is expected in the tmp folder of the app's external files.
        File[] files = new File(cutView.getContext().getExternalFilesDir(null), "tmp").listFiles();
        assertEquals(1, files.length);
        byte[] data = Files.readAllBytes(files[0].toPath());
        // JPEG data under the .jpg name
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertEquals((byte) 0xFF, data[0]);
        assertEquals((byte) 0xD8, data[1]);
        // the square middle of the photo at its own resolution: 300 x 300, red left, blue right
        Bitmap out = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The middle square spans photo x 50 to 350, so the red and blue border falls at x 150 of
        // the output, and 40 and 260 sample well inside each side.
        assertEquals(300, out.getWidth(), 1);
        assertEquals(300, out.getHeight(), 1);
        int left = out.getPixel(40, 150);
        int right = out.getPixel(260, 150);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
    }

    @Test
    public void cancelAndBackConfirmCallOnCancel() {
        // Cancel calls onCancel at once, without a dialog.
        cutView.cancelView.performClick();
        assertEquals(1, cancels.get());

        // Back opens a confirmation dialog whose negative button only closes it, leaving the count
        // at 1.
        cutView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels.get());

        cutView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back press is answered through the first dialog object; its positive button
        // calls onCancel, and OK never fired.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cancels.get());
        assertEquals(0, confirms.get());
    }
}
