/*
 * Resolves the URL, then builds a single Glide request that is sized only when both dimensions are
 * set.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

import network.NetworkRequester;

/**
 * Loads an image URL into an ImageView with Glide. A width and height other than 0 are the
 * target size; Integer.MIN_VALUE is Glide's SIZE_ORIGINAL. Placeholder hosts go to the server of
 * the "melnenia.server" setting.
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView, int width, int height) {
        RequestBuilder<Drawable> request = Glide.with(context).load(NetworkRequester.resolve(url));
        // Needs both values to be non-zero. For example, 300 and 0 skips override, and Glide then
        // sizes to the ImageView's laid-out bounds.
        if (width != 0 && height != 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
