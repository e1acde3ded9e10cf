/*
 * Mutable holder whose effect stays null until something sets it.
 */
package model;

import com.melnenia.generator.home.bean.EffectBean;

/** One page of the home banner: the effect it shows and opens. */
public class BannerBean {

    public EffectBean effect;
}
