/*
 * An empty check-change listener: toggling the box changes no state here.
 */
package listener;

import android.widget.CompoundButton;

/** Check box listener of a grid cell; the cell's selection is handled by its taps, so it does nothing. */
public class PhotoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
