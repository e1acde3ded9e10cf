/*
 * Exercises a multi-photo picker activity under Robolectric over a fake media store of ten photos,
 * with a fresh activity for each test. Tests tap grid cells through views the adapter builds, then
 * read the choose bar, the counter text and the adapter's selection set. Grid position 0 is the
 * camera entry, so photo positions start at 1 and run newest first: position 1 is p10 and position
 * 10 is p1.
 */
package org.obvivex.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import helper.CameraFileHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectorTest {

    /** A multi picker as an app would subclass it. */
    public static class CollagePicker extends MultiPhotoSelectorActivity {
        List<ImageMediaItem> ready;

        @Override
        public void onPhotosReady() {
            ready = chooseBarView.getMediaItem();
        }
    }

    private CollagePicker picker;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
        // The second argument orders the grid, highest first, as the paths expected after tapping
        // positions 1 to 3 show.
        for (int i = 1; i <= 10; i++) {
            FakeMediaStore.addPhoto("/storage/emulated/0/DCIM/Camera/p" + i + ".jpg", i);
        }
        picker = Robolectric.buildActivity(CollagePicker.class).setup().get();
        // The grid is not there right after setup, so wait until the fragment and its adapter
        // exist before any test touches them.
        FakeMediaStore.await(() -> picker.gridFragment != null && picker.gridFragment.adapter != null);
    }

    /**
     * Builds a fresh cell for the position and clicks its image, so the adapter's own click
     * handling decides the outcome.
     */
    private void tap(int position) {
        PhotoGridAdapter adapter = picker.gridFragment.adapter;
        ((PhotoItemView) adapter.getView(position, null, picker.gridFragment.gridView)).imageView.performClick();
    }

    private List<String> chosenPaths() {
        List<String> paths = new ArrayList<>();
        for (ImageMediaItem item : picker.chooseBarView.getMediaItem()) {
            paths.add(item.filePath);
        }
        return paths;
    }

    @Test
    public void choosesUpToNineAndRefusesTheTenth() {
        // Positions 1 to 9 pick p10 down to p2, which fills the nine-photo limit.
        for (int i = 1; i <= 9; i++) {
            tap(i);
        }
        assertEquals(9, picker.chooseBarView.getItemCount());
        assertEquals("9/9 photos selected", picker.middleText.getText().toString());
        assertTrue(picker.gridFragment.adapter.selectedIds.contains(picker.chooseBarView.getMediaItem().get(0).id));
        // Cell 1 holds the selected p10 and shows its marker. Passing the same view back as
        // convertView for the camera entry at 0 must hide the marker again, so a recycled cell
        // keeps no stale mark.
        PhotoItemView cell = (PhotoItemView) picker.gridFragment.adapter.getView(1, null, picker.gridFragment.gridView);
        assertEquals(View.VISIBLE, cell.selectedText.getVisibility());
        picker.gridFragment.adapter.getView(0, cell, picker.gridFragment.gridView);
        assertEquals(View.GONE, cell.selectedText.getVisibility());

        // Position 10 is p1, the tenth photo, so it is refused with a toast and the bar stays at
        // nine.
        tap(10);
        assertEquals(9, picker.chooseBarView.getItemCount());
        assertEquals("You can choose up to 9 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removesFromTheBarAndHandsTheRestToOnPhotosReady() {
        tap(1);
        tap(2);
        tap(3);
        assertEquals(View.VISIBLE, picker.firstOkButton.getVisibility());
        // Taps at 1, 2 and 3 chose p10, p9 and p8. Deleting the second bar entry drops p9, which
        // leaves p10 and p8 in that order.
        View second = picker.chooseBarView.scrollView.container.getChildAt(1);
        second.findViewById(R.id.delete_icon).performClick();
        assertEquals("2/9 photos selected", picker.middleText.getText().toString());
        assertEquals(2, picker.gridFragment.adapter.selectedIds.size());

        picker.firstOkButton.performClick();
        assertEquals(2, picker.ready.size());
        assertEquals("/storage/emulated/0/DCIM/Camera/p10.jpg", picker.ready.get(0).filePath);
        assertEquals("/storage/emulated/0/DCIM/Camera/p8.jpg", picker.ready.get(1).filePath);
        assertEquals(chosenPaths().get(1), picker.ready.get(1).filePath);
    }

    @Test
    public void cameraShotJoinsTheBarAndUnmountedStorageIsReported() throws Exception {
        // With storage removed, tapping the camera entry is expected to show the missing-storage
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(0);
        assertEquals(picker.getString(R.string.sd_not_exist), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(0);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A one-byte file is written at the camera output path first, since a result with no file
        // there is reported as missing rather than added.
        Files.write(new File(CameraFileHelper.photoPath).toPath(), new byte[]{1});
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(1, picker.chooseBarView.getItemCount());
        assertEquals(Uri.fromFile(new File(CameraFileHelper.photoPath)), picker.chooseBarView.scrollView.getChoosedUris().get(0));
    }
}
