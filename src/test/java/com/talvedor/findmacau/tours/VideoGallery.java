/*
 * Serves a fake device gallery for Robolectric tests. serve writes one video file beside the
 * Gallery photo and registers this provider under the MediaStore authority, so the app's media
 * queries reach it. It also routes every video frame read to one 720x1280 bitmap. query answers
 * any projection with a single row, choosing video or photo values from the URI.
 */
package com.talvedor.findmacau.tours;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's gallery (MediaStore) as a phone holding one photo (the Gallery's JPEG) and one
 * 15-second video clip answers it: a row per query with each asked column filled.
 */
public class VideoGallery extends ContentProvider {

    /**
     * Shared by serve and query, so serve must run before any query asks for the video's path,
     * size or name.
     */
    static File video;

    static void serve(File dir) throws IOException {
        Gallery.serve(dir);
        video = new File(dir, "VID_0001.mp4");
        try (FileOutputStream stream = new FileOutputStream(video)) {
            // Writes 2048 zero bytes, so the file exists with a nonzero length for SIZE queries.
            stream.write(new byte[2048]);
        }
        // Registers this provider under the MediaStore authority, so the app's media queries reach
        // it.
        Robolectric.buildContentProvider(VideoGallery.class).create(MediaStore.AUTHORITY);
        // the device's video decoder: any file read as a video (Glide's cached copy) is the clip, a 720x1280 frame
        DataSource.setFileDescriptorTransform((fd, offset) -> video.getPath());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), -1, Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A URI containing "/video/" gets the video file's values; any other URI gets the photo's.
        boolean isVideo = uri.toString().contains("/video/");
        MatrixCursor cursor = new MatrixCursor(projection);
        // Every requested column gets a value. For example, a video query asking for _id and _data
        // returns one row of 1 and the video's path.
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.MediaColumns._ID: row[i] = 1; break;
                case MediaStore.MediaColumns.DATA: row[i] = isVideo ? video.getPath() : Gallery.photo.getPath(); break;
                // DURATION is 15000 milliseconds, that is 15 seconds, and is returned for photo
                // queries too.
                case MediaStore.Video.VideoColumns.DURATION: row[i] = 15000; break;
                case MediaStore.MediaColumns.SIZE: row[i] = isVideo ? video.length() : Gallery.photo.length(); break;
                case MediaStore.Images.ImageColumns.BUCKET_ID: row[i] = "1"; break;
                case MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                case MediaStore.MediaColumns.DATE_ADDED: row[i] = 1765670400; break;
                case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = isVideo ? video.getName() : Gallery.photo.getName(); break;
                // Any column not named above gets the MIME type string, so a MIME_TYPE column
                // reads video/mp4 or image/jpeg.
                default: row[i] = isVideo ? "video/mp4" : "image/jpeg";
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.toString().contains("/video/") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not kept: insert returns no URI, and delete and update report 0 rows.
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
