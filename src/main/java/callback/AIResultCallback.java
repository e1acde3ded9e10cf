/*
 * Two hand-offs to the host: a Bitmap when creation produces its first result, and the saved
 * picture's Uri for sharing.
 */
package callback;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Implemented by the effect screen's host: the create step hands over its first result, the
 * result step hands over the saved picture to share.
 */
public interface AIResultCallback {

    void onCreateResult(Bitmap bitmap);

    void onShareResult(Uri uri);
}
