/*
 * Turns the error state stored on an AICreateFragment into one short toast and hides the AI
 * processing overlay whenever an error is present. A non-null errorCode wins over imageError, and
 * when neither is set nothing changes.
 */
package com.melnenia.generator.fragments;

import android.view.View;
import android.widget.Toast;

public final class AiCreateErrorToast implements Runnable {
    public final AICreateFragment fragment;
    public AiCreateErrorToast(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AICreateFragment target = this.fragment;
        // errorCode is tested first, so it shows the busy message even when imageError is also
        // set.
        if (target.errorCode != null) {
            target.binding.viewAiProcessing.root.setVisibility(View.GONE);
            Toast.makeText(this.fragment.appContext, "The server is busy,\nplease try later", Toast.LENGTH_SHORT).show();

        } else if (target.imageError != null) {
            target.binding.viewAiProcessing.root.setVisibility(View.GONE);
            // Both network-type codes share one message. A server error whose reference code is
            // 1006 asks for another picture, and other server errors read as busy.
            switch (this.fragment.imageError.mCode) {
                case AIIMAGE_HTTP_ERROR:
                case AIIMAGE_NETWORK_ERROR:
                    Toast.makeText(this.fragment.appContext, "Network error, \nplease check the network",Toast.LENGTH_SHORT).show();
                    break;
                case AIIMAGE_SERVER_ERROR:
                    if (target.imageError.mRefCode == 1006) {

                        Toast.makeText(target.appContext, "No face find,\nplease choose another pic",Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(target.appContext, "The server is busy,\nplease try later",Toast.LENGTH_SHORT).show();


                    }
                    break;
                default:
                    Toast.makeText(this.fragment.appContext, "Unknown error occurred,\nplease try later",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
