/*
 * A FrameLayout that puts a ViewPager under a row of round points, centred at the bottom.
 * setBannerData copies the list, rebuilds the pages and one point per banner, then restarts
 * autoplay. The page-change listener recolours the points so that the selected one is opaque white
 * and the rest are half transparent. Autoplay runs only while the view is attached and enabled and
 * has more than one banner. Every path that changes one of these conditions calls
 * scheduleAutoPlay, which cancels the single timer runnable and posts it again.
 */
package com.miribex.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import model.BannerBean;
import util.DisplayUtils;
import util.ImageLoader;

/**
 * Paging banner: one picture page per banner, swiped by the user and turned every few seconds
 * (autoplay), with a row of points that marks the current page. A tap on a page goes to the item
 * click listener with the page's position; bannerAdapter draws each page's picture.
 */
public class XBanner extends FrameLayout {

    /** Tap on a banner page. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Draws a page: by default loads the banner effect's picture into the page view. */
    public interface XBannerAdapter {
        /**
         * Does nothing unless the model is a BannerBean with an effect. The view is the ImageView
         * made in instantiateItem, and the two zeros go to ImageLoader unchanged.
         */
        default void loadBanner(XBanner banner, Object model, View view, int position) {
            if (model instanceof BannerBean && ((BannerBean) model).effect != null) {
                ImageLoader.load(banner.getContext(), ((BannerBean) model).effect.getDisplay(), (ImageView) view, 0, 0);
            }
        }
    }

    /**
     * In milliseconds, as postDelayed takes it.
     */
    public static final long AUTO_PLAY_INTERVAL = 3000;

    public XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;
    private final List<BannerBean> data = new ArrayList<>();
    private final BannerPager pager;
    private final LinearLayout points;
    private boolean autoPlay = true;
    private boolean attached;

    /**
     * Wraps after the last page, so with 3 banners the pages run 0, 1, 2, 0. The runnable posts
     * itself again at the end, so each run schedules the next one.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            }
            scheduleAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPoint(position);
            }
        });
        // The pager is added before the points so that the points draw on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointsParams.bottomMargin = DisplayUtils.dp(8f);
        addView(points, pointsParams);
    }

    /** Shows these banners, one page each, from the first page. */
    public void setBannerData(List<BannerBean> banners) {
        // Copied into the view's own list, so later changes to the caller's list are not seen.
        data.clear();
        if (banners != null) {
            data.addAll(banners);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        points.removeAllViews();
        int size = DisplayUtils.dp(6f);
        for (int i = 0; i < data.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // A margin of half a point on each side puts 6 dp points 6 dp apart.
            params.leftMargin = params.rightMargin = size / 2;
            points.addView(point, params);
        }
        // Marked by hand because setCurrentItem(0) fires no page-selected event when the pager is
        // already on page 0.
        markPoint(0);
        scheduleAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Overlap style: the neighbouring pages show at both sides of the current one. */
    public void setOverlapStyle(boolean overlap) {
        // With clipping off, each 14 dp side padding shows the 7 dp gap and then 7 dp of the
        // neighbouring page.
        int side = overlap ? DisplayUtils.dp(14f) : 0;
        pager.setClipToPadding(!overlap);
        setClipChildren(!overlap);
        pager.setPadding(side, 0, side, 0);
        pager.setPageMargin(overlap ? DisplayUtils.dp(7f) : 0);
    }

    /** Over-scroll mode of the pages at the ends (View.OVER_SCROLL_*; 2: none). */
    public void setSlideScrollMode(int mode) {
        pager.setOverScrollMode(mode);
    }

    public void setPointsIsVisible(boolean visible) {
        points.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAllowUserScrollable(boolean allow) {
        pager.userScrollable = allow;
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleAutoPlay();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void scheduleAutoPlay() {
        // Always removes first, so repeated calls never leave two timers running.
        removeCallbacks(autoPlayTask);
        if (autoPlay && attached && data.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    /**
     * Each point's background is the GradientDrawable set in setBannerData. A position past the
     * last point leaves every point dim.
     */
    private void markPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((GradientDrawable) points.getChildAt(i).getBackground())
                    .setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before removing the task, so a scheduleAutoPlay call from here on posts nothing.
        attached = false;
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged drop and recreate every page, so each page's position and
            // picture match the new list.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new ImageView is made for each page and destroyItem removes it; no page view is
            // reused.
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // This is the position captured when the page was made; it stays right
                        // because pages are rebuilt whenever the data changes.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a bannerAdapter the pages stay empty.
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, data.get(position), page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** ViewPager that ignores the user's swipes when user scrolling is off. */
    private static final class BannerPager extends ViewPager {

        boolean userScrollable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false while scrolling is off lets touches reach the page, so taps still
            // work, and autoplay still turns pages through setCurrentItem.
            return userScrollable && super.onInterceptTouchEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return userScrollable && super.onTouchEvent(ev);
        }
    }
}
