/*
 * Binds effect cells through OnlineEffectAdapter and PullToRefreshAdapter in a real RecyclerView
 * and reads the child views that result. The effect helper builds the beans; as the badge checks
 * show, isfree 1 is a free effect and 2 a paid one. The show helper attaches the layout manager
 * and adapter and lays the list out once. The layout helper forces a fixed 1080 by 8000 pixel
 * measure so that every cell exists as a child. isPremium is static, so tearDown puts it back
 * after each test.
 */
package com.melnenia.generator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.adapter.OnlineEffectAdapter;
import com.melnenia.generator.home.adapter.PullToRefreshAdapter;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Effect cells bound by the quick adapters: title, pay badge for non-subscribers, cover size, tap. */
@RunWith(RobolectricTestRunner.class)
public class CellAdaptersTest {

    /**
     * The first test sets isPremium to true, so it must be reset here; otherwise later badge
     * checks would find every badge hidden.
     */
    @After
    public void tearDown() {
        MelneNiaApp.isPremium.setValue(Boolean.FALSE);
    }

    @Test
    public void effectCardsShowTitleAndPayBadgeOnlyForPaidEffectsOfNonSubscribers() {
        OnlineEffectAdapter adapter = new OnlineEffectAdapter(R.layout.adapter_item_content_2,
                Arrays.asList(effect("Shonen", 1, 240, 240), effect("Shojo", 2, 240, 240)));
        // A one-element array because a lambda can only capture effectively final locals; -1 means
        // no tap has arrived yet.
        final int[] tapped = {-1};
        adapter.onItemClickListener = (a, position) -> tapped[0] = position;
        RecyclerView list = show(adapter, new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));

        assertEquals("Shojo", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imageView).getVisibility());

        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
        assertEquals("Shojo", ((EffectBean) adapter.getItem(1)).getName());
        // getItem past the end returns null instead of throwing: position 2 in a list of two.
        assertNull(adapter.getItem(2));

        // Changing the flag does not redraw anything by itself. The adapter must rebind and the
        // list must be laid out again before the badge follows the new value.
        MelneNiaApp.isPremium.setValue(Boolean.TRUE);
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void listCellsKeepTheEffectsAspectRatio() {
        PullToRefreshAdapter<EffectBean> adapter = new PullToRefreshAdapter<>();
        RecyclerView list = show(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // New data is set after the adapter is attached, so the list is laid out again to bind
        // cells for these items.
        adapter.setNewData(Arrays.asList(effect("Royal", 2, 240, 320), effect("Noir", 1, 0, 0)));
        layout(list);

        View tall = list.getChildAt(0).findViewById(R.id.iv_cover);
        // The cover keeps the effect's aspect ratio in integer math. For 240 by 320 and a
        // 500-pixel cell, 500*320/240 gives 666.
        assertEquals(adapter.cellWidth * 320 / 240, tall.getLayoutParams().height);
        View fallback = list.getChildAt(1).findViewById(R.id.iv_cover);
        // An effect with zero width and height falls back to a 320 by 400 ratio, computed as a
        // float and then truncated; a 500-pixel cell gets 625.
        assertEquals((int) (adapter.cellWidth * 400f / 320), fallback.getLayoutParams().height);
        assertEquals("Noir", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageView).getVisibility());
    }

    /**
     * Every test effect has type 6 and an effectsName made from its lowercased name; only the
     * name, the free flag and the size vary.
     */
    static EffectBean effect(String name, int isfree, int width, int height) {
        EffectBean bean = new EffectBean();
        bean.setName(name);
        bean.setEffectsName("ai_" + name.toLowerCase());
        bean.setIsfree(isfree);
        bean.setType(6);
        bean.setWidth(width);
        bean.setHeight(height);
        return bean;
    }

    static RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    static void layout(RecyclerView list) {
        // EXACTLY specs force 1080 by 8000 whatever the content holds. That is tall enough that no
        // cell in these tests is recycled off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }
}
