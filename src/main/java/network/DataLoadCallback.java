/*
 * Both parameters are non-null, so implementations need no null checks.
 */
package network;

import androidx.annotation.NonNull;

/**
 * Answer of a NetworkRequester request, delivered on the main thread: the response body, or the
 * exception that stopped the request (I/O error or an HTTP status of 400 and up).
 */
public interface DataLoadCallback {

    void onSuccess(@NonNull String data);

    void onError(@NonNull Exception e);
}
