/*
 * Once the loader reports a url, fetches a list through RemoteListRepository.loadList. The
 * placeholder row `info` in adapter.dataList is replaced by one HomeListInfo per returned effect.
 * HomeItemBuilder creates these at the placeholder's old index and copies the title, data id and
 * item size onto each. The edited list is then handed back to the adapter.
 */
package app.home.adapter;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import java.util.List;

import functions.ResultConsumer;
import network.DataLoadCallback;
import repository.RemoteListRepository;

public final class HomeItemExpandCallback implements DataLoadCallback {

    public HomeItemExpandCallback(HomeAdapter adapter, HomeListInfo info, String title, String dataId, int itemWidth, int itemHeight) {
        this.adapter = adapter;
        this.info = info;
        this.title = title;
        this.dataId = dataId;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public final HomeAdapter adapter;
    public final HomeListInfo info;
    public final String title;
    public final String dataId;
    public final int itemWidth;
    public final int itemHeight;

    @Override
    public void onError(@NonNull Exception exception) {
        // On failure the placeholder row stays in the list unchanged.
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(@NonNull String url) {

        RemoteListRepository.loadList(url, new ResultConsumer() {
            @Override
            public void accept(Object o) throws Exception {
                List expands = (List) o;
                // 存储下标
                List dataList = adapter.dataList;
                // The index must be taken before the remove so the new items fill the clicked
                // item's slot. -1: an earlier answer already replaced this placeholder.
                int rootIndex = dataList.indexOf(info);
                if (rootIndex < 0) return;
                // Example: the placeholder at index 4 and two loaded effects give new rows at 4
                // and 5, numbered 0 and 1. The row that followed the placeholder moves to index 6.
                final int[] indexs = new int[]{rootIndex, 0};

                // 删除点击的原始
                dataList.remove(info);

                // 往dataList插入新的数据
                expands.forEach(new HomeItemBuilder(indexs, title, dataId, itemWidth, itemHeight, dataList));

                // dataList is the adapter's own list, edited in place, so this call makes the
                // adapter display the new rows.
                adapter.setNewData(dataList);
            }
        });
    }

}
