/*
 * Stands in for the device's MediaStore provider in tests. serve writes one real solid-coloured
 * 120×90 JPEG named IMG_0001.jpg into each folder given. It then registers this provider under
 * MediaStore's authority through Robolectric. Each query returns one row per photo, with the file
 * path in the DATA column and "image/jpeg" in every other column asked for. Inserts, deletes and
 * updates change nothing. serve must run before any query, because query reads the static array
 * that serve fills.
 */
package com.talvedor.findmacau.tours;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's gallery (MediaStore): one photo in each folder given, a real JPEG file, as a user's
 * phone would hold.
 */
public class Gallery extends ContentProvider {

    /** The photo in the first folder given. */
    static File photo;
    /**
     * Static, so the provider instance Robolectric creates sees the files that serve wrote; each
     * call to serve replaces the array.
     */
    private static File[] photos;

    public static void serve(File... dirs) throws IOException {
        photos = new File[dirs.length];
        for (int d = 0; d < dirs.length; d++) {
            dirs[d].mkdirs();
            photos[d] = new File(dirs[d], "IMG_0001.jpg");
            Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(230, 160, 60));
            try (FileOutputStream stream = new FileOutputStream(photos[d])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        }
        // Reads index 0, so serve needs at least one folder; with none, this throws
        // ArrayIndexOutOfBoundsException.
        photo = photos[0];
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The selection, its args and the sort order are ignored; the projection must be non-null,
        // because its length sizes every row.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File each : photos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // For a projection of DATA and MIME_TYPE, each row becomes the photo's path
                // followed by "image/jpeg".
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? each.getPath() : "image/jpeg";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
