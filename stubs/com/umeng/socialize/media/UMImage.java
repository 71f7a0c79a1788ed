// Stand-in for com.umeng.socialize.media.UMImage (not served by any registry): an image to share: a URL, a drawable resource or raw bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class UMImage {

    private final Context context;

    private final String url;

    private final int resId;

    private final byte[] bytes;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.resId = 0;
        this.bytes = null;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.url = null;
        this.resId = resId;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.context = context;
        this.url = null;
        this.resId = 0;
        this.bytes = bytes;
    }

    /**
     * The image as encoded bytes: the bytes it was made from, or a resource image as PNG. Null for
     * a URL image (it is not downloaded) or a resource that is not a bitmap.
     */
    public byte[] asBinImage() {
        if (bytes != null) {
            return bytes;
        }
        if (resId == 0 || context == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
