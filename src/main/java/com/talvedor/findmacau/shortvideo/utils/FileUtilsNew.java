/*
 * Turns picked media uris into real file paths and reads file sizes. Every unusable case becomes a
 * checked exception rather than a null return.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * File helpers for the short video screens.
 */
public class FileUtilsNew {

    /**
     * The file path behind a file:// or content:// uri.
     *
     * @throws FileNotFoundException when the uri names no readable file
     */
    public static String getFileAbsolutePath(Context context, Uri uri) throws FileNotFoundException {
        if (uri == null) {
            throw new FileNotFoundException("uri is null");
        }
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Only the DATA column of the first row is read. A null cursor or a missing column
            // leaves path null. try-with-resources closes the cursor, even when the lookup throws.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            }
        }
        // Any other scheme, such as http, also reaches this point with a null path. A path that
        // was found must also exist on disk.
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(uri.toString());
        }
        return path;
    }

    /**
     * Size in bytes of a file.
     *
     * @throws IOException when the file does not exist
     */
    public static long getFileSize(File file) throws IOException {
        if (file == null || !file.exists()) {
            // When file is null the message reads "file not found: null".
            throw new IOException("file not found: " + file);
        }
        return file.length();
    }
}
