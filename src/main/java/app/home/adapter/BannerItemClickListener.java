/*
 * Handles a tap on a banner page. It takes the item at the tapped position from the banner list
 * that BannerDataCallback stored on the row. It then hands the row's title, data id and that
 * item's effect to the adapter's listener.
 */
package app.home.adapter;

import com.miribex.banner.XBanner;
import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import app.home.PermissionActionCallback;
import model.BannerBean;

public final class BannerItemClickListener implements XBanner.OnItemClickListener {
    public final HomeAdapter adapter;
    public final HomeListInfo info;

    @Override
    public void onItemClick(int position) {
        // The list stays null until banner data has loaded, so taps before then do nothing, as do
        // taps on an empty list.
        if (info.bannerBeanList != null && info.bannerBeanList.size() > 0 ) {
            BannerBean bean = info.bannerBeanList.get(position);
            // Banner items without an effect are not clickable.
            if (bean != null && bean.effect != null) {
                // A null listener makes the click a no-op.
                PermissionActionCallback listener = adapter.listener;
                if (listener != null) {
                    listener.onEffectClick(
                            info.getTitle(),
                            info.getDataId(),
                            bean.effect
                    );
                }
            }
        }
    }

    public BannerItemClickListener(HomeAdapter adapter, HomeListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
