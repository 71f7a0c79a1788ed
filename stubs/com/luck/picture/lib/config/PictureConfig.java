// Stand-in for com.luck.picture.lib.config 2.2 (not served for android.support by any registry): picker option values.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: several items may be picked. */
    public static final int MULTIPLE = 2;

    /** The usual request code of a picker started with forResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
