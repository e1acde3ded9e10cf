/*
 * Callback for reloading the pull-to-refresh list: on success, RemoteListRepository parses the raw
 * response and the resulting list replaces the adapter's data, while errors have no visible
 * effect.
 */
package app.home;

import androidx.annotation.NonNull;

import com.melnenia.generator.home.PullToRefreshUseActivity;

import network.DataLoadCallback;

import java.util.List;
import java.util.Objects;

import functions.ResultConsumer;
import repository.RemoteListRepository;

public final class HomeListLoadCallback implements DataLoadCallback {

    public final PullToRefreshUseActivity activity;
    // Always true, so load errors are ignored
    public final boolean ignoreErrors = true;

    public HomeListLoadCallback(final PullToRefreshUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(@NonNull final Exception e) {
        if (!ignoreErrors) {
            Objects.requireNonNull(activity.adapter);
        }
    }

    @Override
    public final void onSuccess(@NonNull final String data) {
        // The activity's adapter must already exist at this point, since the consumer calls
        // setNewData on it without a null check.
        RemoteListRepository.loadList(data, new ResultConsumer() {
            @Override
            public final void accept(final Object result) throws Exception {
                // The parsed result is treated as a List without checking its type.
                final List list = (List) result;
                activity.adapter.setNewData(list);
            }
        });
    }
}
