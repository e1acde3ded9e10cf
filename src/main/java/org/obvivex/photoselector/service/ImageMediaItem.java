/*
 * Represents a MediaStore image entry on top of MediaItemRes. Its content URI is derived from the
 * inherited id, and a flag plus raw URI string let PhotoChooseScrollView use a direct URI instead.
 */
package org.obvivex.photoselector.service;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import org.obvivex.sysutillib.media.MediaItemRes;

public class ImageMediaItem extends MediaItemRes {

    /**
     * Rebuilds items through the Parcel constructor, which reads only what MediaItemRes wrote.
     */
    public static final Parcelable.Creator<ImageMediaItem> CREATOR = new Parcelable.Creator<ImageMediaItem>() {

        @Override
        public final ImageMediaItem[] newArray(int size) {
            return new ImageMediaItem[size];
        }


        @Override
        public final ImageMediaItem createFromParcel(Parcel source) {
            return new ImageMediaItem(source);
        }
    };
    public Uri contentUri;


    /**
     * When true, PhotoChooseScrollView parses rawUri rather than calling getContentUri.
     */
    public boolean hasDirectUri = false;
    public String rawUri;

    public ImageMediaItem() {

    }

    public ImageMediaItem(Parcel in) {
        super(in);
    }


    @Override
    public final int describeContents() {
        return 0;
    }


    /**
     * Only MediaItemRes state is written, so contentUri, hasDirectUri and rawUri come back with
     * their defaults after a parcel round trip.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public final Uri getContentUri() {
        // Appends the id as a path segment. For example, id "42" yields the external images URI
        // followed by "/42".
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.id);
    }
}
