/*
 * Used as the action for a forEach over loaded effects. Each call wraps one EffectBean in a new
 * HomeListInfo that carries the shared title, data id and item size. It inserts that info into
 * expandList at a running index. The two counters live in a shared int array, so they carry over
 * from one call to the next.
 */
package app.home.adapter;

import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;

import java.util.List;
import java.util.function.Consumer;

public final class HomeItemBuilder implements Consumer<EffectBean> {

    public HomeItemBuilder(int[] rootIndex, String title, String dataId, int itemWidth, int itemHeight, List list) {
        this.rootIndex = rootIndex;
        this.title = title;
        this.dataId = dataId;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.expandList = list;
    }

    public final int itemWidth;
    public final int itemHeight;
    // [0]: insertion index in the list, [1]: position given to the next new item
    public final int[] rootIndex;
    public final String title;
    public final String dataId;
    public final List expandList;

    @Override
    public void accept(EffectBean effect) {

        // The current sequence number is passed as the second constructor argument.
        HomeListInfo expandInfo = new HomeListInfo(effect, rootIndex[1]);
        expandInfo.setTitle(title);
        expandInfo.setDataId(dataId);
        expandInfo.setWidth(itemWidth);
        expandInfo.setHeight(itemHeight);

        // 往下面添加
        expandList.add(rootIndex[0], expandInfo);
        // With rootIndex {4, 0} and three effects, the new items land at indices 4, 5 and 6 with
        // sequence numbers 0, 1 and 2, in load order.
        rootIndex[0]++;
        rootIndex[1]++;
    }
}
