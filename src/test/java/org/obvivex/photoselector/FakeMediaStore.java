/*
 * A ContentProvider, registered under MediaStore's authority, that stores inserted image rows in
 * an in-memory SQLite table. It derives each row's bucket name from the parent folder of its file
 * path. install sets it up and empties FileProvider's cached roots. addPhoto inserts through the
 * app's ContentResolver, and await pumps the main looper until a condition holds.
 */
package org.obvivex.photoselector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a media provider for the "media" authority that keeps images in SQLite and fills
 * the bucket name and date added from the inserted file path, as the device's provider does.
 */
public class FakeMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    static void install() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Each test gets new storage folders, but FileProvider keeps the first test's roots in a
        // static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is static, so it is read with a null receiver, and its map is emptied in
        // place.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Inserts a photo at path; later inserts count as newer. */
    static Uri addPhoto(String path, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Up to 500 rounds of 10 ms, about 5 s; the extra idle afterwards runs anything posted after
     * the condition became true, before the assert.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        // Column names match MediaStore's, so callers' projections and sort orders work unchanged;
        // AUTOINCREMENT ids grow with insert order.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copying keeps the caller's values untouched while the bucket name is added.
        ContentValues row = new ContentValues(values);
        // For a path like /storage/DCIM/Camera/a.jpg the bucket is "Camera"; a path without a
        // parent folder would make getParentFile() null and throw.
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                new File(values.getAsString(MediaStore.Images.Media.DATA)).getParentFile().getName());
        // The new row id is appended to the request Uri, giving a per-image Uri.
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The Uri is ignored; every query reads the single images table, with no grouping.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // delete and update change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
