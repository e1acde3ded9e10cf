/*
 * Handles a tap on a home row. It first sends a "page" tracking event with the row title as its
 * position. It then opens PullToRefreshUseActivity, passing the row's data id, count and title as
 * extras.
 */
package app.home.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melnenia.generator.home.PullToRefreshUseActivity;
import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;

import org.json.JSONObject;

import analytics.EventTracker;

public final class HomeItemClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeListInfo info;

    @Override
    public void onClick(View v) {
        try {
            // JSONObject.put declares the checked JSONException, which is why these calls sit
            // inside the try.
            JSONObject properties = new JSONObject();
            properties.put("position", info.getTitle());
            properties.put("action_type", "home_click");
            EventTracker.track("page", properties);
        } catch (Exception e) {
            // tracking failures must not block navigation
        }

        Log.e("dataId", "home data:" + info.getDataId());

        // The adapter's context is used to start the activity.
        Intent intent = new Intent(adapter.context, PullToRefreshUseActivity.class);
        intent.putExtra("data_id", info.getDataId());
        // The row's count is sent as the page size.
        intent.putExtra("page_size", info.getCount());
        intent.putExtra("page_title", info.getTitle());
        adapter.context.startActivity(intent);

    }

    public HomeItemClickListener(HomeAdapter adapter, HomeListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
