/*
 * Receives the saved picture's uri and clears the fragment's saving flag first, even when no host
 * callback is set, then passes the uri to the host's onShareResult.
 */
package aimain;

import android.net.Uri;

import com.melnenia.generator.fragments.AIMainFragment;

import imagesaver.ImageSaver;

/** Ends a save on the result screen and hands the saved picture on to be shared. */
public final class SaveCallback implements ImageSaver.Callback {

    public final AIMainFragment fragment;

    public SaveCallback(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaved(Uri uri) {
        fragment.saving = false;
        if (fragment.avatarCallback != null) {
            fragment.avatarCallback.onShareResult(uri);
        }
    }
}
