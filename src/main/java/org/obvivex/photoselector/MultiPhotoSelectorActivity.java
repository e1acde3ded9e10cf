/*
 * An abstract activity for picking up to maxCount photos from the device's albums or the camera.
 * onCreate wires the views and starts a PhotoLoader, whose callback builds the first grid from the
 * first album through populateGrid. Tapping an album in the list swaps the grid's data. Grid taps
 * come back through onPhotoSelected, which either launches the camera or adds a thumbnail to the
 * PhotoChooseBarView and then refreshes the count text, the ok buttons and the grid's chosen set.
 * A camera shot returns through onActivityResult, which feeds a file item into the same
 * onPhotoSelected path. Back handling closes the album list first, then the preview, then the
 * activity; onDestroy releases the adapter, the grid and the bar's bitmaps.
 */
package org.obvivex.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenrilix.melnenia.ai.generator.anime.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import adapter.AlbumAdapter;

import helper.CameraFileHelper;

import listener.OkClickListener;
import listener.RemoveClickListener;
import listener.TitleClickListener;

import runnables.ScrollToEndRunnable;

import loader.AlbumList;
import loader.LoadCallback;
import loader.LocalMediaLoader;
import loader.PhotoLoader;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;
import org.obvivex.photoselector.view.PhotoChooseScrollView;
import org.obvivex.photoselector.view.PhotoRemoveClickListener;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import util.DisplayUtils;

/**
 * Acts as both the grid's listener and its choose listener, so grid events and chosen-bar events
 * both land here; subclasses must supply onPhotosReady.
 */
public abstract class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridFragment.PhotoGridListener, PhotoChooseBarView.OnChooseClickListener {

    public ListView listView;
    public AlbumAdapter adapter;

    public TextView titleText;
    public ImageView titleArrow;

    public FrameLayout listContainer;
    public PhotoGridFragment gridFragment;
    public TextView middleText;
    public PhotoChooseBarView chooseBarView;
    public Button firstOkButton;
    public Button secondOkButton;
    public ImageView thirdOkButton;
    public View atTopView;
    public View removeButton;
    public View secondRemoveButton;
    public String selectedTextFormat;
    public String maxPhotoFormat;
    /**
     * The upper bound checked in onPhotoSelected, and the second argument of the "selected" and
     * "max" text formats.
     */
    public int maxCount = 9;

    /**
     * Pixel spacing between grid cells; onCreate sets it to 3dp before starting the loader, so
     * populateGrid already sees the converted value.
     */
    public int verticalSpacing = 0;
    public int horizontalSpacing = 0;
    /**
     * Passed to the grid as its column count; the cell size handed to
     * PhotoGridFragment.newInstance is a quarter of the screen width whatever this value is.
     */
    public int columnCount = 4;
    /**
     * A full-size preview overlay; tapping it or pressing back hides it again.
     */
    public ImageView albumPreview;
    /**
     * Layout variant "1", "2" or "3" last passed to updateButtons; onPhotoSelected passes it back
     * in. It starts as "1".
     */
    public String mode = "1";

    @Override
    public final void showPreview(ImageMediaItem item) {
        try {
            // Skips the memory cache, so each preview is decoded afresh rather than reusing a
            // cached bitmap.
            Glide.with(this).load(item.getContentUri()).apply(new RequestOptions().skipMemoryCache(true)).into(albumPreview);
            albumPreview.setVisibility(View.VISIBLE);
            // The hint is shown only for the first few previews
            int count = getSharedPreferences("BIT_PHOTO_COUNT", MODE_PRIVATE).getInt("BIT_PHOTO_NUMBER", 0);
            // A persistent counter bumped on every preview; commit writes synchronously, so the
            // re-read just below sees the new value. For example, a stored 2 becomes 3 and the
            // hint shows, while a stored 3 becomes 4 and it doesn't.
            SharedPreferences.Editor editor = getSharedPreferences("BIT_PHOTO_COUNT", MODE_PRIVATE).edit();
            editor.putInt("BIT_PHOTO_NUMBER", count + 1);
            editor.commit();
            if (getSharedPreferences("BIT_PHOTO_COUNT", MODE_PRIVATE).getInt("BIT_PHOTO_NUMBER", 0) <= 3){
                Toast.makeText(this, "Click the picture return to the album", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from the image load or the preferences is only printed, and the method
            // returns without the hint.
            e.printStackTrace();
        }
    }

    @Override
    public final void updateTopButton(int pos) {
        // The scroll-to-top button appears once the reported grid position is 3 or more and is
        // hidden for 0 to 2.
        if (pos > 2) {
            atTopView.setVisibility(View.VISIBLE);
        } else {
            atTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes one layer per press: an open album list first, then a visible preview, and only
     * when both are gone does it finish the activity.
     */
    public final void handleBack() {
        if (listContainer.getVisibility() == View.GONE) {
            if (albumPreview.getVisibility() == View.GONE) {
                finish();
            } else {
                albumPreview.setVisibility(View.GONE);
            }
        } else {
            // Resetting the arrow to the drop-down icon keeps the title in step with the closed
            // list.
            titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
            listContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        if (gridFragment != null) {
            gridFragment.reset();
        }
        gridFragment = null;

        if (chooseBarView != null) {
            PhotoChooseScrollView scrollView = chooseBarView.scrollView;
            if (scrollView != null) {
                // The bar keeps a bitmap for each thumbnail view; each entry's ImageButton is
                // detached from its image before the bitmap is recycled, so no view is left
                // drawing a recycled bitmap. The cast assumes every key is an ImageButton.
                HashMap<View, Bitmap> temp = scrollView.viewBitmaps;
                if (temp != null) {
                    Iterator<Map.Entry<View, Bitmap>> iterator = temp.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<View, Bitmap> item = iterator.next();
                        View view = item.getKey();
                        ((ImageButton) view).setImageBitmap(null);
                        Bitmap bmp = item.getValue();
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                    scrollView.viewBitmaps.clear();
                }

                if (scrollView.viewHolders != null) {
                    scrollView.viewHolders.clear();
                }
            }
            // Fields are nulled before super.onDestroy, so later callbacks find null references
            // rather than released views.
            chooseBarView.scrollView = null;
        }
        chooseBarView = null;
        super.onDestroy();
    }

    public final void showToast(String s) {
        Toast.makeText(MultiPhotoSelectorActivity.this, s, Toast.LENGTH_LONG).show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 0x02, the code onPhotoSelected uses for the
        // camera, is handled here; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x02) {
                // An empty CameraFileHelper.photoPath means there is no file to add, so the user
                // is asked to shoot again and nothing is selected.
                if (TextUtils.isEmpty(CameraFileHelper.photoPath)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MultiPhotoSelectorActivity.this, "Photo disappeared,please take another photo", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                File file = new File(CameraFileHelper.photoPath);
                Uri fileUri = Uri.fromFile(file);
                if (file.exists()) {
                    ImageMediaItem item = new ImageMediaItem();
                    item.rawUri = fileUri.toString();
                    item.contentUri = fileUri;
                    // hasDirectUri makes onPhotoSelected load contentUri, the file Uri built here,
                    // directly instead of calling getContentUri.
                    item.hasDirectUri = true;
                    onPhotoSelected(item);
                } else {
                    showToast(getResources().getString(R.string.pic_not_exist));
                }
            }
        }
    }

    /**
     * Records the layout variant and adjusts only that variant's controls: "2" moves the count
     * text 5dp from the left and swaps which remove button is visible, "3" lifts the scroll-to-top
     * button 220dp above the bottom. enabled decides whether that variant's ok button is shown.
     */
    public final void updateButtons(String mode, boolean enabled) {
        this.mode = mode;
        switch (mode) {
            case "1":
                if (enabled) {
                    firstOkButton.setVisibility(View.VISIBLE);
                } else {
                    firstOkButton.setVisibility(View.GONE);
                }
                break;
            case "2":
                ((FrameLayout.LayoutParams) middleText.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(this, 5f);
                secondRemoveButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                if (enabled) {
                    secondOkButton.setVisibility(View.VISIBLE);
                } else {
                    secondOkButton.setVisibility(View.GONE);
                }
                break;
            case "3":
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) atTopView.getLayoutParams();
                params.bottomMargin = DisplayUtils.dpToPx(this, 220f);

                if (enabled) {
                    thirdOkButton.setVisibility(View.VISIBLE);
                } else {
                    thirdOkButton.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; held-key repeats and every other key go to super,
        // yet false is returned for them whatever super reports.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which follows two lines
        // later.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ps_multi_selector);

        middleText = (TextView) findViewById(R.id.tx_middle);
        albumPreview = (ImageView) findViewById(R.id.album_preview);
        albumPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumPreview.setVisibility(View.GONE);
            }
        });
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.top_title_layout);
        titleLayout.setOnClickListener(new TitleClickListener(this));
        atTopView = this.findViewById(R.id.at_top);
        atTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridFragment != null) {
                    AbsListView gridView = gridFragment.gridView;
                    if (gridView != null) {
                        gridView.smoothScrollToPositionFromTop(0, 0);
                    }
                    atTopView.setVisibility(View.GONE);
                }
            }
        });
        listContainer = (FrameLayout) findViewById(R.id.container_list);
        listView = (ListView) this.findViewById(R.id.listView1);
        listView.setOnScrollListener(new NoOpScrollListener());

        removeButton = this.findViewById(R.id.bt_remove);
        secondRemoveButton = this.findViewById(R.id.bt_remove2);

        removeButton.setOnClickListener(new RemoveClickListener(this));
        secondRemoveButton.setOnClickListener(new RemoveClickListener(this));

        firstOkButton = (Button) this.findViewById(R.id.btOK_1);
        firstOkButton.setVisibility(View.GONE);
        secondOkButton = (Button) this.findViewById(R.id.btOK_2);
        secondOkButton.setVisibility(View.GONE);
        thirdOkButton = (ImageView) this.findViewById(R.id.btOK_3);
        thirdOkButton.setVisibility(View.GONE);
        firstOkButton.setOnClickListener(new OkClickListener(this));
        secondOkButton.setOnClickListener(new OkClickListener(this));
        thirdOkButton.setOnClickListener(new OkClickListener(this));

        selectedTextFormat = getResources().getString(R.string.photo_selected);
        maxPhotoFormat = getResources().getString(R.string.max_photo_selected);
        // The count text starts at zero of maxCount, for example 0 and 9 with the default limit.
        String text = String.format(selectedTextFormat, 0, maxCount);
        middleText.setText(text);
        verticalSpacing = horizontalSpacing = DisplayUtils.dpToPx(this, 3f);
        PhotoLoader.initialize(this, new LocalMediaLoader());
        PhotoLoader loader = PhotoLoader.instance;
        // The callback is set before load() so the result has a receiver; on arrival it builds the
        // grid, releases the loader singleton and dismisses the progress display.
        loader.callback = new LoadCallback() {
            @Override
            public void onLoaded(AlbumList imagePaths) {
                populateGrid(MultiPhotoSelectorActivity.this, imagePaths);
                PhotoLoader.release();
                dismissProcess();
            }
        };
        loader.load();
        titleText = (TextView) this.findViewById(R.id.tx_title);
        titleArrow = (ImageView) this.findViewById(R.id.iv_title);

        ImageView backButton = (ImageView) this.findViewById(R.id.btBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        chooseBarView = (PhotoChooseBarView) this.findViewById(R.id.photoChooseBarView1);
        chooseBarView.setOnChooseClickListener(this);
        // Selecting an album mutates the adapter's own list by inserting a camera placeholder at
        // index 0, so a later visit finds it there and doesn't add a second one; an empty album
        // gets none.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                List<ImageMediaItem> album = (List<ImageMediaItem>) adapter.getItem(position);

                // The first grid cell is a camera placeholder
                if (album != null && album.size() > 0) {
                    if (!album.get(0).isCamera) {
                        ImageMediaItem photoItem = new ImageMediaItem();
                        photoItem.isCamera = true;
                        album.add(0, photoItem);
                    }
                }
                atTopView.setVisibility(View.GONE);
                // The grid is created here only if populateGrid never made one, for example after
                // it failed; otherwise the existing fragment is reset, refilled and shown.
                if (gridFragment == null) {
                    // The cell size is a quarter of the screen width, for example 270px on a
                    // 1080px-wide screen.
                    gridFragment = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(MultiPhotoSelectorActivity.this) / 4);
                    gridFragment.setSpacing(horizontalSpacing, verticalSpacing);
                    gridFragment.setColumnCount(columnCount);
                    gridFragment.listener = MultiPhotoSelectorActivity.this;
                    gridFragment.chooseListener = MultiPhotoSelectorActivity.this;
                    gridFragment.setData(album);

                    getSupportFragmentManager().beginTransaction().add(R.id.container, gridFragment).commitAllowingStateLoss();
                } else {
                    gridFragment.reset();
                    gridFragment.listener = MultiPhotoSelectorActivity.this;
                    gridFragment.setData(album);

                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.show(gridFragment);
                    trx.commitAllowingStateLoss();
                    try {
                        // Restores the chosen set from the bar, so selections made in other albums
                        // stay marked after the switch.
                        List<ImageMediaItem> list = chooseBarView.getMediaItem();
                        gridFragment.setChosenItems(list);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                String name = adapter.getTitle(position);
                titleText.setText(name);

                listContainer.setVisibility(View.GONE);
                titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
            }
        });
    }

    @Override
    public final void onPhotoSelected(ImageMediaItem item) {
        // A camera placeholder needs mounted external storage; the capture writes to the Uri from
        // CameraFileHelper with write permission granted, and request code 0x02 is what
        // onActivityResult matches.
        if (item.isCamera) {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageUri = CameraFileHelper.createOutputUri(this);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, 0x02);

            } else {
                showToast(getResources().getString(R.string.sd_not_exist));
            }
            return;
        }
        int currentCount = chooseBarView.getItemCount();
        // Two limits apply: maxCount against the bar's item count, and the scroll view's own
        // maxItemCount. If only the latter is reached, no thumbnail is added, but the text and
        // buttons below are still refreshed.
        if (currentCount < maxCount) {
            if (chooseBarView.scrollView.getCount() < chooseBarView.maxItemCount) {
                PhotoChooseScrollView scrollView = chooseBarView.scrollView;
                try {
                    View itemView = LayoutInflater.from(scrollView.getContext()).inflate(R.layout.selector_item_view, null);
                    ImageButton iconButton = (ImageButton) itemView.findViewById(R.id.item_icon);
                    View deleteButton = itemView.findViewById(R.id.delete_icon);
                    // The item is stored as the view's tag, and the holder is keyed by the delete
                    // button, so PhotoRemoveClickListener can go from a delete tap to its row.
                    itemView.setTag(item);
                    PhotoChooseScrollView.ItemHolder holder = scrollView.new ItemHolder();
                    holder.itemView = itemView;
                    holder.iconButton = iconButton;
                    scrollView.viewHolders.put(deleteButton, holder);
                    deleteButton.setOnClickListener(new PhotoRemoveClickListener(scrollView, itemView));
                    try {
                        // Thumbnails disable hardware bitmaps, skip the memory cache, cache all
                        // variants on disk and round corners by 4px.
                        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                                .set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCorners(4));
                        if (item.hasDirectUri) {
                            Glide.with(scrollView.getContext()).load(item.contentUri).apply(options).into(iconButton);
                        } else {
                            Glide.with(scrollView.getContext()).load(item.getContentUri()).apply(options).into(iconButton);
                        }
                    } catch (Exception e) {
                        // a failed thumbnail load leaves the icon empty
                    }
                    scrollView.container.addView(itemView);
                    // The scroll to the end is delayed 150ms so the newly added child has been
                    // laid out first.
                    new Handler().postDelayed(new ScrollToEndRunnable(scrollView), 150L);
                } catch (Exception e) {
                    Log.e("PhotoSelectScrollView", e.getMessage() + "Exception");
                }
            }
            String text = String.format(selectedTextFormat, chooseBarView.getItemCount(), maxCount);
            middleText.setText(text);
            // The current variant's ok button is shown once at least one photo is chosen and
            // hidden when none are.
            if (chooseBarView.getItemCount() >= 1) {
                updateButtons(mode, true);
            } else {
                updateButtons(mode, false);
            }
            List<ImageMediaItem> list = chooseBarView.getMediaItem();
            // gridFragment must already exist here; this keeps the grid's marked cells in step
            // with the bar.
            gridFragment.setChosenItems(list);
        } else {
            // Reached when the bar already holds maxCount items, for example 9 of 9, and nothing
            // is added.
            String tip = String.format(maxPhotoFormat, maxCount);
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void onPhotosReady();

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Only the first album is shown at start. A list that isn't an ArrayList, or an empty album
     * list (lists.get(0) throws), is caught and ends in a short "No picture!" toast, while a null
     * AlbumList gives the long one.
     */
    public static void populateGrid(MultiPhotoSelectorActivity photoSelectorActivity, AlbumList albumList) {
        if (albumList != null) {
            photoSelectorActivity.listContainer.setVisibility(View.GONE);
            photoSelectorActivity.titleArrow.setImageDrawable(photoSelectorActivity.getResources().getDrawable(R.drawable.drop_down));
            List<List<ImageMediaItem>> albums = albumList.getAlbums();

            try {
                ArrayList<List<ImageMediaItem>> lists = (ArrayList<List<ImageMediaItem>>) albums;

                // The first grid cell is a camera placeholder
                if (lists.get(0).size() > 0) {
                    if (!lists.get(0).get(0).isCamera) {
                        ImageMediaItem photoItem = new ImageMediaItem();
                        photoItem.isCamera = true;
                        lists.get(0).add(0, photoItem);
                    }
                }

                photoSelectorActivity.gridFragment = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(photoSelectorActivity) / 4);
                photoSelectorActivity.gridFragment.setSpacing(photoSelectorActivity.horizontalSpacing, photoSelectorActivity.verticalSpacing);
                photoSelectorActivity.gridFragment.setColumnCount(photoSelectorActivity.columnCount);
                photoSelectorActivity.gridFragment.listener = photoSelectorActivity;
                photoSelectorActivity.gridFragment.chooseListener = photoSelectorActivity;
                photoSelectorActivity.gridFragment.setData(lists.get(0));

                photoSelectorActivity.getSupportFragmentManager().beginTransaction().add(R.id.container, photoSelectorActivity.gridFragment).commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(photoSelectorActivity, "No picture!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(photoSelectorActivity, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

}
