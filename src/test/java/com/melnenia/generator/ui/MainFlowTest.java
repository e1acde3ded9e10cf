/*
 * Drives the main screens under Robolectric, from splash to home, photo picker, create screen,
 * result fragment and share screen, and checks at each step which activity is started next and
 * with which extras. Every test starts unpaid, because `unpaid` clears the recorded purchases and
 * sets the VIP flag to false; a test that needs a subscriber records a purchase itself. Each
 * screen is built directly from the intent the previous screen started. Asynchronous work is
 * awaited with `waitFor`, which advances the main looper's clock and also sleeps in real time so
 * worker threads can post back. Counters the screens keep are checked by reading the preference
 * files directly.
 */
package com.melnenia.generator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.billing.PopBillingActivity;
import com.melnenia.generator.fragments.AIMainFragment;
import com.melnenia.generator.home.RemoteHomeActivity;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.home.RemoteEffectPermissionHandler;
import ratestore.RatePreferences;

/** The app's main flow, screen to screen, as the screens hand over to each other. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFlowTest {

    /**
     * Application context used for preference files, intents and the picture file that `photo`
     * writes.
     */
    private Context app;

    /**
     * Runs before every test. Both the purchase record and `MelneNiaApp.isVip` are reached through
     * their classes and outlive a single test, so without this reset a subscriber test would leave
     * every later test paid.
     */
    @Before
    public void unpaid() {
        app = RuntimeEnvironment.getApplication();
        BillingClient.clearPurchases();
        MelneNiaApp.isVip.setValue(Boolean.FALSE);
    }

    @Test
    public void splashResetsTheDayCountsTheEntryAndHandsOverToHome() {
        // Seeds an old stored day and a billing show count of 2. `commit` writes both values
        // before the splash is built, so the splash sees them when it starts.
        app.getSharedPreferences("create_dialog", Context.MODE_PRIVATE).edit()
                .putString("used_date", "2000-01-01").putInt("main_billing_show_times", 2).commit();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The stored day is not today, so the splash resets the show count from 2 to 0. The
        // default of -1 makes a missing key fail this assert instead of passing as 0.
        assertEquals(0, app.getSharedPreferences("create_dialog", Context.MODE_PRIVATE).getInt("main_billing_show_times", -1));
        // Each entry into the app adds one to the rate store's entry count, which starts at 0 in a
        // fresh test.
        assertEquals(1, new RatePreferences(app).prefs.getInt("SP_ENTER_APP_TIMES", 0));
        // The handover to home is delayed. Advancing 1800 ms of looper time lets it fire, and
        // without this step no activity would have been started yet.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertEquals(RemoteHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void effectTapAsksForPhotosThenOpensThePickerWhenFreeAndThePaywallWhenPaid() {
        // Built with the same `setup` path as a normal launch, so the home screen is resumed
        // before the tap.
        RemoteHomeActivity home = Robolectric.buildActivity(RemoteHomeActivity.class).setup().get();
        // `effect(1)` is free and the photos permission is not yet granted, so the first tap
        // requests permission instead of opening anything.
        new RemoteEffectPermissionHandler(home).onEffectClick("Trending", "2001", effect(1));
        // Robolectric records a permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS. Taking it off the queue here leaves the next
        // `getNextStartedActivity` for the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // Grants the permission in the shadow application before delivering the result, so any
        // later permission check also sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Delivers the grant with the recorded request code. This result, not the earlier tap, is
        // what leads to the picker being started.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(SinglePhotoSelector.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Photos are now granted, so the paid effect (isfree 2) skips the permission step and
        // starts the paywall directly, tagged with action_type "home_effect".
        new RemoteEffectPermissionHandler(home).onEffectClick("Trending", "2001", effect(2));
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("home_effect", paywall.getStringExtra("action_type"));
    }

    @Test
    public void pickedPhotoOpensTheCreateScreenWithTheEffect() throws Exception {
        Intent intent = new Intent(app, SinglePhotoSelector.class).putExtra("ai_material", effect(1));
        SinglePhotoSelector picker = Robolectric.buildActivity(SinglePhotoSelector.class, intent).setup().get();
        Uri photo = photo();
        // The picker forwards the picked uri together with the effect it was started with.
        picker.onPhotoPicked(photo);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(AIEffectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo, next.getParcelableExtra("uri"));
        // The effect travels as a Serializable extra. "Cyber City" is the name `effect(1)` gives
        // it.
        assertEquals("Cyber City", ((EffectBean) next.getSerializableExtra("ai_material")).getName());
    }

    @Test
    public void subscriberCreatesAResultTakesAnotherLookAndSavesToTheShareScreen() throws Exception {
        // Records a yearly purchase. `idle` runs whatever was posted in response, so the paid
        // state is in place before the create screen is built.
        BillingClient.recordPurchase("yearly");
        idle();
        AIEffectActivity effect = createScreen();
        effect.findViewById(R.id.create_ai).performClick();
        // Returns only once the result fragment holds the first two bitmaps.
        AIMainFragment result = waitForResult(effect);
        waitFor(() -> result.binding.aiIvEffect.getDrawable() != null);
        // A subscriber is shown no paywall after creating, so nothing has been started.
        assertEquals(null, shadowOf(effect).getNextStartedActivity());

        // Another look adds a third bitmap to the two from the first creation.
        result.binding.aiMainAnotherEffect.performClick();
        waitFor(() -> result.bitmaps.size() == 3);

        result.binding.aiMainSave.performClick();
        // Saving finishes asynchronously. `peek` waits without taking the intent off the queue, so
        // `getNextStartedActivity` below still finds it.
        waitFor(() -> shadowOf(effect).peekNextStartedActivity() != null);
        Intent share = shadowOf(effect).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getParcelableExtra("uri");
        // A non-empty file at the uri's path shows that the image was actually written, not just
        // that a uri was passed on.
        assertTrue(new File(saved.getPath()).length() > 0);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The share screen built from that same intent exposes the uri it read as `imageUri`.
        assertEquals(saved, screen.imageUri);
    }

    @Test
    public void unpaidCreateGoesThroughTheRewardAdThenShowsThePopPaywallWithinItsCap() throws Exception {
        // No purchase is recorded, so the unpaid state set by `unpaid` holds.
        AIEffectActivity effect = createScreen();
        effect.findViewById(R.id.create_ai).performClick();
        AIMainFragment result = waitForResult(effect);
        // Once the result appears, the pop paywall is started. Its show count in "create_dialog"
        // goes from 0 to 1, and the user stays non-VIP.
        Intent pop = shadowOf(effect).getNextStartedActivity();
        assertEquals(PopBillingActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals(1, app.getSharedPreferences("create_dialog", Context.MODE_PRIVATE).getInt("create_billing_show_times", 0));
        assertEquals(Boolean.FALSE, MelneNiaApp.isVip.getValue());

        // A reward ad closed unwatched once the next look is made earns nothing: the look is dropped.
        result.canShowAd = false;
        // Both flags are cleared and a load is then reported, so the next look goes through the
        // reward ad. The test waits until generating is false and only then closes the ad
        // unwatched.
        result.adReady = false;
        result.adListener.onLoadSuccess();
        // Closing only after generation has settled means the close alone decides whether the look
        // is kept.
        waitFor(() -> Boolean.FALSE.equals(result.viewModel.generating.getValue()));
        result.adListener.onAdClosed();
        idle();
        // Two bitmaps, not three: the look made behind the unwatched ad is dropped.
        assertEquals(2, result.bitmaps.size());
    }

    /**
     * Builds the create screen with the photo, the free effect and data id "2001". It returns only
     * once the crop view has a drawable, so a click on create cannot land before the photo is
     * shown.
     */
    private AIEffectActivity createScreen() throws Exception {
        Intent intent = new Intent(app, AIEffectActivity.class).putExtra("uri", photo())
                .putExtra("ai_material", effect(1)).putExtra("dataId", "2001");
        AIEffectActivity effect = Robolectric.buildActivity(AIEffectActivity.class, intent).setup().get();
        // The photo is decoded on a worker and handed to the crop view on the main thread.
        waitFor(() -> effect.<ImageView>findViewById(R.id.image_view_crop).getDrawable() != null);
        return effect;
    }

    /**
     * Waits first for the container to hold an AIMainFragment and only then casts it, so a missing
     * or different fragment times out instead of throwing. It then waits for the first two
     * bitmaps.
     */
    private static AIMainFragment waitForResult(AIEffectActivity effect) throws Exception {
        waitFor(() -> effect.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AIMainFragment);
        AIMainFragment result = (AIMainFragment) effect.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> result.bitmaps.size() == 2);
        return result;
    }

    /**
     * `isfree` decides the price: 2 gives the paid "Dream Painter", and any other value gives the
     * free "Cyber City". The param list and type 6 are the same for both.
     */
    private static EffectBean effect(int isfree) {
        EffectBean bean = new EffectBean();
        bean.setName(isfree == 2 ? "Dream Painter" : "Cyber City");
        bean.setEffectsName(isfree == 2 ? "ai_dream_painter" : "ai_cyber_city");
        bean.setParam("[\"cyberpunk\",\"oil_painting\"]");
        bean.setType(6);
        bean.setIsfree(isfree);
        return bean;
    }

    /** A photo with some detail in it, as a file on the device's storage. */
    private Uri photo() throws Exception {
        // A 300x400 picture with a light fill, a dark circle of radius 90 at (150, 180) and two
        // white circles of radius 15, so it is not a flat single colour.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 200, 170));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(60, 40, 30));
        canvas.drawCircle(150, 180, 90, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(115, 160, 15, paint);
        canvas.drawCircle(185, 160, 15, paint);
        // The name is fixed, so every call overwrites the same file and all photos in one test
        // share one path. PNG ignores the quality of 100 and stays lossless.
        File file = new File(app.getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants photo read access, so a screen given this uri has no permission to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Uri.fromFile(file);
    }

    /**
     * Runs the tasks already due on the main looper without advancing its clock. Delayed tasks
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls `done` for up to 20 s of real time. Each round advances the main looper by 100 ms and
     * sleeps 10 ms so worker threads can post their results. The final assert checks once more, so
     * a condition met right at the deadline still passes; otherwise the test fails with "timed
     * out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
