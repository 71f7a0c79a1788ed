// Stand-in for com.qiyukf.basesdk.utils.string.MD5 (not served by any registry): MD5 of a file's or a Uri's content as lower-case hex.
package com.qiyukf.basesdk.utils.string;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * MD5 of the file at the path; null when it cannot be read.
     */
    public static String getStreamMD5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            return digest(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * MD5 of the content behind the Uri; null when it cannot be read.
     */
    public static String getUriMD5(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : digest(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String digest(InputStream in) throws IOException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            md.update(buf, 0, n);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
