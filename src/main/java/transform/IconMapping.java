/*
 * Exposes a reusable RxJava Function that turns a list of effects into a list of icon cells. It
 * can be passed straight to map on a stream that emits effect lists.
 */
package transform;

import com.melnenia.generator.home.bean.EffectBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import model.IconBean;

/** Effects of an icon row to its cells: the effect's name, its icon picture and its note as the tap text. */
public final class IconMapping {

    public static final Function<List<EffectBean>, List<IconBean>> TO_ICONS = new Function<List<EffectBean>, List<IconBean>>() {
        @Override
        public List<IconBean> apply(List<EffectBean> effects) {
            // Builds a new list in the input's order with one cell per effect. An empty input
            // gives an empty list, and a null input throws NullPointerException at the loop.
            List<IconBean> icons = new ArrayList<>();
            for (EffectBean effect : effects) {
                IconBean icon = new IconBean();
                // Copies the getter results as they are, so null fields stay null in the cell.
                icon.name = effect.getName();
                icon.display = effect.getIcon();
                icon.text = effect.getNote();
                icons.add(icon);
            }
            return icons;
        }
    };

    private IconMapping() {
    }
}
