/*
 * Checks how NavRailInsetsListener turns system-bar insets into padding on a NavigationRailView,
 * starting from a relative padding of start 1, top 2, end 3, bottom 4. The apply helper builds a
 * fresh listener for the rail and calls onApplyWindowInsets once, so each test sets the rail's
 * flags and layout direction before calling it. The insets are left 10, top 20, right 30, bottom
 * 40.
 */
package app.navrail.insets;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavRailInsetsListenerTest {
    private final WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build();

    private static NavigationRailView apply(NavigationRailView rail, WindowInsetsCompat insets) {
        new NavRailInsetsListener(rail).onApplyWindowInsets(rail, insets, new ViewUtils.RelativePadding(1, 2, 3, 4));
        return rail;
    }

    @Test
    public void ltrAddsFlaggedBarsAndLeftInsetToStart() {
        NavigationRailView rail = new NavigationRailView(RuntimeEnvironment.getApplication());
        rail.paddingTopSystemWindowInsets = true;
        rail.paddingBottomSystemWindowInsets = null; // follows fitsSystemWindows, which is off
        apply(rail, insets);
        // In left-to-right the left inset goes to the start, 1 + 10 = 11, and the flagged top
        // gives 2 + 20 = 22, while end stays 3 and bottom, following fitsSystemWindows that is
        // off, stays 4.
        assertEquals(11, rail.getPaddingStart());
        assertEquals(22, rail.getPaddingTop());
        assertEquals(3, rail.getPaddingEnd());
        assertEquals(4, rail.getPaddingBottom());
    }

    @Test
    public void rtlAddsRightInsetToStartAndFitsSystemWindowsDecidesBars() {
        // The app must declare RTL support for the RTL direction set on the rail below to take
        // effect.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        NavigationRailView rail = new NavigationRailView(RuntimeEnvironment.getApplication());
        rail.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        rail.setFitsSystemWindows(true);
        rail.paddingBottomSystemWindowInsets = false;
        rail.measure(0, 0);
        apply(rail, insets);
        // In right-to-left the right inset goes to the start, 1 + 30 = 31; top follows
        // fitsSystemWindows, now on, giving 22, and the explicit false keeps bottom at 4.
        assertEquals(31, rail.getPaddingStart());
        assertEquals(22, rail.getPaddingTop());
        assertEquals(4, rail.getPaddingBottom());
    }
}
