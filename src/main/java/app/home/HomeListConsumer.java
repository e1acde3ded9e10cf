/*
 * Receives the loaded home list and sets up the remote home screen's grid. It builds the adapter
 * and a six-column grid with spacing decoration, binds them together, and routes effect clicks
 * through a permission check.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnenia.generator.home.RemoteHomeActivity;
import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.utils.HomeItemDecoration;

import java.util.List;

import util.DisplayUtils;
import functions.ResultConsumer;

public final class HomeListConsumer implements ResultConsumer {

    public final RemoteHomeActivity activity;

    public HomeListConsumer(final RemoteHomeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public final void accept(final Object result) throws Exception {
        // The result is cast without a type check, so a result that is not a List fails here with
        // a ClassCastException.
        final List list = (List) result;
        activity.adapter = new HomeAdapter(list);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        // Each call adds another decoration to the same RecyclerView, so repeated calls stack
        // their spacing.
        activity.recyclerView.addItemDecoration(
                new HomeItemDecoration(
                        DisplayUtils.dpToPx(7.0f),
                        DisplayUtils.dpToPx(15.0f),
                        DisplayUtils.dpToPx(15.0f)
                )
        );
        activity.adapter.bindToRecyclerView(activity.recyclerView);
        // Set after binding, so effect clicks from this adapter go through
        // RemoteEffectPermissionHandler.
        activity.adapter.listener = new RemoteEffectPermissionHandler(activity);
    }
}
