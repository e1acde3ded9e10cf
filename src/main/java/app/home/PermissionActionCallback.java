/*
 * A single-method listener that the home feed calls with the tapped effect, its row title and its
 * data id.
 */
package app.home;

import com.melnenia.generator.home.bean.EffectBean;

/** Receives an effect tapped in the home feed, with its row title and data id. */
public interface PermissionActionCallback {

    void onEffectClick(String groupName, String dataId, EffectBean effect);
}
