/*
 * Binds IconBean entries into fixed-size cells: every item view is set to the adapter's cellWidth
 * and cellHeight before its title and image are set. The constructor fits four square cells across
 * the screen. setItemSize can later scale the cells from a 720-wide design space, and convert uses
 * whichever size was set last.
 */
package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import model.IconBean;

import util.DisplayUtils;
import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class HomeIconAdapter extends BaseQuickAdapter {

    public final void setItemSize(int rWidth, int rHeight) {
        // E.g. rWidth 180, rHeight 200 on 1080 px gives cellWidth 270, cellHeight 300. rWidth 0 makes cellWidth 0 and
        // cellHeight NaN, which the cast turns into 0.
        cellWidth = (int) (DisplayUtils.screenWidth() * rWidth * 1.0f / 720);
        cellHeight = (int) (cellWidth * rHeight * 1.0f / rWidth);
    }

    public HomeIconAdapter() {
        super(R.layout.adapter_item_icon, null);
        // Four cells share the width left after 80dp of spacing. E.g. 1080 px at density 3 gives
        // (1080 - 240) / 4 = 210, and the cells are square.
        cellWidth = (DisplayUtils.screenWidth() - DisplayUtils.dp(10.0f * 8)) / 4;
        cellHeight = cellWidth;
    }


    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        IconBean item = (IconBean) o;
        helper.itemView.getLayoutParams().width = cellWidth;
        helper.itemView.getLayoutParams().height = cellHeight;
        helper.setTitle(item.name);
        ImageLoader.load(context, item.display, (ImageView) helper.getView(R.id.iv_cover), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
