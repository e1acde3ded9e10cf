package com.applovin.impl;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.List;
import java.util.concurrent.Callable;

import repository.RemoteListRepository;

/**
 * The app's own parse of an icon row's data-source answer into its effects
 * (transform.IconMapping.TO_ICONS makes the icons).
 */
public final class xv implements Callable<List<EffectBean>> {

    private final String data;

    public xv(String data) {
        this.data = data;
    }

    @Override
    public List<EffectBean> call() throws Exception {
        return RemoteListRepository.parse(data);
    }
}
