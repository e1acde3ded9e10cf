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
    public final void c(@NonNull BaseViewHolder helper, Object o) {
        DisplayItem item = (DisplayItem) o;
        helper.c(item.getName());
        // Unlike the rectangle adapter, the load uses the adapter's current i and j as the size.
        ImageLoader.load(d_3, item.getDisplay(), (ImageView) helper.a(R.id.iv_cover), i, j);
    }
}
