package app.home.adapter;

import android.util.Log;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;

import org.obvivex.homelayout.BaseQuickAdapter;

import app.home.PermissionActionCallback;

public final class EffectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HomeAdapter adapter;
    public final HomeListInfo info;

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, int position) {
        Log.e("dataId", "position:" + position);

        // Title and dataId come from the enclosing info, not from the clicked effect.
        Log.e("dataId", "title:" + info.getTitle() + "dataId:" + info.getDataId());

        // A null item and a placeholder card (seeded before the row loads, no data yet) are
        // skipped. Any item that is not an EffectBean throws ClassCastException here.
        EffectBean effect = (EffectBean) baseQuickAdapter.getItem(position);

        if (effect != null && effect.getEffectsName() != null) {
            PermissionActionCallback listener = adapter.listener;
            if (listener != null) {
                listener.onEffectClick(
                        info.getTitle(),
                        info.getDataId(),
                        effect);
            }
        }
    }

    public EffectItemClickListener(HomeAdapter adapter, HomeListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
