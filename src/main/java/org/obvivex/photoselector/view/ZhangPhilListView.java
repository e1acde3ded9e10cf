/*
 * Implements a ListView that tracks scroll direction from changes in the first visible position.
 * While the list moves toward later items, it doubles the vertical scroll range and allows an
 * overscroll of 150 dp. Direction tracking works only through the wrapper installed by
 * setOnScrollListener, so until that method is called, even with null, scrollingDown stays false
 * and overscroll uses the framework values.
 */
package org.obvivex.photoselector.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ZhangPhilListView extends ListView {
    public Context context;
    public int overscrollDistance;

    public static final int DEFAULT_STATE = 0;

    public int lastFirstVisibleItem = 0;
    /**
     * Set true when the first visible position rises and false when it falls; it is left alone
     * when the position is unchanged.
     */
    public boolean scrollingDown = false;


    public ZhangPhilListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        // 150 dp converted to pixels and truncated. For example, density 2.0 gives 300 px.
        this.overscrollDistance = (int) (150 * density);
    }

    public ZhangPhilListView(Context context) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        this.overscrollDistance = (int) (150 * density);
    }

    @Override
    public void setOnScrollListener(final OnScrollListener l) {

        OnScrollListener onScroll = new OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The caller's listener sees every event unchanged before direction is evaluated.
                if (l != null) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                // For example, going from position 3 to 5 sets true, 5 to 5 keeps the flag, and 5
                // to 2 sets false.
                if (firstVisibleItem < lastFirstVisibleItem) {
                    scrollingDown = false;
                } else if (firstVisibleItem > lastFirstVisibleItem) {
                    scrollingDown = true;
                } else {
                    return;
                }

                lastFirstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (l != null) {
                    l.onScrollStateChanged(view, scrollState);
                }
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;

                }
            }
        };

        // Only the wrapper is registered with the framework; the caller's listener is reached only
        // through it.
        super.setOnScrollListener(onScroll);
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        // For example, scrollRangeY 1000 becomes 2000, and maxOverScrollY is replaced by
        // overscrollDistance. Otherwise every argument passes through unchanged.
        if (scrollingDown) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    (int) (scrollRangeY * 2f), maxOverScrollX, overscrollDistance, isTouchEvent);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

    }
}
