/*
 * Records a tracking event when an item in a PullToRefreshAdapter is clicked. The clicked
 * EffectBean's name and a fixed home entry type are put into a JSON object, which is sent to
 * EventTracker under the page event.
 */
package com.melnenia.generator.home.adapter;

import com.melnenia.generator.home.bean.EffectBean;

import org.obvivex.homelayout.BaseQuickAdapter;
import org.json.JSONObject;

import analytics.EventTracker;

public final class ItemClickTracker implements BaseQuickAdapter.OnItemClickListener {

    private final PullToRefreshAdapter pullAdapter;

    public ItemClickTracker(PullToRefreshAdapter adapter) {
        this.pullAdapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        // The item is read from the adapter given at construction, not from the one passed to
        // onItemClick, so the position must index that adapter.
        EffectBean item = (EffectBean) this.pullAdapter.getItem(position);
        // Any failure while building or sending the event, including a null item, is caught and
        // ignored.
        try {
            JSONObject json = new JSONObject();
            json.put("name", item.getName());
            json.put("action_type", "home"); //使用的入口

            EventTracker.track("page", json);
        } catch (Exception ignored) {
        }
    }
}
