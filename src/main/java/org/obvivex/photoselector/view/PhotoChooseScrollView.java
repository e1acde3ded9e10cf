/*
 * Provides a horizontally scrolling strip whose single LinearLayout holds the chosen photos, each
 * child tagged with its ImageMediaItem. The getters walk the children in display order. The two
 * maps and the listener are shared with PhotoRemoveClickListener, which clears entries and
 * notifies the listener when a thumbnail is removed.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

public class PhotoChooseScrollView extends HorizontalScrollView {

    public LinearLayout container;

    /**
     * Keyed by an item's icon button, as PhotoRemoveClickListener looks it up.
     */
    public HashMap<View, Bitmap> viewBitmaps = new HashMap<>();
    /**
     * Keyed by the view that receives the remove click.
     */
    public HashMap<View, ItemHolder> viewHolders = new HashMap<View, ItemHolder>();

    public SelectionCallback listener;


    public PhotoChooseScrollView(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Both constructors call this. HorizontalScrollView hosts only one direct child, so every
     * thumbnail goes into this container, and its WRAP_CONTENT width lets the row grow past the
     * viewport and scroll.
     */
    public final void initLayout() {
        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public PhotoChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Every child's tag must be an ImageMediaItem, or the cast throws; a null tag is added as
     * null.
     */
    public List<ImageMediaItem> getChoosedMeidiaItem() {
        List<ImageMediaItem> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            ImageMediaItem tag = (ImageMediaItem) view.getTag();
            items.add(tag);
        }
        return items;
    }
    public List<Uri> getChoosedUris() {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            ImageMediaItem tag = (ImageMediaItem) view.getTag();
            // A null tag would throw here, unlike in getChoosedMeidiaItem.
            if (tag.hasDirectUri) {
                uris.add(Uri.parse(tag.rawUri));
            } else {
                uris.add(tag.getContentUri());
            }
        }
        return uris;
    }

    public int getCount() {
        return container.getChildCount();
    }

    public void setCallback(SelectionCallback listener) {
        this.listener = listener;
    }

    /**
     * PhotoRemoveClickListener casts this to PhotoChooseBarView to call onItemRemoved, so other
     * implementations would fail that cast.
     */
    public static interface SelectionCallback {
    }

    public final class ItemHolder {
        public View itemView;
        public ImageButton iconButton;
    }
}
