package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for AppLovin MAX's MaxNativeAdView (the SDK is not served here): a plain labelled ad panel. */
public final class MaxNativeAdView extends FrameLayout {

    /**
     * Shows only the title, unlike AppLovin's view, which renders ad assets.
     */
    public MaxNativeAdView(Context context, String title) {
        super(context);
        setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
