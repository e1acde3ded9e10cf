/*
 * A five-star rating row that starts out showing a Lottie animation and after 1800 ms switches to
 * a row of five tappable star images, then runs a one-second integer ValueAnimator whose updates
 * and end go to StarShakeUpdateListener and StarAnimatorListener. Each star has its own touch
 * listener. Pressing a star lights it, and releasing it calls updateStars. updateStars repaints
 * all five stars from the tapped position, records each star's on/off state in starStates and
 * reports the resulting rating to an optional StarSelectedListener.
 */
package com.miribex.face.rate.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrilix.melnenia.ai.generator.anime.R;

import staranim.StarAnimatorListener;
import staranim.StarShakeUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarAnimView extends LinearLayout {
    /**
     * The "off" state stored in starStates. updateStars writes 1 for a lit star and this value for
     * an unlit one.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView grayStar1, grayStar2, grayStar3, grayStar4, grayStar5;
    public LottieAnimationView lottieView;
    public View grayStarList;
    public Context context;
    // One entry more than there are stars, so the lookup of the next star's state also works for the last star
    public ArrayList<Integer> starStates = new ArrayList<>(Arrays.asList(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE));
    /**
     * May stay null. updateStars checks for null before each call, so no rating is reported until
     * a listener is set.
     */
    public StarSelectedListener starSelectedListener;

    public void setOnStarSelectedListener(StarSelectedListener listener) {
        this.starSelectedListener = listener;
    }

    public StarAnimView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public StarAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflating with attachToRoot true puts the layout's children inside this LinearLayout, which
     * is why the findViewById calls below can run on this view directly. The star row replaces the
     * animation only when the delayed runnable fires or when a star is touched first, since both
     * paths call showStarList.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lib2_face_rate_view_star_anim_lottie, this, true);
        grayStar1 = findViewById(R.id.start1_gray);
        grayStar2 = findViewById(R.id.start2_gray);
        grayStar3 = findViewById(R.id.start3_gray);
        grayStar4 = findViewById(R.id.start4_gray);
        grayStar5 = findViewById(R.id.start5_gray);
        lottieView = findViewById(R.id.lottie_view);
        lottieView.setSpeed(1.5f);
        grayStarList = findViewById(R.id.gray_star_list);

        setTouchListeners();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showStarList(StarAnimView.this);

                //属性动画
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0, 20, 0, 20, 0);
                valueAnimator.addUpdateListener(new StarShakeUpdateListener(StarAnimView.this));

                valueAnimator.setDuration(1000);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
                valueAnimator.addListener(new StarAnimatorListener(StarAnimView.this));
            }
        }, 1800);
    }

    /**
     * Each listener is bound to one star: its position selects the starStates entry it reads and
     * the count it passes to updateStars, from 1 for the first star to 5 for the fifth.
     */
    public final void setTouchListeners() {
        grayStar1.setOnTouchListener(new FirstStarTouchListener());
        grayStar2.setOnTouchListener(new SecondStarTouchListener());
        grayStar3.setOnTouchListener(new ThirdStarTouchListener());
        grayStar4.setOnTouchListener(new FourthStarTouchListener());
        grayStar5.setOnTouchListener(new FifthStarTouchListener());
    }

    /**
     * Returning true consumes ACTION_DOWN, which the view needs in order to receive the ACTION_UP
     * that applies the rating. The press only previews the star; the state changes on release.
     */
    public final class FirstStarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showStarList(StarAnimView.this);
                    showLightStar(StarAnimView.this, grayStar1, starStates.get(0));
                    break;
                case MotionEvent.ACTION_UP:
                    showStarList(StarAnimView.this);
                    updateStars(StarAnimView.this, starStates.get(0), 1);
                    break;
            }
            return true;
        }
    }

    /**
     * Only a star whose recorded state is 0 switches to the light drawable on press. A lit star
     * keeps its yellow image until release decides whether it toggles off.
     */
    public static void showLightStar(StarAnimView starAnimView, @NonNull ImageView starImage, int state) {
        if(state == 0) {
            starImage.setImageResource(R.drawable.lib2_face_rate_rate_star_light);
        }
    }

    /**
     * Same press and release handling as the first star, using index 1 and count 2.
     */
    public final class SecondStarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showStarList(StarAnimView.this);
                    showLightStar(StarAnimView.this, grayStar2, starStates.get(1));
                    break;
                case MotionEvent.ACTION_UP:
                    showStarList(StarAnimView.this);
                    updateStars(StarAnimView.this, starStates.get(1), 2);
                    break;
            }
            return true;
        }
    }

    /**
     * Same handling for index 2 and count 3, with a log entry at press and at release.
     */
    public final class ThirdStarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("StarAnimView","3星点击0");
                    showStarList(StarAnimView.this);
                    showLightStar(StarAnimView.this, grayStar3, starStates.get(2));
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("StarAnimView","3星点击1");
                    showStarList(StarAnimView.this);
                    updateStars(StarAnimView.this, starStates.get(2), 3);
                    break;
            }
            return true;
        }
    }

    /**
     * Same handling for index 3 and count 4.
     */
    public final class FourthStarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showStarList(StarAnimView.this);
                    showLightStar(StarAnimView.this, grayStar4, starStates.get(3));
                    break;
                case MotionEvent.ACTION_UP:
                    showStarList(StarAnimView.this);
                    updateStars(StarAnimView.this, starStates.get(3), 4);
                    break;
            }
            return true;
        }
    }

    /**
     * Same handling for index 4 and count 5.
     */
    public final class FifthStarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showStarList(StarAnimView.this);
                    showLightStar(StarAnimView.this, grayStar5, starStates.get(4));
                    break;
                case MotionEvent.ACTION_UP:
                    showStarList(StarAnimView.this);
                    updateStars(StarAnimView.this, starStates.get(4), 5);
                    break;
            }
            return true;
        }

    }

    /**
     * INVISIBLE keeps the animation's layout space, so the surrounding layout does not shift when
     * the star row appears.
     */
    public static void showStarList(StarAnimView starAnimView) {
        starAnimView.lottieView.setVisibility(INVISIBLE);
        starAnimView.grayStarList.setVisibility(VISIBLE);
    }

    /**
     * Stars below the tapped one become yellow with state 1, and stars above it become grey with
     * state 0. The tapped star toggles, and the method returns its new state. Example with stars 1
     * to 3 lit (1,1,1,0,0,0): tapping star 3 finds the next entry 0, so star 3 turns grey and the
     * listener gets 2. With all five lit, tapping star 3 finds the next entry 1, so star 3 stays
     * yellow, stars 4 and 5 turn grey and the listener gets 3.
     */
    public static int updateStars(StarAnimView starAnimView, int state, int starCount) {
        ImageView[] stars = {starAnimView.grayStar1, starAnimView.grayStar2, starAnimView.grayStar3, starAnimView.grayStar4, starAnimView.grayStar5};

        List<ImageView> arrayList = Arrays.asList(stars);
        ArrayList<ImageView> starArrayList = new ArrayList<>(arrayList);
        for (int i = 0; i < 5; ++i) {
            if (i < starCount - 1) {
                starArrayList.get(i).setImageResource(R.drawable.lib2_face_rate_rate_star_yellow);
                starAnimView.starStates.set(i, 1);
            } else if (i > starCount - 1) {
                starArrayList.get(i).setImageResource(R.drawable.lib2_face_rate_rate_star_grey);
                starAnimView.starStates.set(i, 0);
            } else if (i == starCount - 1) {
                // The loop runs upward, so starStates.get(i + 1) still holds the entry from before
                // this tap. For star 5 it reads the sixth entry, which is never written and stays
                // 0.
                ImageView star = starArrayList.get(i);
                // Tapping the highest lit star again turns it off
                if (state == 1 && starAnimView.starStates.get(i + 1) == 0) {
                    star.setImageResource(R.drawable.lib2_face_rate_rate_star_grey);
                    starAnimView.starStates.set(i, 0);
                    StarSelectedListener listener = starAnimView.starSelectedListener;
                    if(listener != null) {
                        listener.onStarSelected(i);
                    }
                    state = 0;
                } else {
                    star.setImageResource(R.drawable.lib2_face_rate_rate_star_yellow);
                    starAnimView.starStates.set(i, 1);
                    StarSelectedListener listener = starAnimView.starSelectedListener;
                    if(listener != null) {
                        listener.onStarSelected(i + 1);
                    }
                    state = 1;
                }
            }
        }
        return state;
    }

    /**
     * Called once per release with the new rating. The value is the tapped position when the star
     * toggles off, giving 0 to 4, or that position plus one when it lights, giving 1 to 5.
     */
    public interface StarSelectedListener {
        void onStarSelected(int index);
    }
}
