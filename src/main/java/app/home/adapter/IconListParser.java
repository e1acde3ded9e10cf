/*
 * A Callable that parses the stored answer with RemoteListRepository.parse when run, with no cap
 * on the number of effects; any parse error is thrown from call.
 */
package app.home.adapter;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.List;
import java.util.concurrent.Callable;

import repository.RemoteListRepository;

/**
 * Parses an icon row's data-source answer into its effects
 * (transform.IconMapping.TO_ICONS makes the icons).
 */
public final class IconListParser implements Callable<List<EffectBean>> {

    private final String data;

    public IconListParser(String data) {
        this.data = data;
    }

    @Override
    public List<EffectBean> call() throws Exception {
        return RemoteListRepository.parse(data);
    }
}
