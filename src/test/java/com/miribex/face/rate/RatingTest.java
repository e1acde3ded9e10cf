/*
 * Exercises the rating dialogs on a plain Robolectric activity, with a fresh RatePreferences per
 * test so the rated flag starts false. `showStars` opens the star dialog with a callback bound to
 * those preferences. `submit` lights a given number of stars by tapping the grey star at that
 * position, presses rate, and returns whatever activity the dialog started. Each test judges the
 * outcome from the rated flag, whether the dialog is still showing, and the started intent.
 */
package com.miribex.face.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.miribex.face.rate.dialog.LibRate2RateDialog;
import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;
import com.miribex.face.rate.view.StarAnimView;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ratedialog.RateDialogCallback;
import ratedialog.RateDialogHolder;
import ratedialog.RateDialogParams;
import ratestore.RatePreferences;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Feedback address given to the dialogs. A low rating sends it unchanged as the data of a
     * SENDTO intent, so it must be a mailto uri.
     */
    private static final String EMAIL = "mailto:feedback@support.example";

    private Activity activity;
    private RatePreferences preferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        preferences = new RatePreferences(activity);
    }

    /**
     * A down and an up event at (0, 0) with time 0 make one tap. The star reacts to the pair, not
     * to either event alone.
     */
    private static void tap(View star) {
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private LibRate2StarDialogLottie showStars() {
        LibRate2StarDialogLottie dialog = new LibRate2StarDialogLottie(activity);
        dialog.showDialog("Melnenia AI", EMAIL, new RateDialogCallback(preferences));
        return dialog;
    }

    /**
     * With stars 0 nothing is tapped. For n from 1 to 5, grey[n-1] is tapped, e.g. 5 taps
     * grayStar5. Rate is pressed either way, and the result is null when nothing was started.
     */
    private Intent submit(Dialog dialog, int stars) {
        StarAnimView starView = dialog.findViewById(R.id.star_Anim);
        View[] grey = {starView.grayStar1, starView.grayStar2, starView.grayStar3, starView.grayStar4,
                starView.grayStar5};
        if (stars > 0) {
            tap(grey[stars - 1]);
        }
        dialog.<Button>findViewById(R.id.btn_rate).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void touchingStarsSetsTheCountAndTheTopLitStarClearsItself() {
        Dialog dialog = showStars();
        StarAnimView starView = dialog.findViewById(R.id.star_Anim);
        Button rate = dialog.findViewById(R.id.btn_rate);
        tap(starView.grayStar3);
        assertEquals(1f, rate.getAlpha(), 0f);
        // `starStates` is indexed from 0, so index 2 is the third star.
        assertEquals(Integer.valueOf(1), starView.starStates.get(2));
        tap(starView.grayStar3);
        assertEquals(Integer.valueOf(0), starView.starStates.get(2));
        assertEquals(Integer.valueOf(1), starView.starStates.get(1));
        tap(starView.grayStar1);
        tap(starView.grayStar1);
        assertEquals(0.3f, rate.getAlpha(), 0f);
    }

    @Test
    public void zeroStarsCannotBeSubmitted() {
        LibRate2StarDialogLottie dialog = showStars();
        // Rate pressed with no stars starts nothing, keeps the dialog open and leaves the rated
        // flag false.
        assertNull(submit(dialog, 0));
        assertTrue(dialog.isShowing());
        assertFalse(preferences.prefs.getBoolean("SP_USER_HAS_RATE", false));
    }

    @Test
    public void fiveStarsOpenTheStorePageAndRecordTheRating() {
        LibRate2StarDialogLottie dialog = showStars();
        Intent intent = submit(dialog, 5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Five stars open the store page for this package, close the dialog and set the rated
        // flag.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(preferences.prefs.getBoolean("SP_USER_HAS_RATE", false));
    }

    @Test
    public void fewerStarsSendAnEmailWithTheAppAndDeviceLines() {
        // Two stars instead wrap a SENDTO email in a chooser. The subject and the body's first
        // line carry the app name passed to `showDialog`.
        Intent chooser = submit(showStars(), 2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(EMAIL, email.getDataString());
        assertEquals("for Melnenia AI", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("App Name: Melnenia AI android\nApp Version:"));
        assertTrue(body.contains("\nPhone:"));
    }

    @Test
    public void eachShowCountsStarTimes() {
        // Every show is counted, dismissed or not: two shows give rate_star_times 2 in the
        // "face_rate" file.
        showStars().dismiss();
        showStars();
        assertEquals(2, activity.getSharedPreferences("face_rate", Context.MODE_PRIVATE)
                .getInt("rate_star_times", 0));
    }

    @Test
    public void askDialogPositiveDismissesItselfAndOpensTheStarDialog() {
        // The ask dialog is stored on a RateDialogHolder. Its positive button closes it, and the
        // newest dialog must then be a showing star dialog.
        RateDialogHolder holder = new RateDialogHolder(activity);
        holder.rateDialog = new LibRate2RateDialog(activity);
        holder.rateDialog.showDialog(new RateDialogParams(holder, 1, activity, "Melnenia AI", EMAIL,
                new RateDialogCallback(preferences)));
        holder.rateDialog.<Button>findViewById(R.id.btn_positive).performClick();
        assertFalse(holder.rateDialog.isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof LibRate2StarDialogLottie);
        assertTrue(latest.isShowing());
    }
}
