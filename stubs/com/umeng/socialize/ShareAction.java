// Stand-in for com.umeng.socialize.ShareAction (not served by any registry): the share board; no platform app answers here, so a share ends in onCancel (or the error a test set).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;

    private UMWeb media;

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Posts to the main thread onCancel for the first listed platform (null when none is listed),
     * or onError when a test set UMShareAPI.setNextError.
     */
    public void open() {
        // No board is shown, the media is never sent and onStart never fires, whereas the SDK
        // opens a share board for the listed platforms.
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        final Throwable error = UMShareAPI.takeNextShareError();
        UMShareAPI.postToMain(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(platform, error);
                } else {
                    listener.onCancel(platform);
                }
            }
        });
    }
}
