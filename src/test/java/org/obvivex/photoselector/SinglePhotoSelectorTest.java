/*
 * Exercises the single-photo picker under Robolectric against a fake media store. The tests cover
 * the grid listing with its camera tile, album switching from the title bar, picking a photo,
 * taking one with the camera, and the empty and unmounted-storage cases. Picker records whatever
 * the activity hands to its callbacks so the tests can assert on it. openWithPhotos waits for the
 * grid fragment and its adapter before returning. Storage is mounted in setUp, so a test that
 * needs it removed changes it after opening.
 */
package org.obvivex.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helper.CameraFileHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;
import org.obvivex.photoselector.view.ZhangPhilListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorTest {

    /**
     * Keeps the last value from each callback; each field stays null until its callback runs.
     */
    public static class Picker extends SinglePhotoSelectorActivity {
        Uri picked;
        Uri captured;
        String error;

        @Override
        public void onPhotoPicked(Uri result) {
            picked = result;
        }

        @Override
        public void onPhotoCaptured(Uri cameraOut) {
            captured = cameraOut;
        }

        @Override
        public void onPhotoMissing() {
        }

        @Override
        public void showError(String errMessage) {
            error = errMessage;
        }
    }

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private Picker openWithPhotos() throws Exception {
        // Three photos in two folders, with 300 the newest, so the grid order after the camera
        // tile is c2, c1, d1.
        FakeMediaStore.addPhoto("/storage/emulated/0/Download/d1.jpg", 100);
        FakeMediaStore.addPhoto("/storage/emulated/0/DCIM/Camera/c1.jpg", 200);
        FakeMediaStore.addPhoto("/storage/emulated/0/DCIM/Camera/c2.jpg", 300);
        final Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        FakeMediaStore.await(() -> picker.gridFragment != null && picker.gridFragment.adapter != null);
        return picker;
    }

    private PhotoItemView cell(SinglePhotoSelectorActivity picker, int position) {
        return (PhotoItemView) picker.gridFragment.adapter.getView(position, null, picker.gridFragment.gridView);
    }

    @Test
    public void listsAllPhotosNewestFirstWithCameraTileFirst() throws Exception {
        Picker picker = openWithPhotos();
        PhotoGridAdapter adapter = picker.gridFragment.adapter;
        // Three photos plus the camera tile make four entries, with the tile at 0.
        assertEquals(4, adapter.getCount());
        assertTrue(((ImageMediaItem) adapter.getItem(0)).isCamera);
        assertEquals("/storage/emulated/0/DCIM/Camera/c2.jpg", ((ImageMediaItem) adapter.getItem(1)).filePath);
        assertEquals("/storage/emulated/0/Download/d1.jpg", ((ImageMediaItem) adapter.getItem(3)).filePath);
        // The camera view shows on the tile's cell and is hidden on a photo cell.
        assertEquals(View.VISIBLE, cell(picker, 0).cameraView.getVisibility());
        assertEquals(View.GONE, cell(picker, 1).cameraView.getVisibility());
    }

    @Test
    public void titleBarListsAlbumsAndSwitchesAlbum() throws Exception {
        final Picker picker = openWithPhotos();
        picker.findViewById(R.id.top_title_layout).performClick();
        // The album adapter may not exist right after the tap, so wait for it.
        FakeMediaStore.await(() -> picker.photoAdapter != null);
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        // Three albums: all photos first, then Camera, with Download at position 2.
        assertEquals(3, picker.photoAdapter.getCount());
        assertEquals("All photos", picker.photoAdapter.getTitle(0));
        assertEquals("Camera", picker.photoAdapter.getTitle(1));

        // Choosing album 2 renames the title bar and rebuilds the grid as the camera tile plus d1,
        // the only Download photo.
        picker.listView.performItemClick(null, 2, 2);
        PhotoGridAdapter adapter = picker.gridFragment.adapter;
        assertEquals("Download", picker.titleView.getText().toString());
        assertEquals(2, adapter.getCount());
        assertTrue(((ImageMediaItem) adapter.getItem(0)).isCamera);
        assertEquals("/storage/emulated/0/Download/d1.jpg", ((ImageMediaItem) adapter.getItem(1)).filePath);
    }

    @Test
    public void tapOnPhotoHandsItsUri() throws Exception {
        Picker picker = openWithPhotos();
        // Position 2 is c1, the second newest photo, so its file Uri is handed to onPhotoPicked.
        cell(picker, 2).imageView.performClick();
        assertEquals(Uri.fromFile(new File("/storage/emulated/0/DCIM/Camera/c1.jpg")), picker.picked);
    }

    @Test
    public void cameraTileCapturesAndHandsTheFile() throws Exception {
        Picker picker = openWithPhotos();
        cell(picker, 0).cameraView.performClick();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);

        // No file exists at the output path yet, so the result reports pic_not_exist through
        // showError and onPhotoCaptured is not called.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(picker.getString(R.string.pic_not_exist), picker.error);
        assertEquals(null, picker.captured);

        // Once the file exists, a result for the same intent hands the file Uri to
        // onPhotoCaptured.
        Files.write(new File(CameraFileHelper.photoPath).toPath(), new byte[]{1});
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(new File(CameraFileHelper.photoPath)), picker.captured);
    }

    @Test
    public void listViewPassesScrollsOnToItsListener() {
        final List<Integer> states = new ArrayList<>();
        ZhangPhilListView list = new ZhangPhilListView(RuntimeEnvironment.getApplication());
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                states.add(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                states.add(-1);
            }
        });
        // Setting a listener is expected to report exactly one onScroll at once, recorded as -1,
        // and no scroll-state change. Anything else means the list drops or alters the listener's
        // calls.
        assertEquals(Arrays.asList(-1), states);
    }

    @Test
    public void cameraNeedsMountedStorage() throws Exception {
        Picker picker = openWithPhotos();
        // Storage is removed after the grid has loaded, so it is the camera tap that meets the
        // change and reports sd_not_exist through showError.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        cell(picker, 0).cameraView.performClick();
        assertEquals(picker.getString(R.string.sd_not_exist), picker.error);
    }

    @Test
    public void noPhotosSaysNoPicture() throws Exception {
        // No photos are added here, so the picker should show the No picture! toast and leave its
        // grid fragment unadded.
        Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        // The toast does not appear during setup, so wait for it rather than read it at once.
        FakeMediaStore.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No picture!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.gridFragment != null && picker.gridFragment.isAdded());
    }
}
