/*
 * Parcelable value holding an optional title plus a height and a width as floats. writeToParcel
 * writes title, height, width, and the Parcel constructor reads them back in that same order;
 * changing the order on one side only would mix up the fields when the object is rebuilt.
 */
package com.melnenia.generator.crop.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class AspectRatio implements Parcelable {

    public static final Parcelable.Creator<AspectRatio> CREATOR = new Parcelable.Creator() {
        @Override
        public final AspectRatio createFromParcel(Parcel parcel) {
            return new AspectRatio(parcel);
        }

        @Override
        public final AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
    @Nullable
    public final String title;
    public final float height;
    public final float width;

    /**
     * Used by CREATOR; the title may come back null.
     */
    public AspectRatio(Parcel parcel) {
        this.title = parcel.readString();
        this.height = parcel.readFloat();
        this.width = parcel.readFloat();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeFloat(this.height);
        parcel.writeFloat(this.width);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
