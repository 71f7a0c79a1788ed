/*
 * Wraps UMShareAPI to fetch a user's profile from WeChat, QQ, Sina or Facebook, or to revoke that
 * authorization. getInstance returns one shared object, but it replaces the static activity and
 * UMShareAPI on every call, so each request should go through a fresh getInstance call. Each
 * authorize or deleteAuth method stores the caller's callback, starts the request and records a
 * platform tag. The shared listener later passes that tag and the profile map to authorizeSuccess,
 * or the tag alone to deleteSuccess.
 */
package com.talvedor.findmacau.auth;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdAccountManger {
    private static UMShareAPI mShareAPI;
    private static ThirdAccountManger thirdAccountManger;
    /**
     * Static and shared by every caller; each new request replaces it, so results go to whichever
     * callback registered last.
     */
    private static ThirdAccountAuthorizationCallBack thirdAccountAuthorizationCallBack;
    /**
     * Tag of the most recent request; the listener reports this tag, not the platform argument the
     * SDK passes, and it stays set until the next request.
     */
    private String shareMedia = null;
    private static Activity mActivity;

    public static ThirdAccountManger getInstance(Activity activity) {

        if(thirdAccountManger == null) {
            thirdAccountManger = new ThirdAccountManger();
        }
        // Overwritten on every call, so later requests use the most recently passed activity.
        mActivity = activity;
        mShareAPI = UMShareAPI.get(mActivity);

        return thirdAccountManger;
    }


    /**
     * Requests the WeChat profile; the result reaches umAuthListener with ACTION_GET_PROFILE.
     */
    public void authorizeWechat(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
        shareMedia = "wechat";
    }

    public void authorizeQQ(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, umAuthListener);
        shareMedia = "qq";
    }

    public void authorizeSina(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.SINA, umAuthListener);
        shareMedia = "sina";
    }

    public void authorizeFaceBook(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.FACEBOOK, umAuthListener);
        shareMedia = "facebook";
    }

    /**
     * Revokes WeChat authorization; completion arrives with ACTION_DELETE and is passed on to
     * deleteSuccess.
     */
    public void deleteAuthWechat(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.WEIXIN , umAuthListener);
        shareMedia = "wechat";
    }

    public void deleteAuthQQ(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.QQ , umAuthListener);
        shareMedia = "qq";
    }

    public void deleteAuthSina(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.SINA , umAuthListener);
        shareMedia = "sina";
    }

    public void deleteAuthFaceBook(ThirdAccountAuthorizationCallBack callBack) {
        this.thirdAccountAuthorizationCallBack = callBack;
        mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.FACEBOOK , umAuthListener);
        shareMedia = "facebook";
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Profile results need both a non-null map and a recorded tag, while deletion results
            // need only the tag; results for any other action are dropped.
            if (action == UMAuthListener.ACTION_GET_PROFILE) {
                if (data != null) {
                    if (shareMedia != null) {
                        thirdAccountAuthorizationCallBack.authorizeSuccess(shareMedia, data);
                    }
                }
            } else if (action == UMAuthListener.ACTION_DELETE) {
                if (shareMedia != null) {
                    thirdAccountAuthorizationCallBack.deleteSuccess(shareMedia);
                }
            }
        }

        // Errors and cancellations are not passed on, so in those cases the caller receives no
        // callback and its button stays as it was.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Implemented by screens that start a request; the first argument is the tag "wechat", "qq",
     * "sina" or "facebook".
     */
    public interface ThirdAccountAuthorizationCallBack {
        void authorizeSuccess(String shareMedia, Map<String, String> currentUserInformation);

        void deleteSuccess(String shareMedia);
    }
}
