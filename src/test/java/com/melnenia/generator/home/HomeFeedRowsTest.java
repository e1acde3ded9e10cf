/*
 * Builds a full feed by hand, with one row of each kind plus two grid cells, and lets HomeAdapter
 * bind it in a RecyclerView that uses a six-span GridLayoutManager and HomeItemDecoration. The row
 * and grid helpers give every row the title "Trending" and the data id "2001". The tap listener
 * reports both of these together with the tapped effect. The assertions read child views by
 * position, so the order of the rows list decides which child is which: banner, title, two grid
 * cells, square, rectangle, icon.
 */
package com.melnenia.generator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.utils.HomeItemDecoration;
import com.miribex.banner.XBanner;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.BannerBean;
import model.IconBean;

/** HomeAdapter draws a loaded feed: one row per kind, grid cells two a row, taps reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedRowsTest {

    @Test
    public void feedRowsOfEveryKindAreDrawnAndTapsReachTheListener() {
        // Both effects are 360 by 480; sakura is free and ink is paid. Each is reused as a grid
        // cell and as a square list item.
        EffectBean sakura = CellAdaptersTest.effect("Sakura Girl", 1, 360, 480);
        EffectBean ink = CellAdaptersTest.effect("Ink Wash", 2, 360, 480);
        BannerBean page = new BannerBean();
        page.effect = CellAdaptersTest.effect("Cyber City", 1, 720, 360);
        IconBean icon = new IconBean();
        icon.name = "Cartoon";

        List<HomeListInfo> rows = new ArrayList<>(Arrays.asList(row("banner", 720, 360), row("title", 0, 0),
                grid(sakura, 0), grid(ink, 1), row("square", 240, 240), row("rect", 240, 320), row("icon", 120, 120)));
        // Two banner pages, so the pager count of 2 comes from the list size even though both
        // pages hold the same bean.
        rows.get(0).bannerBeanList = Arrays.asList(page, page);
        rows.get(4).squareList = Arrays.asList(sakura, ink, sakura);
        rows.get(5).rectangleList = Arrays.asList(ink);
        rows.get(6).iconBeanList = Arrays.asList(icon, icon, icon);

        HomeAdapter adapter = new HomeAdapter(rows);
        final List<Object> taps = new ArrayList<>();
        // The listener receives the row title, its data id and the tapped effect, stored flat in
        // that order.
        adapter.listener = (group, dataId, effect) -> taps.addAll(Arrays.asList(group, dataId, effect));
        RecyclerView feed = new RecyclerView(RuntimeEnvironment.getApplication());
        // Six spans: a grid cell takes 3, so two cells share a line, and every other row takes all
        // 6.
        GridLayoutManager manager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 6);
        feed.setLayoutManager(manager);
        feed.addItemDecoration(new HomeItemDecoration(14, 30, 30));
        // The span sizes checked below are 3 for grid cells and 6 for the rest, so binding the
        // adapter must install that lookup on the grid manager.
        adapter.bindToRecyclerView(feed);
        CellAdaptersTest.layout(feed);

        // The tall list lays out every row, so child index equals row index.
        assertEquals(rows.size(), feed.getChildCount());
        XBanner banner = (XBanner) feed.getChildAt(0).findViewById(R.id.xbanner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("Trending", ((TextView) feed.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Position 2 is the first grid cell and position 4 is the square row.
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(2));
        assertEquals(6, manager.getSpanSizeLookup().getSpanSize(4));
        // An equal top proves the two grid cells sit on one line.
        assertEquals(feed.getChildAt(2).getTop(), feed.getChildAt(3).getTop());
        assertEquals("Ink Wash", ((TextView) feed.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView squares = (RecyclerView) feed.getChildAt(4).findViewById(R.id.rv_list);
        assertEquals(3, squares.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) feed.getChildAt(6).findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // Tapping the cover of the second grid cell reports title, id and the ink effect.
        feed.getChildAt(3).findViewById(R.id.iv_cover).performClick();
        assertEquals(Arrays.asList("Trending", "2001", ink), taps);
        taps.clear();
        // The nested square list must have laid out its second child before the tap can land on
        // ink.
        assertNotNull(squares.getChildAt(1));
        squares.getChildAt(1).performClick();
        assertSame(ink, taps.get(2));
        taps.clear();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        assertSame(page.effect, taps.get(2));
    }

    private static HomeListInfo row(String viewType, int width, int height) {
        HomeListInfo info = new HomeListInfo();
        info.setViewType(viewType);
        info.setTitle("Trending");
        info.setDataId("2001");
        info.setWidth(width);
        info.setHeight(height);
        info.setCount(3);
        return info;
    }

    private static HomeListInfo grid(EffectBean effect, int index) {
        HomeListInfo info = new HomeListInfo(effect, index);
        info.setTitle("Trending");
        info.setDataId("2001");
        info.setWidth(360);
        info.setHeight(480);
        return info;
    }
}
