/*
 * A scroll listener whose two callbacks do nothing; onCreate installs it on the album list.
 */
package org.obvivex.photoselector;

import android.widget.AbsListView;

public final class NoOpScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
