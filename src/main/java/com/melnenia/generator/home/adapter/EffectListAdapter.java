/*
 * Binds EffectBean items to adapter rows: each row takes the bean's name as its title and has its
 * display image loaded into the cover view. The constructor passes layout id 0 and a null list.
 */
package com.melnenia.generator.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import util.ImageLoader;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class EffectListAdapter extends BaseQuickAdapter {

    protected EffectListAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        EffectBean item = (EffectBean) o;
        helper.setTitle(item.getName());
        // The loader gets width and height 0 here, where the icon and grid adapters pass their
        // cell size or Integer.MIN_VALUE.
        ImageLoader.load(context, item.getDisplay(), (ImageView) helper.getView(R.id.iv_cover), 0, 0);
    }
}
