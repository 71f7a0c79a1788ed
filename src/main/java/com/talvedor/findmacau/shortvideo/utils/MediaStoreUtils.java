/*
 * Loads the device's local images or videos through a LoaderManager cursor and groups them into
 * PhotoDirectory objects for a result callback. getPhotoDirs starts loader 0 with a Bundle whose
 * SHOW_VIDEO and SHOW_GIF flags choose the query. When the cursor arrives, the callbacks class
 * builds either one directory holding every video, or one directory per image bucket plus a
 * leading all-images directory. It then hands the list to the callback.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;
import com.talvedor.findmacau.shortvideo.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取本地视频、图片
 */
public class MediaStoreUtils {

    /**
     * The loader id, and also the list index where the all-images directory is inserted.
     */
    public static final int INDEX_ALL_PHOTOS = 0;

    public static void getPhotoDirs(Activity activity, Bundle data, PhotosResultCallback resultCallback) {
        // initLoader reuses an existing loader with id 0 on this activity instead of creating a
        // new one. The data Bundle must not be null, because onCreateLoader reads its flags from
        // it.
        activity.getLoaderManager().initLoader(INDEX_ALL_PHOTOS,
                data, new PhotoDirLoaderCallbacks(activity,resultCallback));
    }


    /**
     * 加载本地媒体目录的回调
     */
    private static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>{

        private Context context;
        private PhotosResultCallback resultCallback;
        /**
         * Set in onCreateLoader and refreshed from the delivered cursor. It selects which branch
         * parses the cursor in onLoadFinished.
         */
        private boolean showVideo;


        public PhotoDirLoaderCallbacks(
                Context context, PhotosResultCallback resultCallback){
            this.context = context;
            this.resultCallback = resultCallback;
        }
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Both flags default to false when they are absent from the Bundle.
            showVideo = args.getBoolean("SHOW_VIDEO",false);
            return new PhotoDirectoryLoader(
                    context, args.getBoolean("SHOW_GIF",false),showVideo);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null) {
                // A cursor without the image bucket column is treated as a video result.
                showVideo = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID) == -1;
                // Rewinds to before the first row so every row is read, even when the same cursor
                // is delivered again after an earlier pass.
                cursor.moveToPosition(-1);
                if (showVideo){
                    PhotoDirectory allPhotosDir = new PhotoDirectory();
                    allPhotosDir.setName("全部视频");
                    allPhotosDir.setId("ALL");

                    while (cursor.moveToNext()){
                        int id = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String path = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // The duration is read as an int and widened to long.
                        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        allPhotosDir.addPhoto(id,path,duration);
                    }
                    // The cover is the first video path and stays unset when there are no rows.
                    if (allPhotosDir.getPhotos() != null && allPhotosDir.getPhotos().size() > 0) {
                        allPhotosDir.setCoverPath(allPhotosDir.getPhotoPaths().get(0));
                    }
                    List<PhotoDirectory> directories = new ArrayList<>();
                    directories.add(allPhotosDir);

                    if (resultCallback != null) {
                        resultCallback.onResultCallback(directories);
                    }
                }else {
                    Long startTime = System.currentTimeMillis();
                    List<PhotoDirectory> directories = new ArrayList<>();
                    PhotoDirectory allPhotosDir = new PhotoDirectory();
                    allPhotosDir.setName("所有图片");
                    allPhotosDir.setId("ALL");

                    while (cursor.moveToNext()) {

                        int photoId = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        String dirId = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                        String dirName = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String path = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        // 一些字段过滤
                        long size = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                        // Rows with a size below 1 byte are skipped and join no directory,
                        // including the all-images one.
                        if (size < 1) continue;

                        PhotoDirectory directory = new PhotoDirectory();
                        directory.setId(dirId);
                        directory.setName(dirName);

                        // Matching a bucket relies on PhotoDirectory.equals. The first image of a
                        // bucket sets its cover and date added; later images are only appended.
                        if (!directories.contains(directory)) {
                            directory.setCoverPath(path);
                            directory.addPhoto(photoId, path);
                            directory.setDateAdded(cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                            directories.add(directory);
                        } else {
                            directories.get(directories.indexOf(directory)).addPhoto(photoId, path);
                        }
                        // Every image kept after filtering also goes into the all-images
                        // directory.
                        allPhotosDir.addPhoto(photoId, path);
                    }

                    if (allPhotosDir.getPhotoPaths().size() > 0) {
                        allPhotosDir.setCoverPath(allPhotosDir.getPhotoPaths().get(0));
                    }
                    // Inserting at index 0 puts the all-images entry ahead of every bucket, e.g.
                    // [all, bucket A, bucket B].
                    directories.add(INDEX_ALL_PHOTOS, allPhotosDir);
                    if (resultCallback != null) {
                        resultCallback.onResultCallback(directories);
                    }
                    // Logs how many milliseconds the grouping took.
                    LogUtils.e("time:"+(System.currentTimeMillis()-startTime));
                }


            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Receives the grouped directory list. When no callback is set, the result is dropped.
     */
    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

}
