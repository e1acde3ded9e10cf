/*
 * Builds the TextView children that the carousel's TextSwitcher swaps between. The text is white,
 * 17sp, on a single line and centred, fills the switcher, and is shortened in the middle with an
 * ellipsis when too long.
 */
package app.ai;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class TipTextViewFactory implements ViewSwitcher.ViewFactory {
    public final TipCarousel owner;

    @Override
    public final View makeView() {
        // The views use the carousel's context, so owner.context must already be set when the
        // switcher asks for views.
        TextView textView = new TextView(owner.context);
        textView.setSingleLine();
        textView.setTextSize(17.0F);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        // Padding values are in pixels: 25 on the left and right, none on the top and bottom.
        textView.setPadding(25, 0, 25, 0);
        return textView;
    }

    public TipTextViewFactory(TipCarousel owner) {
        this.owner = owner;
    }
}
