/*
 * Sets up one media store query per loader, choosing between images and videos when it is built.
 * Loading and cursor handling are left to CursorLoader, and rows come back newest first by
 * DATE_ADDED.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the local images (newest first), or the local videos when showVideo is set; gifs are left
 * out unless showGif is set.
 */
public class PhotoDirectoryLoader extends CursorLoader {

    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    /**
     * Includes DURATION, which the image projection lacks, so video rows carry their length.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED
    };

    public PhotoDirectoryLoader(Context context, boolean showGif, boolean showVideo) {
        super(context);
        // With showVideo set, showGif has no effect and no mime type filter is applied.
        if (showVideo) {
            setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            setProjection(VIDEO_PROJECTION);
            setSortOrder(MediaStore.Video.Media.DATE_ADDED + " DESC");
        } else {
            setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            setProjection(IMAGE_PROJECTION);
            setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Each "=?" is bound by position to one selection argument, so the number of
            // placeholders must match the array. That is three for jpeg, png and jpg, and four
            // once gif is added.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?";
            if (showGif) {
                setSelection(selection + " or " + MediaStore.Images.Media.MIME_TYPE + "=?");
                setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
            } else {
                setSelection(selection);
                setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/jpg"});
            }
        }
    }
}
