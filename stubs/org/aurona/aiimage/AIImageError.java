package org.aurona.aiimage;

/**
 * Stand-in for the AI image library's error: what kind of failure ended a request and the
 * service's own reference code (1006: no face found in the picture).
 */
public class AIImageError {

    public static final int REF_NO_FACE = 1006;

    public enum AIImageErrorCode {
        AIIMAGE_SUCCESS,
        AIIMAGE_HTTP_ERROR,
        AIIMAGE_NETWORK_ERROR,
        AIIMAGE_SERVER_ERROR
    }

    public AIImageErrorCode mCode;
    public int mRefCode;

    public AIImageError(AIImageErrorCode code, int refCode) {
        this.mCode = code;
        this.mRefCode = refCode;
    }
}
