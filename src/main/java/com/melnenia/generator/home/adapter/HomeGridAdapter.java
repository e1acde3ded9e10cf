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
        // E.g. 1080 px at density 3 gives i = 510, j = 765.
        i = (int) (DisplayUtils.screenWidth() / 2.0f - DisplayUtils.dp(10.0f));
        j = (int) (i * 3 * 1.0f / 2); //1.5转为高宽比
    }

    @Override
    public final void c(@NonNull BaseViewHolder helper, Object o) {
        DisplayItem item = (DisplayItem) o;
        helper.c(item.getName());
        helper.a(R.id.iv_cover).getLayoutParams().width = i;
        helper.a(R.id.iv_cover).getLayoutParams().height = j;
        ImageLoader.load(d_3, item.getDisplay(), (ImageView) helper.a(R.id.iv_cover), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
