/*
 * Pairs each save target with the platform's standard folder name, held in directory.
 */
package org.obvivex.sysutillib.bitmap.output.save;

import android.os.Environment;

/** Public folders a picture can be saved to. */
public enum SaveDIR {
    PICTURES(Environment.DIRECTORY_PICTURES);

    public final String directory;

    SaveDIR(String directory) {
        this.directory = directory;
    }
}
