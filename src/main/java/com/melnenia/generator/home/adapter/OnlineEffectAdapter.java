/*
 * Binds each EffectBean into a cell with the title in the app typeface, a pay badge, and a cover
 * image loaded at the current cell size. The cell starts at 135 dp square. updateCoverSize can
 * replace it with a size scaled from a 720-wide design to the screen width. convert reads
 * cellWidth and cellHeight each time it binds, so a new size applies to items bound after the
 * call.
 */
package com.melnenia.generator.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import util.DisplayUtils;
import util.ImageLoader;

import java.util.List;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class OnlineEffectAdapter extends BaseQuickAdapter {

    /**
     * Both sides get the same dp value, so cells stay square until updateCoverSize is called.
     */
    public OnlineEffectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        cellWidth = DisplayUtils.dp(135.0f);
        cellHeight = DisplayUtils.dp(135.0f);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        // Every item must be an EffectBean; any other type makes this cast throw
        // ClassCastException.
        EffectBean data = (EffectBean) item;
        TextView tv = (TextView) baseViewHolder.getView(R.id.tv_title);
        tv.setTypeface(MelneNiaApp.typeface);
        tv.setText(data.getName());

        // The pay icon is shown only to non-premium users on paid effects
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imageView);
        // Comparing against Boolean.FALSE means a premium value that is still null hides the
        // badge, the same as a premium user.
        if (Boolean.FALSE.equals(MelneNiaApp.isPremium.getValue()) && data.isPay()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        ImageView ivCover = (ImageView) baseViewHolder.getView(R.id.iv_cover);
        // The view is sized before loading so the view and the image request use the same cell
        // dimensions.
        ivCover.getLayoutParams().width = cellWidth;
        ivCover.getLayoutParams().height = cellHeight;
        ImageLoader.load(context, data.getDisplay(), ivCover, cellWidth, cellHeight);
    }

    public final void updateCoverSize(int width, int height) {
        // Example: a 1080 px wide screen with width 360 gives 1080 * 360 / 720 = 540, and height
        // 480 then gives 540 * 480 / 360 = 720.
        cellWidth = (int) (DisplayUtils.getScreenWidth() * width * 1.0f / 720);
        cellHeight = (int) (cellWidth * height * 1.0f / width);
    }
}
