/*
 * A static slot, so the bitmap stays referenced until something overwrites or clears it.
 */
package holder;

import android.graphics.Bitmap;

/** Hands the freshly made picture from the AI screen to the pop paywall. */
public final class BitmapHolder {

    public static Bitmap bitmap;

    private BitmapHolder() {
    }
}
