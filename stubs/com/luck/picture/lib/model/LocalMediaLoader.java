// Stand-in for com.luck.picture.lib.model 2.2 (not served for android.support by any registry): reads the device's pictures from MediaStore, grouped into folders.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    /** Name of the first folder, which holds every picture. */
    private static final String ALL_FOLDER_NAME = "全部图片";

    private final Activity activity;
    private final boolean isGif;

    /**
     * @param type      the media kind (PictureMimeType); pictures are what is read
     * @param isGif     whether GIF pictures are listed
     * @param videoMaxS longest video in seconds, for video loading; not used for pictures
     * @param videoMinS shortest video in seconds, for video loading; not used for pictures
     */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.activity = activity;
        this.isGif = isGif;
    }

    /**
     * Reads the pictures on a background thread and hands the folders to the listener on the main
     * thread: first a folder of all pictures, then one per directory, each newest first. Nothing
     * readable gives an empty list.
     */
    public void loadAllMedia(final LocalMediaLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<LocalMediaFolder> folders = query();
            main.post(() -> {
                if (!activity.isFinishing()) {
                    listener.loadComplete(folders);
                }
            });
        }, "LocalMediaLoader").start();
    }

    private List<LocalMediaFolder> query() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        String selection = isGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = isGif ? null : new String[]{"image/gif"};
        LocalMediaFolder all = new LocalMediaFolder(ALL_FOLDER_NAME);
        Map<String, LocalMediaFolder> byDirectory = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File parent = new File(path).getParentFile();
                    String directory = parent != null ? parent.getName() : "";
                    LocalMediaFolder folder = byDirectory.get(directory);
                    if (folder == null) {
                        folder = new LocalMediaFolder(directory);
                        byDirectory.put(directory, folder);
                    }
                    LocalMedia media = new LocalMedia(path);
                    all.getImages().add(media);
                    folder.getImages().add(media);
                }
            }
        } catch (RuntimeException e) {
            // No permission or no media provider: nothing to list.
            return new ArrayList<>();
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (!all.getImages().isEmpty()) {
            folders.add(all);
            folders.addAll(byDirectory.values());
        }
        return folders;
    }
}
