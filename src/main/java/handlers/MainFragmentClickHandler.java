/*
 * An effect-list click listener that keeps the AIMainFragment it was built with, so the adapter's
 * item clicks can be routed back to that fragment.
 */
package handlers;

import com.melnenia.generator.adapter.AIEffectMainListAdapter;
import com.melnenia.generator.fragments.AIMainFragment;

/** The effect list's click listener: the adapter switches the result screen's effect through it. */
public final class MainFragmentClickHandler implements AIEffectMainListAdapter.MainItemClickListener {

    public final AIMainFragment fragment;

    public MainFragmentClickHandler(AIMainFragment fragment) {
        this.fragment = fragment;
    }
}
