/*
 * Binds any DisplayItem into a cell whose width is half the screen width less 18 dp and whose
 * height follows the item's own aspect ratio. A pay badge appears only for EffectBean items. Other
 * DisplayItem types bind the same title and cover but never show the badge. No list is passed at
 * construction, so the items are supplied separately.
 */
package com.melnenia.generator.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import model.DisplayItem;

import util.DisplayUtils;
import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class PullToRefreshAdapter<T extends DisplayItem> extends BaseQuickAdapter {

    public PullToRefreshAdapter() {
        // Every item uses this one fixed item layout.
        super(R.layout.item_type_content_1, null);

        // Example: a 1080 px screen at density 3 gives 540 - 54 = 486. This width is fixed for the
        // adapter's life, and only the height changes per item.
        cellWidth = (int) (DisplayUtils.getScreenWidth() / 2.0f - DisplayUtils.dp(18.0f));
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        DisplayItem data = (DisplayItem) item;
        TextView tv = (TextView) baseViewHolder.getView(R.id.tv_title);
        tv.setTypeface(MelneNiaApp.typeface);
        baseViewHolder.setTitle(data.getName());

        // The pay icon is shown only to non-premium users on paid effects
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imageView);
        // Every branch sets the visibility explicitly, so a holder reused for another item never
        // keeps the previous item's badge state.
        if (data instanceof EffectBean) {
            EffectBean item1 = (EffectBean) data;
            if (Boolean.FALSE.equals(MelneNiaApp.isPremium.getValue()) && item1.isPay()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // cellHeight is a shared field, so it is recomputed for each item before its layout params
        // are set. It keeps the item's aspect ratio: 400 x 486 / 320 = 607.5, truncated to 607.
        cellHeight = (int) (data.getHeight() * cellWidth * 1.0f / data.getWidth());
        // The cover view is given the computed size before loading, so the view and the image
        // request match.
        baseViewHolder.getView(R.id.iv_cover).getLayoutParams().width = cellWidth;
        baseViewHolder.getView(R.id.iv_cover).getLayoutParams().height = cellHeight;
        ImageLoader.load(context, data.getDisplay(), (ImageView) baseViewHolder.getView(R.id.iv_cover), cellWidth, cellHeight);
    }
}
