/*
 * Runs a BannerListParser built from the reported url (with 3) on the background scheduler and
 * maps its result through BannerMapping.TO_BANNERS. It then, on the main thread, stores the list
 * on the row's HomeListInfo and passes it to the adapter to fill the XBanner. A failed load only
 * prints its stack trace.
 */
package app.home.adapter;

import androidx.annotation.NonNull;

import com.miribex.banner.XBanner;
import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import java.util.List;

import functions.ResultConsumer;
import network.DataLoadCallback;
import mapping.BannerMapping;
import schedulers.SchedulerHolder;
import uithread.MainThreadScheduler;

public final class BannerDataCallback implements DataLoadCallback {
    public final HomeAdapter adapter;
    public final HomeListInfo info;
    public final XBanner banner;

    @Override
    public void onSuccess(@NonNull String url) {

                ResultConsumer consumer = new ResultConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List list = (List) o;
                        // BannerItemClickListener reads this field on each tap, so a tap can only
                        // resolve once this line has run.
                        info.bannerBeanList = list;
                        adapter.setupBanner(banner, list);
                    }
                };

                // Parsing runs off the main thread, and observeOn moves the consumer back to it
                // because the consumer touches the adapter and banner view.
                io.reactivex.rxjava3.core.Observable.fromCallable(new BannerListParser(url, 3))
                        .map(BannerMapping.TO_BANNERS)
                        .subscribeOn(SchedulerHolder.background)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(consumer);
    }

    public BannerDataCallback(HomeAdapter adapter, HomeListInfo info, XBanner banner) {
        this.adapter = adapter;
        this.info = info;
        this.banner = banner;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        // Nothing is retried and the banner keeps whatever it already showed.
        exception.printStackTrace();
    }


}
