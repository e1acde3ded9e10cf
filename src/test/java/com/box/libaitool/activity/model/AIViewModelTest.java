/*
 * Tests AIViewModel's generate flow with one source bitmap first in resultList and a template
 * listing the types anime and comic. Results are appended to resultList, failures go to
 * imageError, and generating turns FALSE when a task ends, which awaitIdle polls for while idling
 * the main looper. Calls that differ only in their second argument, 0 and 1, are expected to give
 * different looks.
 */
package com.box.libaitool.activity.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.box.libaitool.activity.AITemplateBean;

import org.aurona.aiimage.AIImageError;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIViewModelTest {

    /**
     * Builds a model holding one source picture and a two-type template, the state generate needs.
     */
    private static AIViewModel withSource(Bitmap source) throws Exception {
        AIViewModel vm = new AIViewModel();
        List<Bitmap> list = new ArrayList<>();
        list.add(source);
        vm.resultList.setValue(list);
        AITemplateBean template = new AITemplateBean();
        template.setAi_types(new JSONArray("[\"anime\",\"comic\"]"));
        vm.template.setValue(template);
        return vm;
    }

    /** Left half black, right half white. */
    private static Bitmap halves() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 20; x++) {
                b.setPixel(x, y, Color.BLACK);
            }
        }
        return b;
    }

    private static void awaitIdle(AIViewModel vm) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, until generating is exactly FALSE;
        // null, as before any task, or TRUE keeps waiting.
        for (int i = 0; i < 500 && !Boolean.FALSE.equals(vm.generating.getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLookIsAppendedAfterTheSourceAndFollowsTheSourcePicture() throws Exception {
        Bitmap source = halves();
        AIViewModel vm = withSource(source);
        vm.generate(5, 0);
        awaitIdle(vm);
        vm.generate(5, 1);
        awaitIdle(vm);

        List<Bitmap> results = vm.resultList.getValue();
        // Two runs give three entries: the untouched source, then one result per run in order.
        assertEquals(3, results.size());
        assertEquals(source, results.get(0));
        Bitmap first = results.get(1);
        assertEquals(40, first.getWidth());
        assertEquals(30, first.getHeight());
        // dark stays dark and light stays light; the second type gives another look
        assertNotEquals(first.getPixel(5, 15), first.getPixel(35, 15));
        assertNotEquals(first.getPixel(35, 15), results.get(2).getPixel(35, 15));
        assertNull(vm.imageError.getValue());
    }

    @Test
    public void aPictureWithoutAnyDetailIsRefusedAsNoFace() throws Exception {
        Bitmap plain = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // An even gray bitmap has no detail, which the model reports as a server error with
        // reference code 1006 while appending nothing.
        plain.eraseColor(Color.GRAY);
        AIViewModel vm = withSource(plain);
        vm.generate(5, 0);
        awaitIdle(vm);

        AIImageError error = vm.imageError.getValue();
        assertEquals(AIImageError.AIImageErrorCode.AIIMAGE_SERVER_ERROR, error.mCode);
        assertEquals(1006, error.mRefCode);
        assertEquals(1, vm.resultList.getValue().size());
    }

    @Test
    public void aCancelledTaskDeliversNothing() throws Exception {
        AIViewModel vm = withSource(halves());
        vm.generate(5, 0);
        // Cancelling right after starting must leave the list and the error untouched; the 300 ms
        // sleep gives a late result time to arrive, so the checks show it was dropped.
        vm.cancel();
        Thread.sleep(300);
        awaitIdle(vm);

        assertFalse(vm.generating.getValue());
        assertEquals(1, vm.resultList.getValue().size());
        assertNull(vm.imageError.getValue());
    }

    @Test
    public void noSourcePictureGivesTheNullListThatAsksToReselect() {
        // Without a source list generate returns at once: resultList and generating both stay
        // null, and generating is never set to false.
        AIViewModel vm = new AIViewModel();
        vm.generate(5, 0);
        assertNull(vm.resultList.getValue());
        assertNull(vm.generating.getValue());
    }
}
