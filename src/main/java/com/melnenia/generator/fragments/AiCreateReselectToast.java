package com.melnenia.generator.fragments;

import android.widget.Toast;

/**
 * Posted to ask for another picture. The context comes from the callback's outer fragment.
 */
public final class AiCreateReselectToast implements Runnable {
    public final AICreateFragment.ReselectCallback fragment;
    public AiCreateReselectToast(AICreateFragment.ReselectCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        (Toast.makeText(this.fragment.outer.appContext, "please reselect a pic and try again", Toast.LENGTH_SHORT)).show();
    }
}
