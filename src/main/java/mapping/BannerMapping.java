/*
 * Turns a banner row's effect list into banner pages, one BannerBean per effect.
 */
package mapping;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import model.BannerBean;

/** Effects of a banner row to its pages, one page per effect. */
public final class BannerMapping {

    /**
     * A stateless, reusable RxJava Function. Pages keep the order of the effects, an empty list
     * gives no pages, and a null list throws NullPointerException in the loop.
     */
    public static final Function<List<EffectBean>, List<BannerBean>> TO_BANNERS = new Function<List<EffectBean>, List<BannerBean>>() {
        @Override
        public List<BannerBean> apply(List<EffectBean> effects) {
            List<BannerBean> banners = new ArrayList<>();
            for (EffectBean effect : effects) {
                BannerBean banner = new BannerBean();
                banner.effect = effect;
                banners.add(banner);
            }
            return banners;
        }
    };

    private BannerMapping() {
    }
}
