/*
 * Two parallel lists: names.get(i) is the title of albums.get(i), so entries have to be added or
 * inserted at the same index in both.
 */
package loader;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/** The device's photos in albums (all photos, then one per folder, newest first), with each album's name. */
public class AlbumList {

    public final ArrayList<List<ImageMediaItem>> albums = new ArrayList<>();
    public final List<String> names = new ArrayList<>();

    public List<List<ImageMediaItem>> getAlbums() {
        return albums;
    }
}
