/*
 * Runs real answers from the feed server held by FeedServerRule through the home pipeline's
 * parsers and callbacks, with no activity involved. The get helper requests a URL through
 * NetworkRequester and blocks until the answer string arrives; that string is then passed to the
 * step under test. The layout test parses and maps on SchedulerHolder.background, observes on
 * MainThreadScheduler and waits for the rows. The data-source tests give answers to
 * ListLoadCallback and IconDataCallback, then check both the row field each one fills and the
 * adapter's data. A failed or unreadable answer must leave the row unfilled and the callback
 * uncalled.
 */
package com.melnenia.generator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.melnenia.generator.home.adapter.HomeIconAdapter;
import com.melnenia.generator.home.adapter.ListLoadCallback;
import com.melnenia.generator.home.adapter.OnlineEffectAdapter;
import com.melnenia.generator.home.bean.DataTypeEnum;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.bean.ViewTypeEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.IconDataCallback;
import feedserver.FeedServerRule;
import io.reactivex.rxjava3.core.Observable;
import network.DataLoadCallback;
import network.NetworkRequester;
import parser.LayoutParser;
import repository.RemoteListRepository;
import schedulers.SchedulerHolder;
import uithread.MainThreadScheduler;

/** The feed server's answers through the home pipeline: layout rows, data sources into effects and icons. */
@RunWith(RobolectricTestRunner.class)
public class FeedPipelineTest {

    /**
     * Tests append a data source id and a page size to this prefix. The answers hold exactly that
     * many items, 3 and 4 below.
     */
    private static final String SOURCE = "https://www.feed-host.example/services/publish/getDataSourceById?id=";

    /**
     * As a JUnit rule it wraps every test; the server it holds answers the get calls below.
     */
    @Rule
    public final FeedServerRule feed = new FeedServerRule();
    private final Context context = RuntimeEnvironment.getApplication();


    @Test
    public void layoutAnswerBecomesRowsOfEveryKindOnTheMainThread() throws Exception {
        String data = get("https://api.sample-host.example/services/layout/get?package=" + context.getPackageName() + "&page=home");
        final List<Object> result = new ArrayList<>();
        final Thread[] thread = new Thread[1];
        // LayoutParser is the Callable behind fromCallable, so parsing and mapping run on the
        // background scheduler and only the finished list crosses to the main thread.
        Observable.fromCallable(new LayoutParser(data)).map(HomeLayoutMapping.TO_HOME_ITEMS)
                .subscribeOn(SchedulerHolder.background).observeOn(MainThreadScheduler.get())
                .subscribe(rows -> { result.addAll(rows); thread[0] = Thread.currentThread(); });
        // subscribe returns at once and the rows arrive later, so the test polls until the
        // consumer has filled result.
        FeedServerRule.waitFor(() -> !result.isEmpty());

        // The consumer records its thread to prove that observeOn delivered on the main looper's
        // thread and not on the background one.
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
        List<Integer> types = new ArrayList<>();
        for (Object row : result) {
            types.add(((HomeListInfo) row).getItemType());
        }
        for (ViewTypeEnum kind : new ViewTypeEnum[]{ViewTypeEnum.BANNER_TYPE, ViewTypeEnum.TITLE_TYPE, ViewTypeEnum.LIST_GRID_TYPE,
                ViewTypeEnum.LIST_SQUARE_TYPE, ViewTypeEnum.LIST_RECTANGLE_TYPE, ViewTypeEnum.LIST_ICON_TYPE}) {
            assertTrue(kind.name(), types.contains(kind.getValue()));
        }
        // indexOf finds the first grid row. Its id, width and count come from the layout answer,
        // and gridBean is still null because the effects of its source have not been fetched yet.
        HomeListInfo grid = (HomeListInfo) result.get(types.indexOf(ViewTypeEnum.LIST_GRID_TYPE.getValue()));
        assertEquals("2001", grid.getDataId());
        assertEquals(360, grid.getWidth());
        assertEquals(4, grid.getCount());
        assertNull(grid.gridBean);
    }

    @Test
    public void dataSourceBecomesEffectsOfTheRow() throws Exception {
        HomeListInfo row = new HomeListInfo();
        OnlineEffectAdapter adapter = new OnlineEffectAdapter(0, null);
        // Calling onSuccess directly fills the row synchronously on the test thread, so the
        // results are checked straight away with no wait.
        new ListLoadCallback(ViewTypeEnum.LIST_RECTANGLE_TYPE, row, adapter).onSuccess(get(SOURCE + "1001&pageSize=3"));

        List<EffectBean> effects = row.rectangleList;
        assertEquals(3, effects.size());
        // The row and the adapter must hold the same parsed list so that later redraws show what
        // was parsed.
        assertEquals(effects, adapter.dataList);
        assertEquals("Cyber City", effects.get(0).getName());
        assertEquals(DataTypeEnum.AI_SD_TYPE, effects.get(0).getDataType());
        assertFalse(effects.get(0).isPay());
        assertTrue(effects.get(1).isPay());
        // The third item is a nested data source and not an effect; its effectsName holds that
        // source's id.
        assertEquals(DataTypeEnum.DATA_SOURCE_TYPE, effects.get(2).getDataType());
        assertEquals("3001", effects.get(2).getEffectsName());
        // A rectangle row fills only rectangleList and leaves squareList null.
        assertNull(row.squareList);
    }

    @Test
    public void iconSourceBecomesIconsWithTheirTapText() throws Exception {
        HomeListInfo row = new HomeListInfo();
        HomeIconAdapter adapter = new HomeIconAdapter();
        new IconDataCallback(row, adapter).onSuccess(get(SOURCE + "5001&pageSize=4"));
        // Unlike ListLoadCallback, IconDataCallback fills the row asynchronously, so the test
        // waits for iconBeanList to be set.
        FeedServerRule.waitFor(() -> row.iconBeanList != null);

        assertEquals(4, row.iconBeanList.size());
        assertEquals(row.iconBeanList, adapter.dataList);
        model.IconBean first = row.iconBeanList.get(0);
        assertEquals("Cartoon", first.name);
        assertEquals("Cartoon: turn a selfie into a cartoon", first.text);
        // Only the suffix of the image path is checked; the host part is left unchecked.
        assertTrue(first.display.endsWith("/images/cartoon_icon.png"));
    }

    @Test
    public void failedAnswerLeavesTheRowUnfilled() {
        HomeListInfo row = new HomeListInfo();
        new ListLoadCallback(ViewTypeEnum.LIST_SQUARE_TYPE, row, new OnlineEffectAdapter(0, null))
                .onSuccess("{\"code\":404,\"data\":null}");
        assertNull(row.squareList);
        final boolean[] called = new boolean[1];
        // Input that is not JSON neither throws to the caller nor reaches the callback before
        // loadList returns.
        RemoteListRepository.loadList("not json", result -> called[0] = true);
        assertFalse(called[0]);
    }

    private String get(String url) throws InterruptedException {
        // A one-element holder lets the anonymous callback write the answer; null means no answer
        // yet, which is what waitFor polls on.
        final String[] answer = new String[1];
        NetworkRequester.getInstance().request(context, url, new DataLoadCallback() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        FeedServerRule.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
