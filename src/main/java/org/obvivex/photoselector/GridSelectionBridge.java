/*
 * Sends grid item clicks on to the click listener of the fragment it wraps.
 */
package org.obvivex.photoselector;

import org.obvivex.photoselector.service.ImageMediaItem;

public final class GridSelectionBridge implements PhotoGridAdapter.PhotoGridCallback {
	public final PhotoGridFragment fragment;

	public GridSelectionBridge(PhotoGridFragment fragment) {
		this.fragment = fragment;
	}

	public void selectItem(int position) {
		if(fragment.clickListener != null) {
			// The position is looked up in the fragment's adapter, so it must be a valid index
			// into that adapter's items.
			ImageMediaItem item = (ImageMediaItem) fragment.adapter.getItem(position);
			fragment.clickListener.onPhotoClicked(item);
		}
	}

}
