/*
 * Does the same job as the create screen's error toast, but for an AIMainFragment. It hides the
 * processing overlay and shows one toast chosen from errorCode or imageError, with errorCode
 * taking precedence. Image error codes it does not recognize show the busy message instead of an
 * unknown-error message.
 */
package com.melnenia.generator.fragments;

import android.view.View;
import android.widget.Toast;

public final class AiMainErrorToast implements Runnable {
    public final AIMainFragment fragment;
    public AiMainErrorToast(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Any exception thrown while reading the fragment's state or showing the toast is caught
        // and printed, so the failure never reaches the thread running this task.
        try {
            AIMainFragment target = this.fragment;
            if (target.errorCode != null) {
                target.binding.processingBinding.root.setVisibility(View.GONE);
                Toast.makeText(this.fragment.context, "The server is busy,\nplease try later", Toast.LENGTH_SHORT).show();

            } else if (target.imageError != null) {
                target.binding.processingBinding.root.setVisibility(View.GONE);
                switch (this.fragment.imageError.mCode) {
                    case AIIMAGE_NETWORK_ERROR:
                    case AIIMAGE_HTTP_ERROR:
                        Toast.makeText(this.fragment.context, "Network error, \nplease check the network",Toast.LENGTH_SHORT).show();
                        break;
                    case AIIMAGE_SERVER_ERROR:
                        // Reference code 1006 on a server error is the one case that asks the user
                        // for a different picture.
                        if (target.imageError.mRefCode == 1006) {

                            Toast.makeText(target.context, "No face find,\nplease choose another pic",Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(target.context, "The server is busy,\nplease try later",Toast.LENGTH_SHORT).show();

                        }
                        break;
                    default:
                        Toast.makeText(this.fragment.context, "The server is busy,\nplease try later",Toast.LENGTH_SHORT).show();


                }


            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
           }
}
