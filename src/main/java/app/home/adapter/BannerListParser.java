/*
 * A Callable for background use: call parses the stored answer with RemoteListRepository.parse and
 * keeps at most maxPages effects. The cap returns a subList view of the parsed list, so 12 effects
 * with maxPages 5 give the first 5; a parse error is thrown from call.
 */
package app.home.adapter;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.List;
import java.util.concurrent.Callable;

import repository.RemoteListRepository;

/**
 * Parses a banner row's data-source answer into the effects of its pages, at most
 * maxPages of them (mapping.BannerMapping.TO_BANNERS makes the pages).
 */
public final class BannerListParser implements Callable<List<EffectBean>> {

    private final String data;
    private final int maxPages;

    public BannerListParser(String data, int maxPages) {
        this.data = data;
        this.maxPages = maxPages;
    }

    @Override
    public List<EffectBean> call() throws Exception {
        List<EffectBean> effects = RemoteListRepository.parse(data);
        return effects.size() > maxPages ? effects.subList(0, maxPages) : effects;
    }
}
