/*
 * Completes the request sent by HomeAdapter.loadAdapterData. The response string is parsed by
 * RemoteListRepository.loadList, and the list is stored on the HomeListInfo in the field for its
 * view type and then shown in the OnlineEffectAdapter. With that field filled, the next bind of
 * the row shows the list without a new request. Errors are only printed.
 */
package com.melnenia.generator.home.adapter;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.bean.ViewTypeEnum;

import network.DataLoadCallback;

import repository.RemoteListRepository;

import java.util.List;

import functions.ResultConsumer;

public final class ListLoadCallback implements DataLoadCallback {

    private final ViewTypeEnum viewType;
    private final HomeListInfo info;
    private final OnlineEffectAdapter adapter;

    public ListLoadCallback(ViewTypeEnum viewType, HomeListInfo info, OnlineEffectAdapter adapter) {
        this.viewType = viewType;
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(@NonNull String data) {
        RemoteListRepository.loadList(data, new ResultConsumer() {
            @Override
            public void accept(Object result) throws Exception {
                List<EffectBean> list = (List) result;
                // Any type other than LIST_RECTANGLE_TYPE, including null, is stored in
                // squareList, matching the else branch HomeAdapter uses to pick its cached list.
                if (viewType == ViewTypeEnum.LIST_RECTANGLE_TYPE) {
                    info.rectangleList = list;
                } else {
                    info.squareList = list;
                }
                adapter.setNewData(list);
            }
        });
    }

    @Override
    public void onError(@NonNull Exception e) {
        e.printStackTrace();
    }
}
