/*
 * A Runnable with an empty run body, posted by LibRate2RateDialog.
 */
package com.miribex.face.rate.dialog;

public final class RateDialogDelayRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
