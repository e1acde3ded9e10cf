/*
 * Tells the grid how many of its 6 spans each home feed item takes, looking the item up by
 * position in the adapter's list.
 */
package com.melnenia.generator.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.bean.ViewTypeEnum;

import org.obvivex.homelayout.BaseQuickAdapter;

/**
 * Span lookup of the home feed (a 6-span grid): a grid cell takes its width in
 * 120ths of the 720-wide design (360 wide: 3 spans, two a row; 240 wide: 2 spans, three a row);
 * every other row takes the full width. The adapter is the HomeAdapter whose items are HomeListInfo.
 */
public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final BaseQuickAdapter adapter;

    public HomeSpanSizeLookup(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Every item in dataList must be a HomeListInfo, or this cast throws.
        HomeListInfo item = (HomeListInfo) adapter.dataList.get(position);
        if (item.getItemType() == ViewTypeEnum.LIST_GRID_TYPE.getValue()) {
            // This is integer division: 300 gives 2, while 100 gives 0 and 720 gives 6, and both
            // of those fall back to the full 6 spans.
            int span = item.getWidth() / 120;
            if (span > 0 && span < 6) {
                return span;
            }
        }
        return 6;
    }
}
