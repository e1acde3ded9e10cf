/*
 * Checks the generated data-binding classes for three layouts. It verifies that each binding field
 * points at the view with the matching id, that an included layout is nested under its host, and
 * that a list tile's text and tag image follow an ItemMainModel. Bound values reach the views only
 * when pending bindings run, so the tests idle the main looper or call `executePendingBindings`
 * before asserting.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import model.ItemMainModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedLayoutIsBoundWithItsIncludedProcessingView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflated with no parent, so the binding root is itself the top view.
        FragmentAiMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ai_main, null, false);

        assertSame(binding.getRoot(), binding.rootLayout);
        assertEquals(R.id.ai_iv_effect, binding.aiIvEffect.getId());
        assertEquals(R.id.avatar_results_parent, binding.avatarResultsParent.getId());
        assertEquals(R.id.main_list, binding.mainList.getId());
        ViewAiProcessingBinding processing = binding.processingBinding;
        assertSame(binding.rootLayout, processing.getRoot().getParent());
        // The included processing view starts out GONE.
        assertEquals(View.GONE, processing.root.getVisibility());
        assertEquals(R.id.tv_not_close, processing.tvNotClose.getId());
        assertEquals(R.id.natvie_container, processing.nativeContainer.getId());

        // the included binding runs through its host
        assertTrue(processing.hasPendingBindings());
        // Running the included binding's pending work also clears the host's, so afterwards the
        // host has nothing pending.
        processing.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void activityContentIsBoundInTheBaseClassOrder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Binds the activity's content in place of a plain `setContentView`.
        ActivityBillingBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_billing);

        // The binding root is placed directly under the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), binding.getRoot().getParent());
        assertEquals(R.id.billing_page_close, binding.billingPageClose.getId());
        assertEquals(R.id.sku_detail_tag, binding.skuDetailTag.getId());
        // "Weekly" is the text the layout itself gives this view; no data has been bound.
        assertEquals("Weekly", binding.tvWeekSub.getText().toString());
        assertEquals(R.id.tv_year_sub_weekly, binding.tvYearSubWeekly.getId());
    }

    @Test
    public void listTileFillsFromItsModelAndFollowsItsChanges() {
        View tile = View.inflate(RuntimeEnvironment.getApplication(), R.layout.item_main_list_view, null);
        // Binds an already-inflated view instead of inflating through the binding class.
        ItemMainListViewBinding binding = ItemMainListViewBinding.bind(tile);
        EffectBean effect = new EffectBean();
        effect.setName("Anime");
        // isfree 2 marks the effect as paid, so the tag shows the pay image.
        effect.setIsfree(2);
        ItemMainModel model = new ItemMainModel(effect);
        binding.setModel(model);
        // Bindings are scheduled rather than applied at once, so idling the looper applies them
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Anime", binding.label.getText().toString());
        assertEquals(View.VISIBLE, binding.tagImage.getVisibility());
        assertEquals(R.mipmap.main_tag_pay, shadowOf(binding.tagImage.getDrawable()).getCreatedFromResId());

        // Changing the model's observable fields is enough to rebind: a free effect shows the
        // video tag, and the label follows the new name.
        model.isPaid.set(false);
        model.name.set("Sketch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sketch", binding.label.getText().toString());
        assertEquals(R.mipmap.main_tag_video, shadowOf(binding.tagImage.getDrawable()).getCreatedFromResId());

        // The VIP flag is set directly, and `invalidateAll` plus `executePendingBindings` apply it
        // at once; a subscriber sees no tag. The `finally` puts the flag back to false so later
        // tests start unpaid.
        MelneNiaApp.isVip.setValue(true);
        try {
            binding.invalidateAll();
            binding.executePendingBindings();
            assertEquals(View.INVISIBLE, binding.tagImage.getVisibility());
        } finally {
            MelneNiaApp.isVip.setValue(false);
        }
    }
}
