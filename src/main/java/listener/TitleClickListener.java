/*
 * Toggles the multi picker's album list from the title bar and swaps the arrow icon to match. On
 * the first open there is no adapter yet, so it starts a background media load. When the albums
 * arrive on the main thread, it builds an AlbumAdapter, attaches it to the list and releases the
 * static loader. Later opens find the adapter already set and only show the list again.
 */
package listener;

import android.view.View;

import com.zenrilix.melnenia.ai.generator.anime.R;

import adapter.AlbumAdapter;

import loader.AlbumList;
import loader.LoadCallback;
import loader.LocalMediaLoader;
import loader.PhotoLoader;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;

/**
 * Title bar of the multi picker: opens the album list (loading the albums on the first open) and
 * closes it on the next tap.
 */
public class TitleClickListener implements View.OnClickListener {

    private final MultiPhotoSelectorActivity activity;

    public TitleClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A visible list means this tap closes it: the list is hidden and the drop-down arrow is
        // restored.
        if (activity.listContainer.getVisibility() == View.VISIBLE) {
            activity.listContainer.setVisibility(View.GONE);
            activity.titleArrow.setImageResource(R.drawable.drop_down);
            return;
        }
        activity.listContainer.setVisibility(View.VISIBLE);
        activity.titleArrow.setImageResource(R.drawable.drop_up);
        // A null adapter means no load has finished yet; once onLoaded sets it, later taps skip
        // loading.
        if (activity.adapter == null) {
            PhotoLoader.initialize(activity, new LocalMediaLoader());
            // The callback is attached before load() so the result has somewhere to go when it is
            // posted.
            PhotoLoader.instance.callback = new LoadCallback() {
                @Override
                public void onLoaded(AlbumList albumList) {
                    AlbumAdapter adapter = new AlbumAdapter(activity);
                    adapter.albumList = albumList;
                    // This is the same list object as albumList.albums, since getAlbums returns
                    // that field.
                    adapter.mediaLists = albumList.getAlbums();
                    activity.adapter = adapter;
                    activity.listView.setAdapter(adapter);
                    // This only clears the static reference; the loader already delivering this
                    // callback is unaffected.
                    PhotoLoader.release();
                }
            };
            PhotoLoader.instance.load();
        }
    }
}
