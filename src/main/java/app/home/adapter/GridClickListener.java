/*
 * Turns a click on a grid view into an effect click on the adapter's listener, carrying the row's
 * title, dataId and gridBean.
 */
package app.home.adapter;

import android.view.View;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import app.home.PermissionActionCallback;

public final class GridClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeListInfo info;

    @Override
    public void onClick(View v) {

        // Nothing happens without a gridBean or a listener.
        if (info.gridBean != null) {
            // The listener is read on every click, not captured in the constructor, so one set or
            // replaced after binding is still used.
            PermissionActionCallback listener = adapter.listener;
            if (listener != null) {
                listener.onEffectClick(
                        info.getTitle(),
                        info.getDataId(),
                        info.gridBean
                );
            }
        }

    }

    public GridClickListener(HomeAdapter adapter, HomeListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
