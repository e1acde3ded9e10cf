/*
 * Runs an IconListParser for the reported url on the background scheduler and maps its result
 * through IconMapping.TO_ICONS. It then, on the main thread, stores the icons on the row's
 * HomeListInfo and gives them to the icon adapter. A failed load only prints its stack trace.
 */
package app.home.adapter;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.adapter.HomeIconAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import java.util.List;

import functions.ResultConsumer;
import network.DataLoadCallback;
import schedulers.SchedulerHolder;
import transform.IconMapping;
import uithread.MainThreadScheduler;

public final class IconDataCallback implements DataLoadCallback {
    public final HomeListInfo info;
    public final HomeIconAdapter adapter;

    @Override
    public void onSuccess(@NonNull String url) {

                // Parsing runs off the main thread, and observeOn brings the result back to it so
                // setNewData runs on the UI thread.
                io.reactivex.rxjava3.core.Observable.fromCallable(new IconListParser(url))
                        .map(IconMapping.TO_ICONS)
                        .subscribeOn(SchedulerHolder.background)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ResultConsumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                List iconBeans = (List) o;
                                // The same list object is stored on the row and given to the
                                // adapter.
                                info.iconBeanList = iconBeans;
                                adapter.setNewData(iconBeans);
                            }
                        });
    }

    public IconDataCallback(HomeListInfo info, HomeIconAdapter adapter) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        // The icon grid keeps its previous contents when loading fails.
        exception.printStackTrace();
    }
}
