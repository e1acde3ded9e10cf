package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import model.DisplayItem;

import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

/**
 * Binds a DisplayItem's name and cover image like the rectangle adapter.
 */
public class HomeSquareAdapter<T extends DisplayItem> extends BaseQuickAdapter {

    protected HomeSquareAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        DisplayItem item = (DisplayItem) o;
        helper.setTitle(item.getName());
        // Unlike the rectangle adapter, the load uses the adapter's current cellWidth and cellHeight as the size.
        ImageLoader.load(context, item.getDisplay(), (ImageView) helper.getView(R.id.iv_cover), cellWidth, cellHeight);
    }
}
