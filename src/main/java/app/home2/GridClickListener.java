package app.home2;

import android.view.View;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import app.home.PermissionActionCallback;
import app.home.RemoteEffectPermissionHandler;

public final class GridClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeListInfo info;

    @Override
    public void onClick(View v) {

        // Nothing happens without a gridBean or a listener. The listener must be a
        // RemoteEffectPermissionHandler, or the cast throws ClassCastException.
        if (info.gridBean != null) {
            PermissionActionCallback listener = adapter.listener;
            if (listener != null) {
                ((RemoteEffectPermissionHandler) listener).openEffect(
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
