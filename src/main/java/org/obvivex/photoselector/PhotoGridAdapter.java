/*
 * Grid adapter that turns a list of image items into reusable PhotoItemView cells. getView
 * recycles or creates a cell, hands it the item, the callback, the chosen items and the spacing,
 * and shows a selection mark for items whose id is in selectedIds. Each cell it hands out is also
 * recorded in itemViews, so the owner can later clear the images of every cell.
 */
package org.obvivex.photoselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;

public final class PhotoGridAdapter extends BaseAdapter {
	public final Context context;
	public interface PhotoGridCallback
	{
	}
	/**
	 * Passed unchanged to every cell through setDataItem; the interface declares no methods of its
	 * own.
	 */
	public PhotoGridCallback callback;
	/**
	 * Null means an empty grid: getCount returns 0.
	 */
	public List<ImageMediaItem> items;
	public GridView gridView=null;
	public List<ImageMediaItem> chosenItems;
	public int horizontalSpacing=0;
	public int verticalSpacing=0;
	public boolean singleMode=false;
	/**
	 * Used as a set: each view maps to itself, so a recycled view is stored only once.
	 */
	public HashMap<PhotoItemView, PhotoItemView> itemViews = new HashMap<PhotoItemView, PhotoItemView>();

	public ArrayList selectedIds = new ArrayList();

	public PhotoGridAdapter(Context context,PhotoGridCallback callback,boolean singleMode) {
		super();
		this.context = context;
		this.singleMode=singleMode;
		this.callback=callback;
	}


	@Override
	public int getCount() {
		if(items==null)
			return 0;
		else
			return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public boolean hasStableIds() {
        return true;
    }
	@Override
	public int getItemViewType(int position) {
		return 0; 
	}
	@Override
	public int getViewTypeCount() {
		return 2; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageMediaItem info;
		// An out-of-range position or a null list lands in the catch, which returns a blank cell
		// instead of throwing.
		try{
			info=items.get(position);
		}catch(Exception e)
		{
			return new PhotoItemView(context,singleMode);
		}


		PhotoItemView itemView;
		// A recycled view is reused only by casting it, so every view passed back here must have
		// come from this adapter.
		if(convertView==null)
		{
			itemView=new PhotoItemView(context,singleMode);
		}
		else
		{
			itemView=(PhotoItemView)convertView;
		}
		// Only views not yet recorded are added, so itemViews grows once per distinct cell.
		if(itemViews.get(itemView)==null)
		{
				itemViews.put(itemView, itemView);
		}
		// A grid set after cells were built reaches only cells bound again from then on.
		if(gridView!=null) itemView.setGridView(gridView);
		itemView.setDataItem(info,position,callback,chosenItems,horizontalSpacing,verticalSpacing);
		// The selection mark is shown when the item's id is in selectedIds, and hidden
		// otherwise.
		if(selectedIds.contains(info.id)) {
			itemView.findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
		}else{
			itemView.findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
		}
		return itemView;
	}
}
