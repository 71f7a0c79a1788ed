// Stand-in for com.qiyukf.unicorn.mediaselect.Matisse (not served by any registry): media picking through the system's document picker.
package com.qiyukf.unicorn.mediaselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.qiyukf.unicorn.UnicornImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    public static void startSelectMediaFile(Fragment fragment, Set<MimeType> mimeTypes, int maxCount, int requestCode) {
        fragment.startActivityForResult(pickIntent(mimeTypes, maxCount), requestCode);
    }

    public static void startSelectMediaFile(Activity activity, Set<MimeType> mimeTypes, int maxCount, int requestCode) {
        activity.startActivityForResult(pickIntent(mimeTypes, maxCount), requestCode);
    }

    private static Intent pickIntent(Set<MimeType> mimeTypes, int maxCount) {
        // This stub hands picking to the system's document picker instead of the library's own
        // album screen.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        boolean allVideo = true;
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            allVideo &= type.toString().startsWith("video/");
        }
        intent.setType(allVideo ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // maxCount only turns on multiple choice when it is above 1; unlike the library, no upper
        // limit is enforced, so more items than maxCount can come back.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    /**
     * The Uris the picker returned, in order; empty when there are none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * File paths of the returned Uris that have one (file Uris, or media Uris whose file path the
     * media store knows); the others are left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = UnicornImpl.getContext();
        if (context == null || !"content".equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // no path column for this provider
        }
        return null;
    }
}
