package app.ai;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class TipTextViewFactory implements ViewSwitcher.ViewFactory {
    public final TipCarousel owner;

    @Override
    public final View makeView() {
        TextView textView = new TextView(owner.context);
        textView.setSingleLine();
        textView.setTextSize(17.0F);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // A middle ellipsis keeps both ends of a long tip visible on the single line.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine();
        // 17 is Gravity.CENTER; the same value centers the view within its FrameLayout parent.
        textView.setGravity(17);
        // -1 is MATCH_PARENT for width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        textView.setLayoutParams(layoutParams);
        // Padding values are raw pixels, not dp.
        textView.setPadding(25, 0, 25, 0);
        return textView;
    }

    public TipTextViewFactory(TipCarousel owner) {
        this.owner = owner;
    }
}
