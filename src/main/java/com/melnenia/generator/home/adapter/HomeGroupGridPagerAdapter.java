/*
 * Pages through a list of EffectBean groups. Each page is a new two-column staggered RecyclerView
 * whose PullToRefreshAdapter shows the group's child list. If the child list is already set it is
 * shown at once; otherwise a request by the group's effects name is sent, and
 * ChildListLoadCallback stores the result on the bean so that pages built later reuse it. Pages
 * are matched to pager objects by identity, because instantiateItem returns the view itself.
 */
package com.melnenia.generator.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import callback.PagerCallback;

import com.melnenia.generator.home.bean.EffectBean;

import network.NetworkRequester;

import java.util.ArrayList;
import java.util.List;

import util.DisplayUtils;

public class HomeGroupGridPagerAdapter extends PagerAdapter {

    public List<EffectBean> flowRes;
    private PagerCallback callBack;

    public HomeGroupGridPagerAdapter(List<EffectBean> list) {
        this.flowRes = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView rv = new RecyclerView(container.getContext());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered layout manager from moving items between spans to
        // fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setLayoutManager(layoutManager);
        final int spacing = DisplayUtils.dp(container.getContext(), 5.0f);
        rv.addItemDecoration(new GridSpacingDecoration(spacing));
        // The RecyclerView is added to the container before the data checks, so an out-of-range
        // position or a null entry still gets an empty page that destroyItem can remove.
        container.addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (flowRes != null && position >= 0 && position < flowRes.size()) {
            if (flowRes.get(position) == null) {
                return rv;
            }
            EffectBean bean = flowRes.get(position);
            PullToRefreshAdapter adapter = new PullToRefreshAdapter();
            if (bean.getChildList() != null) {
                adapter.setNewData(bean.getChildList());
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("https://www.feed-host.example/services/publish/getDataSourceById").append("?id=").append(bean.getEffectsName());
                NetworkRequester.getInstance().request(container.getContext(), builder.toString(), new ChildListLoadCallback(bean, adapter));
            }
            rv.setAdapter(adapter);
            // Clicks are reported through ItemClickTracker, which reads the clicked item from this
            // same adapter.
            adapter.onItemClickListener = new ItemClickTracker(adapter);
        }

        return rv;
    }

    public void setNewData(@Nullable List<EffectBean> list) {
        // A null list becomes an empty list, so getCount reports 0 pages instead of dereferencing
        // null.
        this.flowRes = list == null ? new ArrayList<EffectBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return flowRes == null ? 0 : flowRes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setCallBack(PagerCallback callBack) {
        this.callBack = callBack;
    }
}
