// Stand-in for com.umeng.socialize.UMAuthListener (not served by any registry): outcome of a sign-in or sign-out with a platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /** action of UMShareAPI.deleteOauth */
    int ACTION_DELETE = 1;

    /** action of UMShareAPI.getPlatformInfo */
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
