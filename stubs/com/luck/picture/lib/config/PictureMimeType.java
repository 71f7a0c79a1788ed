// Stand-in for com.luck.picture.lib.config 2.2 (not served for android.support by any registry): the kinds of media a picker can show.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
