/*
 * Starts the app from a launcher intent and follows each started activity by hand, since
 * Robolectric only records starts. open builds an activity from the intent's component class and
 * spins the main looper for about three seconds. The screen system property picks an optional home
 * entry to tap. printTexts then walks the visible views, and render lays the decor view out at
 * display size and draws it to a PNG.
 */
package com.melnenia.generator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnenia.generator.ui.MainActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import feedserver.FeedServerRule;

/**
 * The README's start command (not part of the test run): starts the app as the launcher does,
 * with the feed server stand-in on 127.0.0.1, lets the splash pass, prints the screen that shows
 * and its visible texts, and writes it as a PNG to target/screen.png. {@code -Dscreen=settings},
 * {@code pro} or {@code list} taps that entry on the home screen and shows the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Rule
    public final FeedServerRule feed = new FeedServerRule();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The splash gets 1800 ms of looper time to start the next activity.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        String next = System.getProperty("screen", "home");
        // Only settings, pro and list map to a home entry; any other value, the default home
        // included, gives 0 and stays on the home screen.
        int entry = next.equals("settings") ? R.id.iv_app_setting
                : next.equals("pro") ? R.id.iv_app_pro : next.equals("list") ? R.id.iv_more : 0;
        if (entry != 0) {
            screen.findViewById(entry).performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        File png = new File("target/screen.png");
        render(screen.getWindow().getDecorView(), png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent names the class as a string, so it is loaded by name; the unchecked cast
        // assumes it is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Network answers come on worker threads and are posted back to the main looper.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void printTexts(View view) {
        // isShown is false for a hidden view or one under a hidden parent, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void render(View root, File png) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Measuring with EXACTLY at the display size gives the view the bitmap's size; under the
        // w360dp-h760dp-xhdpi qualifiers that is 720 x 1520 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
