/*
 * Reads the bundled settings file as a single string for callers such as FMKeyManager to parse as
 * JSON. Every failure turns into an empty JSON object, so callers can always parse the result.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;

import com.talvedor.findmacau.R;
import com.talvedor.fmcore.CoreUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out the app's third-party configuration (sign-in, share, push and customer-service app
 * keys). Nothing is encrypted or decrypted here: the configuration is the plain JSON settings
 * file res/raw/fm_config.json, which holds placeholder values to be replaced by whoever builds
 * the app.
 */
public class FMEncrypt {

    /**
     * The JSON text of res/raw/fm_config.json, with the fields of ConfigEncryptDto; "{}" when it
     * cannot be read (before CoreUtil.init, or without the file).
     */
    public static String getEncryptProperty() {
        Context context = CoreUtil.getContext();
        if (context == null) {
            return "{}";
        }
        // Try-with-resources closes the stream on every path, including the return from inside the
        // block.
        try (InputStream in = context.getResources().openRawResource(R.raw.fm_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only once all bytes are in keeps a multi-byte UTF-8 character whole when it
            // straddles two 1024-byte reads.
            return out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            return "{}";
        }
    }
}
