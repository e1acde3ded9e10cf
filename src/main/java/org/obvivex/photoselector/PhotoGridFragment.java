/*
 * Builds a GridView of one album's photos in onCreateView and feeds it a PhotoGridAdapter. Data,
 * chosen items and grid settings may be given before the view exists: they wait in fields and are
 * copied into the adapter once it is made. Calls made after that push straight into the live
 * adapter and refresh it. Chosen items are mirrored into the adapter as ids through
 * applyChosenItems.
 */
package org.obvivex.photoselector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;

/**
 * Grid of one album's photos. Taps go to {@link #clickListener}; with a {@link #chooseListener}
 * (the multi picker) taps, previews and the first visible row go to it.
 */
public class PhotoGridFragment extends Fragment {

    /** Calls of the grid; a screen overrides the ones it uses. */
    public interface PhotoGridListener {
        default void onPhotoChecked(ImageMediaItem info) {
        }

        default void onPhotoClicked(ImageMediaItem info) {
        }

        default void onPhotoCountChanged(int number) {
        }
    }

    public interface PreviewListener {
        void onPreview(ImageMediaItem item);
    }

    public PhotoGridListener listener;
    public PhotoGridListener clickListener;
    public PhotoChooseBarView.OnChooseClickListener chooseListener;
    public PreviewListener previewListener;
    public boolean singleMode;
    public PhotoGridAdapter adapter;
    public GridView gridView;

    /**
     * These are read only in onCreateView, so setSpacing and setColumnCount called after the view
     * exists do not change the grid.
     */
    private int cellSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int columnCount = 4;
    private List<ImageMediaItem> items;
    private List<ImageMediaItem> chosenItems;

    public static PhotoGridFragment newInstance(int cellSize) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.cellSize = cellSize;
        return fragment;
    }

    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    /**
     * Before onCreateView the list is only stored. Afterwards the adapter gets the same list
     * reference and redraws.
     */
    public void setData(List<ImageMediaItem> list) {
        items = list;
        if (adapter != null) {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The chosen ids are rebuilt now only if the adapter exists; otherwise they are rebuilt in
     * onCreateView.
     */
    public void setChosenItems(List<ImageMediaItem> list) {
        chosenItems = list;
        if (adapter != null) {
            applyChosenItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void reset() {
        items = null;
        chosenItems = null;
        if (adapter != null) {
            adapter.items = null;
            applyChosenItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a live adapter. selectedIds is cleared and refilled from the ids of chosenItems, so a
     * null list leaves no photo marked.
     */
    private void applyChosenItems() {
        adapter.chosenItems = chosenItems;
        adapter.selectedIds.clear();
        if (chosenItems != null) {
            for (ImageMediaItem item : chosenItems) {
                adapter.selectedIds.add(item.id);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a chooseListener, clickListener and previewListener are replaced here, so any set
        // before this call are overwritten and taps and previews go to the multi picker.
        if (chooseListener != null) {
            clickListener = new PhotoGridListener() {
                @Override
                public void onPhotoClicked(ImageMediaItem info) {
                    chooseListener.onPhotoSelected(info);
                }
            };
            previewListener = new PreviewListener() {
                @Override
                public void onPreview(ImageMediaItem item) {
                    chooseListener.showPreview(item);
                }
            };
        }
        gridView = new GridView(getActivity());
        gridView.setNumColumns(columnCount);
        // This is the starting column width; with STRETCH_COLUMN_WIDTH the columns widen to fill
        // the grid.
        gridView.setColumnWidth(cellSize);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        // The adapter gets the grid, spacing, items and chosen ids before setAdapter, so its first
        // draw already has them.
        adapter = new PhotoGridAdapter(getActivity(), new GridSelectionBridge(this), singleMode);
        adapter.gridView = gridView;
        adapter.horizontalSpacing = horizontalSpacing;
        adapter.verticalSpacing = verticalSpacing;
        adapter.items = items;
        applyChosenItems();
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is the adapter position of the first visible cell, and it is
                // reported on every scroll callback.
                if (chooseListener != null) {
                    chooseListener.updateTopButton(firstVisibleItem);
                }
            }
        });
        return gridView;
    }
}
