package com.google.android.material.navigationrail;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's NavigationRailView (com.google.android.material:material): a plain
 * FrameLayout holding the two inset flags that NavRailInsetsListener reads.
 */
public class NavigationRailView extends FrameLayout {
    /** Whether the top system-bar inset is added to the padding; null follows fitsSystemWindows. */
    public Boolean paddingTopSystemWindowInsets;
    /** Whether the bottom system-bar inset is added to the padding; null follows fitsSystemWindows. */
    public Boolean paddingBottomSystemWindowInsets;

    /**
     * An empty FrameLayout here, unlike Material's rail, which shows menu items.
     */
    public NavigationRailView(Context context) {
        super(context);
    }
}
