/*
 * Shows a short toast asking for another picture, but only if the fragment's context is non-null
 * when the task runs; otherwise it does nothing.
 */
package com.melnenia.generator.fragments;

import android.content.Context;
import android.widget.Toast;

public final class AiMainReselectToast implements Runnable {
    public final AIMainFragment fragment;
    public AiMainReselectToast(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Context context=this.fragment.context;
        if(context!=null) Toast.makeText(context, "please reselect a pic and try again", Toast.LENGTH_SHORT).show();
    }
}
