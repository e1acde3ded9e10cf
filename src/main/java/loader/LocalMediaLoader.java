/*
 * Reads every image row from the media store and groups the rows into albums by bucket name, while
 * also collecting all of them into one list. The combined list is placed first, under the
 * R.string.photo_albums title. Every album keeps the query's newest-first order. Example: rows
 * from the buckets Camera, Screenshots and then Camera again give names [Camera, Screenshots] with
 * sizes [2, 1]; after the insert they become [photo_albums, Camera, Screenshots] with sizes [3, 2,
 * 1].
 */
package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Queries the media store's images, newest first: one album with every photo, then one album per
 * folder.
 */
public class LocalMediaLoader {

    public AlbumList load(Context context) {
        AlbumList albumList = new AlbumList();
        List<ImageMediaItem> all = new ArrayList<>();
        // The column order here fixes the indexes 0, 1 and 2 read below, so reordering it breaks
        // those reads.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor returns an empty AlbumList rather than failing.
        if (cursor == null) {
            return albumList;
        }
        try {
            while (cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                item.id = String.valueOf(cursor.getLong(0));
                item.filePath = cursor.getString(1);
                String bucket = cursor.getString(2);
                // A linear search over names for each row. A null bucket name also matches,
                // because indexOf finds null, so those rows form one album of their own.
                int index = albumList.names.indexOf(bucket);
                if (index < 0) {
                    albumList.names.add(bucket);
                    albumList.albums.add(new ArrayList<ImageMediaItem>());
                    index = albumList.names.size() - 1;
                }
                albumList.albums.get(index).add(item);
                all.add(item);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        // With no images, no combined album is added, and both lists stay empty.
        if (!all.isEmpty()) {
            albumList.names.add(0, context.getString(R.string.photo_albums));
            albumList.albums.add(0, all);
        }
        return albumList;
    }
}
