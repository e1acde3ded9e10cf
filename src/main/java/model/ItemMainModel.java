/*
 * Wraps an EffectBean's pay flag, icon uri and name in observable fields for data binding.
 */
package model;

import androidx.databinding.ObservableField;

import com.melnenia.generator.home.bean.EffectBean;

/** One row of the result screen's effect list: the effect's pay badge, icon and name. */
public class ItemMainModel {

    public final ObservableField<Boolean> isPaid;
    public final ObservableField<String> imageUrl;
    public final ObservableField<String> name;

    public ItemMainModel(EffectBean bean) {
        // Values are read once here; a later change to the bean does not reach these fields, but
        // setting a field does notify the views bound to it.
        isPaid = new ObservableField<>(bean.isPay());
        imageUrl = new ObservableField<>(bean.getIconOssUri());
        name = new ObservableField<>(bean.getName());
    }
}
