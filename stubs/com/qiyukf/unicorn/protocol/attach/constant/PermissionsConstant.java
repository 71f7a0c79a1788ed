// Stand-in for com.qiyukf.unicorn.protocol.attach.constant.PermissionsConstant (not served by any registry): the permissions each media feature needs.
package com.qiyukf.unicorn.protocol.attach.constant;

import android.Manifest;

public class PermissionsConstant {

    /** recording a video to a file */
    public static final String[] captureVideo = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** picking from the album */
    public static final String[] goAlbum = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
