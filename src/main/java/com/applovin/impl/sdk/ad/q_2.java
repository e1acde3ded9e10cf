package com.applovin.impl.sdk.ad;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.List;
import java.util.concurrent.Callable;

import repository.RemoteListRepository;

/**
 * The app's own parse of a banner row's data-source answer into the effects of its pages, at most
 * maxPages of them (mapping.BannerMapping.TO_BANNERS makes the pages).
 */
public final class q_2 implements Callable<List<EffectBean>> {

    private final String data;
    private final int maxPages;

    public q_2(String data, int maxPages) {
        this.data = data;
        this.maxPages = maxPages;
    }

    @Override
    public List<EffectBean> call() throws Exception {
        List<EffectBean> effects = RemoteListRepository.parse(data);
        return effects.size() > maxPages ? effects.subList(0, maxPages) : effects;
    }
}
