// Stand-in for com.qiyukf.basesdk.utils.file.AttachmentStore (not served by any registry): copies and moves attachment files.
package com.qiyukf.basesdk.utils.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {

    /**
     * Copies the file; returns the number of bytes copied, or -1 on failure.
     */
    public static long copy(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return -1;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return -1;
        }
        if (srcPath.equals(dstPath)) {
            return src.length();
        }
        try (InputStream in = new FileInputStream(src)) {
            return write(in, dstPath);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Copies the content behind the Uri to the path; true on success.
     */
    public static boolean copy(Context context, Uri uri, String dstPath) {
        if (context == null || uri == null || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && write(in, dstPath) != -1;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * Renames the file, or copies and deletes it when a rename is not possible; true on success.
     */
    public static boolean move(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        if (srcPath.equals(dstPath)) {
            return true;
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (dst.exists()) {
            dst.delete();
        }
        if (src.renameTo(dst)) {
            return true;
        }
        if (copy(srcPath, dstPath) == -1) {
            return false;
        }
        src.delete();
        return true;
    }

    private static long write(InputStream in, String dstPath) {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = 0;
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            return total;
        } catch (IOException e) {
            dst.delete();
            return -1;
        }
    }
}
