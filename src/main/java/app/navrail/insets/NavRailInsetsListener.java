package app.navrail.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;

/**
 * Adds the system-bar insets to the navigation rail's padding: the top and bottom insets
 * when enabled on the rail, and the left or right system window inset on the start side.
 */
public final class NavRailInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    public final NavigationRailView navigationRail;

    public NavRailInsetsListener(NavigationRailView navigationRail) {
        this.navigationRail = navigationRail;
    }

    /**
     * Adds the insets to the padding passed in, then applies that padding to the view. Only top,
     * bottom and start change; end padding is applied as passed.
     */
    @NonNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            View view,
            @NonNull WindowInsetsCompat windowInsets,
            @NonNull ViewUtils.RelativePadding initialPadding) {
        // Each flag on the rail decides whether the inset is added; when unset, the rail's
        // fitsSystemWindows setting decides.
        if (navigationRail.paddingTopSystemWindowInsets != null
                ? navigationRail.paddingTopSystemWindowInsets
                : ViewCompat.getFitsSystemWindows(navigationRail)) {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            initialPadding.top += systemBars.top;
        }
        if (navigationRail.paddingBottomSystemWindowInsets != null
                ? navigationRail.paddingBottomSystemWindowInsets
                : ViewCompat.getFitsSystemWindows(navigationRail)) {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            initialPadding.bottom += systemBars.bottom;
        }
        // The start side takes the left inset in left-to-right layouts and the right inset in
        // right-to-left ones. For example, with a right inset of 48 under RTL, start padding grows
        // by 48.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int insetStartInPadding = windowInsets.getSystemWindowInsetLeft();
        int insetEndInPadding = windowInsets.getSystemWindowInsetRight();
        initialPadding.start += isRtl ? insetEndInPadding : insetStartInPadding;
        // Apply the adjusted padding to the view.
        initialPadding.applyToView(view);
        // The insets are returned unconsumed, so other views still receive them.
        return windowInsets;
    }
}
