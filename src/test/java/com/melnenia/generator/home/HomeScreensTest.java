/*
 * Starts RemoteHomeActivity and PullToRefreshUseActivity against the feed server held by
 * FeedServerRule and waits for their asynchronous loads with waitFor. The home tests check the
 * loading and failure views and the retry path. The list test passes a data id and a page title
 * through the intent, then lays out the grid at a fixed size to read one cell.
 */
package com.melnenia.generator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServerRule;

/** The home screen and the effect list load their feed from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Rule
    public final FeedServerRule feed = new FeedServerRule();

    @Test
    public void homeShowsTheServersRows() throws Exception {
        RemoteHomeActivity home = Robolectric.buildActivity(RemoteHomeActivity.class).setup().get();
        // A non-null adapter is taken as the sign that the first layout load has finished.
        FeedServerRule.waitFor(() -> home.adapter != null);

        // Once the rows are in, the loading view is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
        assertTrue(home.recyclerView.getChildCount() > 0);
        // Eight rows; the grid row is a placeholder until its source loads, then one cell per
        // effect (4), which may already have happened here.
        FeedServerRule.waitFor(() -> home.adapter.getItemCount() == 11);
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // With the server stopped the first load fails, which must bring up the failure view.
        feed.server.stop();
        RemoteHomeActivity home = Robolectric.buildActivity(RemoteHomeActivity.class).setup().get();
        FeedServerRule.waitFor(() -> home.findViewById(R.id.fail_data_view).getVisibility() == View.VISIBLE);

        // The server is started again before retrying so the second load can succeed. The click
        // must hide the failure view at once, before the reload completes.
        feed.start();
        home.findViewById(R.id.fail_txt2).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.fail_data_view).getVisibility());
        FeedServerRule.waitFor(() -> home.adapter != null);
    }

    @Test
    public void listScreenShowsTheDataSourcesEffects() throws Exception {
        // data_id picks the source to list and page_title becomes the header text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PullToRefreshUseActivity.class)
                .putExtra("data_id", "3001").putExtra("page_title", "Anime styles");
        PullToRefreshUseActivity list = Robolectric.buildActivity(PullToRefreshUseActivity.class, intent).setup().get();
        FeedServerRule.waitFor(() -> list.adapter.getItemCount() > 0);

        // The source answers with eight effects.
        assertEquals(8, list.adapter.getItemCount());
        assertEquals("Anime styles", ((TextView) list.findViewById(R.id.tv_page_title)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.rv_list);
        // A fixed 1080 by 4000 layout makes sure the second cell exists as a child before its
        // badge is read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // Nobody is subscribed in this test, and the second cell's badge shows.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.imageView).getVisibility());
    }
}
