package com.google.android.material.navigationrail;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's NavigationRailView (com.google.android.material:material), which the
 * code reads through its shrunk fields: a plain FrameLayout holding the two inset flags.
 */
public class NavigationRailView extends FrameLayout {
    /** Whether the top system-bar inset is added to the padding; null follows fitsSystemWindows. */
    public Boolean l;
    /** Whether the bottom system-bar inset is added to the padding; null follows fitsSystemWindows. */
    public Boolean m;

    public NavigationRailView(Context context) {
        super(context);
    }
}
