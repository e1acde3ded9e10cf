/*
 * A Parcelable media item with an id, a file path and a camera flag.
 */
package org.obvivex.sysutillib.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable base of a media-store item: its row id, file path and whether it is the camera tile. */
public class MediaItemRes implements Parcelable {

    public String id;
    public String filePath;
    public boolean isCamera;

    public MediaItemRes() {
    }

    /**
     * Fields are read in the order writeToParcel writes them. A new field must be added at the
     * same place in both methods.
     */
    public MediaItemRes(Parcel in) {
        id = in.readString();
        filePath = in.readString();
        isCamera = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(filePath);
        // The boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(isCamera ? 1 : 0);
    }
}
