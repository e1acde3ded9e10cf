/*
 * A ruler wider than its scroller by MAX_VALUE units turns horizontal scrolling into a value from
 * 0 to 18, where scrollX / unit is the value. setHorizontalScrollView must be called to link the
 * two views. After that, each scroll updates value, redraws the centre marker and notifies the
 * listener, and setDefaultScaleValue drives the same mapping in reverse. Before layout, a
 * requested value is kept in pendingScroll and applied from onLayout.
 */
package com.box.adjust.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenrilix.melnenia.ai.generator.anime.R;

/**
 * Rotation ruler 0..18 that scrolls inside a {@link LibCrop_MyHorizontalScrollView}: the value
 * under the scroller's centre line is reported to {@link #valueChangeListener} as it scrolls.
 */
public class LibCrop_RuleView extends View {

    /**
     * Also the ruler's length in units, and so the extra width added in onMeasure.
     */
    public static final float MAX_VALUE = 18f;

    /**
     * Told the ruler value under the centre line, 0..18.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public OnValueChangeListener valueChangeListener;
    public LibCrop_MyHorizontalScrollView horizontalScrollView;
    /**
     * Written both by the scroll listener and by setDefaultScaleValue, and read by onDraw for the
     * centre marker.
     */
    public float value;
    /** Width of one ruler step in pixels. */
    public final float unit;
    /**
     * Set when a value is requested before either view has a width; onLayout then applies it.
     */
    private boolean pendingScroll;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LibCrop_RuleView(Context context) {
        this(context, null);
    }

    public LibCrop_RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCrop_RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unit = getResources().getDimension(R.dimen.libcrop_rule_unit);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setTextSize(10 * density);
        centerPaint.setColor(getResources().getColor(R.color.new_home_bg_color));
        centerPaint.setStrokeWidth(2 * density);
    }

    /**
     * Follows {@code scrollView}'s scrolling: each scroll reports the value under its centre.
     */
    public void setHorizontalScrollView(LibCrop_MyHorizontalScrollView scrollView) {
        horizontalScrollView = scrollView;
        // A View holds one scroll-change listener, so this replaces any other listener on the
        // scroller.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // For example, with a unit of 30 px, scrollX = 270 gives 9. Over-scroll is clamped to
            // 0 or 18.
            value = Math.max(0, Math.min(MAX_VALUE, scrollX / unit));
            invalidate();
            if (valueChangeListener != null) {
                valueChangeListener.onValueChange(value);
            }
        });
    }

    /**
     * Scrolls the ruler so that {@code value} sits under the centre line (at once if laid out,
     * else after layout).
     */
    public void setDefaultScaleValue(float value) {
        this.value = value;
        if (horizontalScrollView != null && getWidth() > 0 && horizontalScrollView.getWidth() > 0) {
            // The reverse of the scroll mapping: value 9 with a 30 px unit scrolls to 270.
            horizontalScrollView.scrollTo(Math.round(value * unit), 0);
        } else {
            pendingScroll = true;
        }
    }

    private int viewportWidth() {
        if (horizontalScrollView != null && horizontalScrollView.getWidth() > 0) {
            return horizontalScrollView.getWidth();
        }
        // Falls back to the screen width until the scroller is laid out, since the tick start and
        // the measured width both depend on this value.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // half a viewport of margin on each side lets 0 and 18 reach the centre line
        int width = viewportWidth() + Math.round(MAX_VALUE * unit);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScroll && horizontalScrollView != null) {
            pendingScroll = false;
            // Posted so the scroll runs after this layout pass. setDefaultScaleValue checks the
            // widths again and may set the flag once more.
            post(() -> setDefaultScaleValue(value));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting half a viewport in puts tick 0 under the centre line when scrollX is 0; with a
        // 1080 px viewport, tick 0 sits at x = 540.
        float start = viewportWidth() / 2f;
        float h = getHeight();
        // i counts half-steps, so there are 37 ticks for 0 to 18, and even i are whole steps drawn
        // longer. A label every 6 half-steps gives -45°, -30°, -15°, 0°, 15°, 30° and 45°.
        for (int i = 0; i <= MAX_VALUE * 2; i++) {
            float x = start + i * unit / 2;
            boolean whole = i % 2 == 0;
            canvas.drawLine(x, h * (whole ? 0.45f : 0.6f), x, h * 0.8f, tickPaint);
            if (i % 6 == 0) {
                // ruler steps are 5 degrees, 9 is level
                canvas.drawText((i / 2 - 9) * 5 + "°", x, h * 0.35f, tickPaint);
            }
        }
        // Since value * unit equals scrollX, this marker sits at the middle of the scroller's
        // visible area.
        float center = start + value * unit;
        canvas.drawLine(center, h * 0.3f, center, h * 0.9f, centerPaint);
    }
}
