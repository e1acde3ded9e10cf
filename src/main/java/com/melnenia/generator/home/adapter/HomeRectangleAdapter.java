/*
 * Binds DisplayItem entries, setting the name as the title and loading the display image into the
 * cover view at size 0 by 0. The constructor passes layout id 0 and a null list. convert casts
 * each item to DisplayItem and does not use the type parameter T.
 */
package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import model.DisplayItem;

import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class HomeRectangleAdapter<T extends DisplayItem> extends BaseQuickAdapter {

    protected HomeRectangleAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        DisplayItem item = (DisplayItem) o;
        helper.setTitle(item.getName());
        ImageLoader.load(context, item.getDisplay(), (ImageView) helper.getView(R.id.iv_cover), 0, 0);
    }
}
