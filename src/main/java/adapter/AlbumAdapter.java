/*
 * Supplies the album drop-down rows from two parallel lists: mediaLists holds each album's items
 * and albumList.names its title at the same index, so both must be set and kept in step before the
 * list is shown. getCount reads only mediaLists, so a null list gives no rows, and dispose drops
 * both references. getView reuses recycled rows and, for each album, skips camera entries,
 * counting the rest and taking the first of them as the cover that Glide loads.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrilix.melnenia.ai.generator.anime.R;

import java.util.List;

import loader.AlbumList;

import org.obvivex.photoselector.service.ImageMediaItem;

/** Rows of the album drop-down: the album's first photo, its name and its photo count. */
public class AlbumAdapter extends BaseAdapter {

    public final Context context;
    public AlbumList albumList;
    public List<List<ImageMediaItem>> mediaLists;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mediaLists == null ? 0 : mediaLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getTitle(int position) {
        // Must hold a name for every position getCount reports, since rows index it with the same
        // position as mediaLists.
        return albumList.names.get(position);
    }

    public void dispose() {
        albumList = null;
        mediaLists = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ps_album_item, parent, false);
        ImageMediaItem cover = null;
        int count = 0;
        // Example: an album of [camera, a, b] gives cover a and count 2; an album holding only
        // camera entries gives count 0 and no cover load.
        for (ImageMediaItem item : mediaLists.get(position)) {
            if (!item.isCamera) {
                if (cover == null) {
                    cover = item;
                }
                count++;
            }
        }
        ((TextView) row.findViewById(R.id.album_name)).setText(getTitle(position));
        ((TextView) row.findViewById(R.id.album_count)).setText(String.valueOf(count));
        ImageView coverView = (ImageView) row.findViewById(R.id.album_cover);
        if (cover != null) {
            Glide.with(context).load(cover.getContentUri()).centerCrop().into(coverView);
        }
        return row;
    }
}
