/*
 * Holds the permission lists and the one pending effect click for each path of the pull-to-refresh
 * screen while a permission dialog is open. A click waiting on storage or media access is stored
 * in a static field. Its resume() method later opens the effect on the same activity with the
 * saved arguments. Each pending request keeps only a weak reference to the activity, so a waiting
 * click never keeps the screen alive.
 */
package app.home;

import com.melnenia.generator.home.PullToRefreshUseActivity;
import com.melnenia.generator.home.bean.EffectBean;

import java.lang.ref.WeakReference;

public final class EffectPermissionState {

    /**
     * Permissions asked for below Android 13; the media list takes their place on newer versions.
     */
    public static final String[] storagePermissions = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String[] mediaPermissions = new String[] {
            "android.permission.READ_MEDIA_IMAGES",
    };

    /**
     * Each static slot holds at most one pending click; a new click overwrites the old one, and
     * nothing in this class clears them.
     */
    public static PendingStorageRequest pendingStorageRequest;
    public static PendingMediaRequest pendingMediaRequest;

    public static final class PendingStorageRequest {

        /**
         * A weak reference, so a destroyed screen can still be collected while the request waits.
         */
        public final WeakReference<PullToRefreshUseActivity> activityRef;
        public final String groupName;
        public final String dataId;
        public final EffectBean effect;

        public PendingStorageRequest(
                final PullToRefreshUseActivity activity,
                final String groupName,
                final String dataId,
                final EffectBean effect
        ) {
            this.activityRef = new WeakReference<>(activity);
            this.groupName = groupName;
            this.dataId = dataId;
            this.effect = effect;
        }

        public final void resume() {
            final PullToRefreshUseActivity activity = activityRef.get();
            // If the activity has been collected, the click is dropped silently and no dead screen
            // is reopened.
            if (activity == null) {
                return;
            }
            activity.openEffect(groupName, dataId, effect);
        }
    }

    /**
     * Has the same shape as PendingStorageRequest and serves the media path used from Android 13
     * on.
     */
    public static final class PendingMediaRequest {

        public final WeakReference<PullToRefreshUseActivity> activityRef;
        public final String groupName;
        public final String dataId;
        public final EffectBean effect;

        public PendingMediaRequest(
                final PullToRefreshUseActivity activity,
                final String groupName,
                final String dataId,
                final EffectBean effect
        ) {
            this.activityRef = new WeakReference<>(activity);
            this.groupName = groupName;
            this.dataId = dataId;
            this.effect = effect;
        }

        public final void resume() {
            final PullToRefreshUseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.openEffect(groupName, dataId, effect);
        }
    }
}
