/*
 * Holds the styleable array that the crop views pass to obtainStyledAttributes, so they all read
 * one reference.
 */
package styleable;

import com.zenrilix.melnenia.ai.generator.anime.R;

/**
 * The crop views' styled attributes (res/values/attrs_crop.xml). The indexes are the
 * R.styleable.LibCrop_UCropView_* constants.
 */
public final class CropStyleable {

    public static int[] cropAttrs = R.styleable.LibCrop_UCropView;

    private CropStyleable() {
    }
}
