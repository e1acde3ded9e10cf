package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import model.IconBean;

import util.DisplayUtils;
import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

/**
 * Icon row cells default to a quarter of the screen less margins. setItemSize rescales them from a
 * 720-wide design size.
 */
public class HomeIconAdapter extends BaseQuickAdapter {

    public final void setItemSize(int rWidth, int rHeight) {
        // E.g. rWidth 180, rHeight 200 on 1080 px gives i = 270, j = 300. rWidth 0 makes i 0 and j
        // NaN, which the cast turns into 0.
        i = (int) (DisplayUtils.screenWidth() * rWidth * 1.0f / 720);
        j = (int) (i * rHeight * 1.0f / rWidth);
    }

    public HomeIconAdapter() {
        super(R.layout.adapter_item_icon, null);
        // Four per row after 80dp of margins: at 1080 px and density 3, (1080 - 240) / 4 = 210,
        // with square cells.
        i = (DisplayUtils.screenWidth() - DisplayUtils.dp(10.0f * 8)) / 4;
        j = i;
    }


    @Override
    public final void c(@NonNull BaseViewHolder helper, Object o) {
        IconBean item = (IconBean) o;
        // Sizes the whole item view, not only the cover image.
        helper.itemView.getLayoutParams().width = i;
        helper.itemView.getLayoutParams().height = j;
        helper.c(item.name);
        ImageLoader.load(d_3, item.display, (ImageView) helper.a(R.id.iv_cover), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
