/*
 * Opens an image for reading from a string that may be either a file path or a uri.
 */
package imagestream;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Opens an image by file path, or by content uri when the text is not a file. */
public final class ImageStreamHelper {

    private ImageStreamHelper() {
    }

    public static InputStream openStream(Context context, String path) throws IOException {
        // A null path returns a null stream instead of throwing, so callers have to check the
        // result.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // Any string that is not an existing regular file is parsed as a uri; if the resolver
        // cannot open it, openInputStream throws FileNotFoundException.
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return context.getContentResolver().openInputStream(Uri.parse(path));
    }
}
