/*
 * Renders one square grid cell as either the camera tile or a photo thumbnail loaded with Glide.
 * Each cell also has a preview button (bigView) and a label showing how often the photo appears in
 * the selection. setDataItem is the entry point: it clears the old bitmap, stores the item, picks
 * the tile type, then runs updateSelectionState, which drives applySelectionCount. Clicks forward
 * the bound position to the callback, cast to GridSelectionBridge, or to the fragment's preview
 * listener.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenrilix.melnenia.ai.generator.anime.R;

import java.util.List;

import listener.PhotoCheckedChangeListener;

import org.obvivex.photoselector.GridSelectionBridge;
import org.obvivex.photoselector.PhotoGridAdapter.PhotoGridCallback;
import org.obvivex.photoselector.PhotoGridFragment;
import org.obvivex.photoselector.service.ImageMediaItem;

public class PhotoItemView extends FrameLayout {

    /**
     * In single-select mode the preview button is always hidden on photo tiles.
     */
    public boolean singleSelect;
    public ImageView cameraView;
    public ImageView bigView;
    public ImageView imageView;
    public TextView selectedText;
    public ImageMediaItem item;

    public PhotoItemView(Context context, boolean singleSelect) {
        super(context);
        this.singleSelect = singleSelect;
        ViewGroup layout = (ViewGroup) View.inflate(getContext(), R.layout.view_photo_item, this);
        imageView = (ImageView) findViewById(R.id.imgView);
        cameraView = (ImageView) findViewById(R.id.img_camera);
        bigView = (ImageView) findViewById(R.id.img_big_view);
        selectedText = (TextView) findViewById(R.id.selected_pic_tv);
        final CheckBox checkbox = (CheckBox) layout.findViewById(R.id.checkBox1);
        checkbox.setOnCheckedChangeListener(new PhotoCheckedChangeListener());
    }

    /**
     * Requires item to be set by setDataItem first; the empty-list branch below dereferences it
     * outside the try.
     */
    public final void updateSelectionState(List<ImageMediaItem> selectionInfos, int position) {
        // With no selection, the label hides and the preview button returns to its mode default.
        // At position 0 or on a camera item, the button is left as it is.
        if (selectionInfos == null || selectionInfos.size() <= 0) {
            selectedText.setVisibility(View.GONE);
            if (position != 0 && !item.isCamera) {
                if (singleSelect) {
                    bigView.setVisibility(View.GONE);
                } else {
                    bigView.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        try {
            // index only grows on entries whose id matches item.id, and the last call decides the
            // state, so the label shows how many entries match. Entries without an id (camera
            // shots) match nothing.
            int index = 0;
            // For item A and selection [A, B, A], the calls pass 1, 1, 2, so the label reads 2.
            // With [B] there is one call with 0. A null item.id throws inside the loop and is
            // caught, leaving the state from the last completed call.
            for (ImageMediaItem info : selectionInfos) {
                if (item.id.equals(info.id)) {
                    applySelectionCount(++index, position);
                    continue;
                }
                applySelectionCount(index, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive count shows the number and hides the preview button. Zero hides the label and
     * restores the button per singleSelect. Position 0 and camera items never have the button
     * changed here.
     */
    public final void applySelectionCount(int count, int position) {
        if (count > 0) {
            selectedText.setText("" + count);
            selectedText.setVisibility(View.VISIBLE);
            if (position != 0 && !item.isCamera) {
                bigView.setVisibility(View.GONE);
            }
        } else {
            selectedText.setVisibility(View.GONE);

            if (position != 0 && !item.isCamera) {
                if (singleSelect) {
                    bigView.setVisibility(View.GONE);
                } else {
                    bigView.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width matters; setMeasuredDimension just makes it readable through
        // getMeasuredWidth.
        final int w = getDefaultSize(0, widthMeasureSpec);
        final int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        final int cellWidth = getMeasuredWidth();
        // 强制宽等于高
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // Using the width spec for both axes makes FrameLayout measure itself and its children as
        // an exact square. For example, a 240 px column gives a 240×240 cell whatever height the
        // grid offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * A null item returns before anything changes, so the cell keeps its previous content. The
     * spacing arguments are not read.
     */
    public void setDataItem(ImageMediaItem item, int position, PhotoGridCallback callback, List<ImageMediaItem> selectionInfos, int horizontalSpacing, int verticalSpacing) {
        if (item == null) {
            return;
        }
        // A reused cell must drop the previous bitmap so it is not shown while Glide loads the new
        // one.
        clearImage();
        this.item = item;

        // The camera tile needs both position 0 and isCamera; a normal photo at position 0
        // takes the photo branch.
        if (position == 0 && item.isCamera) {
            // imageView is INVISIBLE rather than GONE, so it keeps its layout space. Selection
            // state is not evaluated for the camera tile.
            imageView.setBackgroundColor(Color.parseColor("#3E3E3E"));
            imageView.setVisibility(View.INVISIBLE);
            Glide.with(this.getContext()).asBitmap().load(R.drawable.item_photo_camera)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cameraView);
            cameraView.setVisibility(View.VISIBLE);
            bigView.setVisibility(View.GONE);
            selectedText.setVisibility(View.GONE);

        } else {
            cameraView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (singleSelect) {
                bigView.setVisibility(View.GONE);
            } else {
                bigView.setVisibility(View.VISIBLE);
            }
            // Always loads the id-based MediaStore URI, so hasDirectUri and rawUri play no part in
            // the thumbnail. centerCrop fills the square cell.
            Glide.with(this.getContext()).asBitmap().load(this.item.getContentUri()).dontAnimate()
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
            updateSelectionState(selectionInfos, position);
        }
        // Listeners are rebuilt on every bind, so each one carries the current position after the
        // cell is reused.
        cameraView.setOnClickListener(new CameraClickListener(callback, position));
        imageView.setOnClickListener(new ImageClickListener(callback, position));
        bigView.setOnClickListener(new BigViewClickListener(callback, position));
    }

    public void setSelectViewVisible(boolean b) {
        if (b) {
            // INVISIBLE keeps the select view's layout space when hidden.
            findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
        }
    }

    public final void clearImage() {
        imageView.setImageBitmap(null);
    }

    public ImageMediaItem getItem() {
        return item;
    }

    public void setGridView(GridView gridView) {
    }

    /**
     * Image and camera clicks both send only the position to GridSelectionBridge.selectItem, so
     * the bridge decides what a tap means. A callback of any other type throws ClassCastException.
     */
    private final static class CameraClickListener implements View.OnClickListener {
        private final int position;
        private final PhotoGridCallback callback;

        private CameraClickListener(PhotoGridCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null)
                ((GridSelectionBridge) callback).selectItem(position);
        }
    }

    private final static class ImageClickListener implements OnClickListener {
        private final int position;
        private final PhotoGridCallback callback;

        private ImageClickListener(PhotoGridCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null)
                ((GridSelectionBridge) callback).selectItem(position);
        }
    }

    /**
     * Takes the item from the fragment's adapter at the bound position rather than the cell's own
     * item, and does nothing when no preview listener is set.
     */
    private final static class BigViewClickListener implements OnClickListener {
        private final int position;
        private final PhotoGridCallback callback;

        private BigViewClickListener(PhotoGridCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                GridSelectionBridge bridge = (GridSelectionBridge) callback;
                PhotoGridFragment fragment = bridge.fragment;
                if (fragment.previewListener != null) {
                    ImageMediaItem item = (ImageMediaItem) fragment.adapter.getItem(position);
                    bridge.fragment.previewListener.onPreview(item);
                }
            }
        }
    }


}
