/*
 * A result-strip click listener that keeps the AIMainFragment it was built with, so the adapter's
 * selection and retry clicks can reach that fragment.
 */
package handlers;

import com.melnenia.generator.adapter.AIEffectResultListAdapter;
import com.melnenia.generator.fragments.AIMainFragment;

/** The result strip's click listener: the adapter selects a result or asks for another look through it. */
public final class ResultFragmentClickHandler implements AIEffectResultListAdapter.ResultItemClickListener {

    public final AIMainFragment fragment;

    public ResultFragmentClickHandler(AIMainFragment fragment) {
        this.fragment = fragment;
    }
}
