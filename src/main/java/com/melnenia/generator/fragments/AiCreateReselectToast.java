/*
 * Shows a short toast asking the user to pick another picture, using the fragment's appContext at
 * the moment the task runs.
 */
package com.melnenia.generator.fragments;

import android.widget.Toast;

public final class AiCreateReselectToast implements Runnable {
    public final AICreateFragment fragment;
    public AiCreateReselectToast(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Toast.makeText(this.fragment.appContext, "please reselect a pic and try again", Toast.LENGTH_SHORT).show();
    }
}
