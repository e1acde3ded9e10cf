/*
 * Receives the raw response of a child-list request and passes it to RemoteListRepository.loadList
 * for parsing. The parsed list is stored on the EffectBean and then shown in the
 * PullToRefreshAdapter. Because the bean keeps the list, HomeGroupGridPagerAdapter can build a
 * later page for the same bean from getChildList without sending another request.
 */
package com.melnenia.generator.home.adapter;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.bean.EffectBean;

import network.DataLoadCallback;

import repository.RemoteListRepository;

import java.util.List;

import functions.ResultConsumer;

public final class ChildListLoadCallback implements DataLoadCallback {

    private final EffectBean bean;
    private final PullToRefreshAdapter adapter;

    public ChildListLoadCallback(EffectBean bean, PullToRefreshAdapter adapter) {
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(@NonNull String data) {
        RemoteListRepository.loadList(data, new ResultConsumer() {
            @Override
            public void accept(Object result) throws Exception {
                List<EffectBean> list = (List) result;
                bean.setChildList(list);
                adapter.setNewData(bean.getChildList());
            }
        });
    }

    @Override
    public void onError(@NonNull Exception e) {

    }
}
