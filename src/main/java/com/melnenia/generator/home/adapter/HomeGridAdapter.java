package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import model.DisplayItem;

import util.DisplayUtils;
import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class HomeGridAdapter<T extends DisplayItem> extends BaseQuickAdapter {

    public HomeGridAdapter() {
        super(R.layout.item_type_content_1, null);
        // Two columns: each cover is half the screen less 10dp, and height is 1.5 times the width.
        // E.g. 1080 px at density 3 gives cellWidth 510, cellHeight 765.
        cellWidth = (int) (DisplayUtils.screenWidth() / 2.0f - DisplayUtils.dp(10.0f));
        cellHeight = (int) (cellWidth * 3 * 1.0f / 2); //1.5转为高宽比
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        DisplayItem item = (DisplayItem) o;
        helper.setTitle(item.getName());
        helper.getView(R.id.iv_cover).getLayoutParams().width = cellWidth;
        helper.getView(R.id.iv_cover).getLayoutParams().height = cellHeight;
        ImageLoader.load(context, item.getDisplay(), (ImageView) helper.getView(R.id.iv_cover), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
