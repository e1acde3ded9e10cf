/*
 * Base screen for picking one photo from local albums or taking a new one with the camera. On
 * startup init wires the views and loads albums in the background; the first album is shown in a
 * PhotoGridFragment with a camera placeholder as its first cell. Tapping the title toggles an
 * album list, which is loaded on first use and animated in and out; choosing an album swaps the
 * grid's data. A grid tap ends in onPhotoClicked, which either starts the camera with request code
 * 2 or reports the file URI; onActivityResult turns the camera result into onPhotoCaptured or
 * showError. Subclasses supply the four abstract hooks that receive these outcomes.
 */
package org.obvivex.photoselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import adapter.AlbumAdapter;

import helper.CameraFileHelper;
import helper.HideListAnimationListener;

import loader.PhotoLoader;
import loader.AlbumList;
import loader.LocalMediaLoader;
import loader.LoadCallback;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.activity.ProcessDialogFragment;

import util.DisplayUtils;

public abstract class SinglePhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridFragment.PhotoGridListener {
    public TextView titleView;
    public ListView listView;
    public AlbumAdapter photoAdapter;
    public ImageView titleArrow;
    public PhotoGridFragment gridFragment = null;
    /**
     * Stays -1 until an album is tapped; the title click reads it to restore the album title.
     */
    public int selectedPosition = -1;
    /**
     * When false, the title layout is hidden while the list is open rather than swapping the arrow
     * icon.
     */
    public boolean useArrowIcon = false;
    /**
     * Works as an open/closed toggle for the album list: the title click sets it true when opening
     * and false when closing, and the end of the album-tap animation also clears it.
     */
    public boolean animating = false;
    public int columnCount = 4;
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ps_single_selector);
        horizontalSpacing = verticalSpacing = DisplayUtils.dip2px(this, 3.0f);
        this.init();
        // gridFragment is set only by showPhotoGrid or an album tap, so these calls do something
        // only if a grid already exists when init returns.
        if (gridFragment != null) {
            gridFragment.setColumnCount(columnCount);
        }
        if (gridFragment != null) {
            gridFragment.setSpacing(horizontalSpacing, verticalSpacing);
        }
    }

    /**
     * Tears down in order: clears the image of every cell the grid adapter recorded, empties the
     * album list view, disposes the album adapter and nulls the references, then lets the
     * superclass finish.
     */
    @Override
    public void onDestroy() {
        if (gridFragment != null) {
            if (gridFragment.adapter != null) {
                for (PhotoItemView pv : gridFragment.adapter.itemViews.keySet()) {
                    pv.clearImage();
                }
            }
            gridFragment = null;
        }
        if (listView != null)
            listView.removeAllViewsInLayout();
        listView = null;

        if (photoAdapter != null) {
            photoAdapter.dispose();
        }
        photoAdapter = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Closes any progress dialog before the activity pauses.
        dismissProcess();
        super.onPause();
    }

    /**
     * Wires the back button, the title toggle and album taps, then starts the first album load,
     * whose callback builds the grid.
     */
    public final void init() {
        if (listView != null) {
            listView.removeAllViewsInLayout();
        }
        listView = null;

        GridView gridView = (GridView) findViewById(R.id.gridView);
        listView = (ListView) findViewById(R.id.listView1);
        titleView = (TextView) findViewById(R.id.tx_title);
        findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        titleArrow = (ImageView) findViewById(R.id.iv_title);
        findViewById(R.id.top_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening branch: shows a progress dialog, then either loads albums on first use
                // or reopens the list that was already built.
                if (animating == false) {
                    animating = true;
                    DialogFragment dialog = dialogFragment;
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                        dialogFragment = null;
                    }
                    // The dialog is added through its own transaction and committed with state
                    // loss allowed, so it does not throw after the state has been saved.
                    ProcessDialogFragment fragment = new ProcessDialogFragment();
                    dialogFragment = fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // set the flags that DialogFragment.show() would set
                    try {
                        Field field = DialogFragment.class.getDeclaredField("mDismissed");
                        field.setAccessible(true);
                        field.set(fragment, Boolean.FALSE);
                    } catch (NoSuchFieldException e) {
                        // A failed lookup is only printed, so the dialog is still added.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    try {
                        Field field = DialogFragment.class.getDeclaredField("mShownByMe");
                        field.setAccessible(true);
                        field.set(fragment, Boolean.TRUE);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(fragment, "process");
                    transaction.commitAllowingStateLoss();
                    // A null adapter means the album list was never built; bindPhotoData runs when
                    // the load finishes and then the loader is released.
                    if (photoAdapter == null) {
                        PhotoLoader.initialize(SinglePhotoSelectorActivity.this, new LocalMediaLoader());
                        PhotoLoader photoLoader = PhotoLoader.instance;
                        photoLoader.callback = new LoadCallback() {

                            @Override
                            public void onLoaded(AlbumList albumList) {
                                bindPhotoData(SinglePhotoSelectorActivity.this, albumList);
                                PhotoLoader.release();
                            }
                        };
                        photoLoader.load();
                    } else {
                        // The adapter already exists, so no loading is needed and the progress
                        // dialog is closed at once.
                        listView.setVisibility(View.VISIBLE);
                        dismissProcess();
                        if (useArrowIcon)
                            titleArrow.setImageResource(R.drawable.drop_up);
                        else
                            findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                        animateListIn();
                    }
                } else {
                    // Closing branch: plays the disappear animation and resets the arrow and
                    // title.
                    animating = false;
                    if (listView != null) {
                        Animation disappearAnim = AnimationUtils
                                .loadAnimation(
                                        SinglePhotoSelectorActivity.this,
                                        R.anim.disappear);
                        listView.startAnimation(disappearAnim);
                        disappearAnim.setAnimationListener(new HideListAnimationListener(SinglePhotoSelectorActivity.this));
                    }
                    titleArrow.setImageResource(R.drawable.drop_down);
                    // Any exception while fetching the title of selectedPosition is printed and
                    // the current title kept.
                    try {
                        String title = photoAdapter.getTitle(selectedPosition);
                        titleView.setText(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before the adapter exists is turned into a title click, which starts the
                // album load.
                if (photoAdapter == null) {
                    findViewById(R.id.top_title_layout).performClick();
                    return;
                }
                List<ImageMediaItem> tempList = (List<ImageMediaItem>) photoAdapter.getItem(position);

                if (tempList != null && tempList.size() > 0) {
                    // The first-element check stops a second camera placeholder from being added
                    // when the same list comes back.
                    if (!tempList.get(0).isCamera) {
                        ImageMediaItem cameraItem = new ImageMediaItem();
                        cameraItem.isCamera = true;
                        tempList.add(0, cameraItem);
                    }
                }

                selectedPosition = position;
                // The first album tap creates and adds the grid; later taps reuse it, resetting it
                // and showing it with the new data.
                if (gridFragment == null) {
                    // Passes a third of the screen width, e.g. 360 for a 1080 px screen.
                    gridFragment = PhotoGridFragment
                            .newInstance(DisplayUtils.getScreenWidth(SinglePhotoSelectorActivity.this) / 3);
                    gridFragment.setSpacing(horizontalSpacing, verticalSpacing);
                    gridFragment.setColumnCount(columnCount);
                    gridFragment.singleMode = true;
                    gridFragment.listener = SinglePhotoSelectorActivity.this;
                    gridFragment.clickListener = SinglePhotoSelectorActivity.this;
                    gridFragment.setData(tempList);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, gridFragment).commitAllowingStateLoss();
                } else {
                    gridFragment.reset();
                    gridFragment.listener = SinglePhotoSelectorActivity.this;
                    gridFragment.setData(tempList);
                    FragmentTransaction fm = getSupportFragmentManager()
                            .beginTransaction();
                    fm.show(gridFragment).commitAllowingStateLoss();
                }

                // The title shows the album that was just chosen.
                String title = photoAdapter.getTitle(position);
                titleView.setText(title);
                final Animation disappearAnim = AnimationUtils.loadAnimation(
                        SinglePhotoSelectorActivity.this,
                        R.anim.disappear);
                listView.startAnimation(disappearAnim);
                disappearAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        animating = false;
                        listView.clearAnimation();
                        listView.setVisibility(View.INVISIBLE);
                        if (useArrowIcon)
                            titleArrow
                                    .setImageResource(R.drawable.drop_down);
                        else
                            findViewById(R.id.top_title_layout).setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // The callback is set before load() is called. The loader is released inside it, after the
        // grid is built.
        PhotoLoader.initialize(this, new LocalMediaLoader());
        PhotoLoader photoLoader = PhotoLoader.instance;
        photoLoader.callback = new LoadCallback() {

            @Override
            public void onLoaded(AlbumList albumList) {
                showPhotoGrid(albumList);
                PhotoLoader.release();
                dismissProcess();
            }
        };
        photoLoader.load();
    }

    /**
     * Shows the first album, with a camera placeholder prepended when the album is not empty and
     * its first item is not already one. Any exception, such as get(0) on an empty album list,
     * ends in a "No picture!" toast.
     */
    public final void showPhotoGrid(AlbumList albumList) {
        if (albumList != null) {
            List<List<ImageMediaItem>> albums = albumList.getAlbums();
            try {
                if (albums.get(0).size() > 0) {
                    if (!albums.get(0).get(0).isCamera) {
                        ImageMediaItem cameraItem = new ImageMediaItem();
                        cameraItem.isCamera = true;
                        albums.get(0).add(0, cameraItem);
                    }
                }
                // Replaces any earlier grid reference and passes a quarter of the screen width,
                // e.g. 270 for a 1080 px screen.
                gridFragment = PhotoGridFragment
                        .newInstance(DisplayUtils.getScreenWidth(this) / 4);
                gridFragment.setSpacing(horizontalSpacing, verticalSpacing);
                gridFragment.setColumnCount(this.columnCount);
                gridFragment.singleMode = true;
                gridFragment.listener = this;
                gridFragment.clickListener = this;
                gridFragment.setData(albums.get(0));
                getSupportFragmentManager().beginTransaction().add(R.id.container, gridFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen and is consumed; for other keys super is called but false
        // is returned whatever it reports.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPhotoChecked(ImageMediaItem info) {
    }

    @Override
    public void onPhotoClicked(ImageMediaItem info) {
        // The camera placeholder opens the camera; any other item's file path becomes a file URI
        // for onPhotoPicked.
        if (info.isCamera) {
            openCamera();
        } else {
            Uri uri = Uri.fromFile(new File(info.filePath));
            if (uri == null) {
                onPhotoMissing();
                return;
            }
            onPhotoPicked(uri);
        }
    }

    /**
     * Receives the file URI of a photo chosen from the grid.
     */
    public abstract void onPhotoPicked(Uri result);

    /**
     * Receives the URI of a photo just taken, called only after the file was found to exist.
     */
    public abstract void onPhotoCaptured(Uri cameraOut);

    public abstract void onPhotoMissing();

    /**
     * Receives messages for missing storage or a missing captured file.
     */
    public abstract void showError(String errMessage);

    @Override
    public void onPhotoCountChanged(int number) {
    }

    /**
     * Static callback target for the album load. It always closes the progress dialog, then
     * attaches a new AlbumAdapter and animates the list in. photoAdapter is assigned even when
     * listView is null, so a later title click takes the already-loaded branch.
     */
    public static void bindPhotoData(SinglePhotoSelectorActivity activity,
                                     AlbumList albumList) {
        if (albumList != null) {
            activity.dismissProcess();

            List<List<ImageMediaItem>> photoList = albumList.getAlbums();

            activity.photoAdapter = new AlbumAdapter(activity);
            if (activity.listView != null) {
                activity.photoAdapter.albumList = albumList;
                activity.photoAdapter.mediaLists = photoList;
                activity.listView.setAdapter(activity.photoAdapter);
                activity.listView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.container).setVisibility(View.VISIBLE);
                if (activity.useArrowIcon)
                    activity.titleArrow.setImageResource(R.drawable.drop_up);
                else
                    activity.findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                activity.animateListIn();
            }

        } else {
            activity.dismissProcess();
            Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Plays the appear animation on the album list; the listener reacts to nothing.
     */
    public final void animateListIn() {
        Animation appearAnim = AnimationUtils.loadAnimation(this, R.anim.appear);
        listView.startAnimation(appearAnim);
        appearAnim.setAnimationListener(new EmptyAnimationListener());
    }

    public void openCamera() {
        // Needs mounted external storage; the output URI tells the camera app where to write, and
        // the write-permission flag lets it write there.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    CameraFileHelper.createOutputUri(SinglePhotoSelectorActivity.this));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 2 is the value onActivityResult checks.
            startActivityForResult(cameraIntent, 2);
        } else {
            String text = getResources().getString(R.string.sd_not_exist);
            showError(text);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only a successful result for request code 2; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {// camera
            // TextUtils.isEmpty also covers a null path, which ends in the toast.
            if (TextUtils.isEmpty(CameraFileHelper.photoPath)) {
                this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(SinglePhotoSelectorActivity.this, "Photo disappeared,please take another photo", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            File imageFile = new File(CameraFileHelper.photoPath);
            Uri uri = Uri.fromFile(imageFile);
            // The file is checked because a successful result alone does not show that the photo
            // was written.
            if (imageFile.exists()) {
                onPhotoCaptured(uri);
            } else {
                String text = getResources().getString(R.string.pic_not_exist);
                showError(text);
            }
        }
    }

}
