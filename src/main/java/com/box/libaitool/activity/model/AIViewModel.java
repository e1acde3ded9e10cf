/*
 * Keeps the AI effect screen's state in LiveData and runs at most one image request at a time
 * through AIImageService. generate reads the source picture from the head of resultList, cancels
 * any earlier request and gives the service a callback. The callback moves to the main thread and
 * compares its captured id with taskId before it touches any LiveData, so a stale result or error
 * is dropped. cancel and onCleared stop the Future, and template should be set before generate so
 * a type can be picked.
 */
package com.box.libaitool.activity.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.box.libaitool.activity.AITemplateBean;

import org.aurona.aiimage.AIImageError;
import org.aurona.aiimage.AIImageService;
import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Runs the AI task for the effect screen. resultList holds the source picture at index 0 and the
 * results after it, newest last; generating is true while a task runs. A task takes the source
 * and the current template's type for the look asked for, and either appends the result or
 * posts the error.
 */
public class AIViewModel extends ViewModel {

    /**
     * Must already hold the source picture at index 0 before generate is called; results are added
     * to this same list object.
     */
    public final MutableLiveData<List<Bitmap>> resultList = new MutableLiveData<>();
    public final MutableLiveData<AIImageError> imageError = new MutableLiveData<>();
    public final MutableLiveData<AIImageError.AIImageErrorCode> errorCode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> generating = new MutableLiveData<>();
    public final MutableLiveData<AITemplateBean> template = new MutableLiveData<>();

    private final AIImageService service = new AIImageService();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> running;
    /** Bumped by every start and cancel, so only the latest task may deliver. */
    private int taskId;

    /**
     * Starts a task. timeoutSeconds bounds the service's work; lookIndex is the number of looks
     * already made and picks the template type (ai_types[lookIndex], wrapping, or ai_type).
     */
    public void generate(int timeoutSeconds, int lookIndex) {
        List<Bitmap> list = resultList.getValue();
        // With no source there is nothing to send: the list is reset to null, no task starts and
        // generating keeps its old value.
        if (list == null || list.isEmpty()) {
            resultList.setValue(null);
            return;
        }
        // The old Future is interrupted before the id is bumped; even if its callback still fires,
        // its id no longer matches taskId.
        cancelRunning();
        final int id = ++taskId;
        generating.setValue(true);
        running = service.request(list.get(0), typeFor(template.getValue(), lookIndex), timeoutSeconds,
                new AIImageService.Callback() {
                    @Override
                    public void onResult(Bitmap result) {
                        // Posting to the main looper lets setValue be used, since LiveData accepts
                        // setValue only on the main thread.
                        mainHandler.post(() -> {
                            if (id != taskId) {
                                return;
                            }
                            List<Bitmap> current = resultList.getValue();
                            // Appends to the existing list and sets the same reference again so
                            // that observers are notified of the new result.
                            current.add(result);
                            resultList.setValue(current);
                            generating.setValue(false);
                        });
                    }

                    @Override
                    public void onError(AIImageError error) {
                        mainHandler.post(() -> {
                            if (id != taskId) {
                                return;
                            }
                            imageError.setValue(error);
                            generating.setValue(false);
                        });
                    }
                });
    }

    /**
     * Stops the running task: its result or error is never delivered. The busy flag turns false
     * on the next main-loop turn (unless a new task has started by then), so observers that
     * cancel from inside their own updates are not re-entered.
     */
    public void cancel() {
        cancelRunning();
        // Bumping the id here also turns away any result or error already posted by the stopped
        // task.
        final int id = ++taskId;
        mainHandler.post(() -> {
            if (id == taskId) {
                generating.setValue(false);
            }
        });
    }

    private void cancelRunning() {
        if (running != null) {
            running.cancel(true);
            running = null;
        }
    }

    /**
     * Worked example: with three entries in ai_types, lookIndex 4 picks index 1 and lookIndex -1
     * picks index 2, because floorMod never returns a negative value; a null or empty array falls
     * back to getAi_type.
     */
    static String typeFor(AITemplateBean bean, int lookIndex) {
        if (bean == null) {
            return "";
        }
        JSONArray types = bean.getAi_types();
        if (types != null && types.length() > 0) {
            return types.optString(Math.floorMod(lookIndex, types.length()));
        }
        return bean.getAi_type();
    }

    @Override
    protected void onCleared() {
        // Stops the request once the ViewModel's owner is gone for good.
        cancelRunning();
    }
}
