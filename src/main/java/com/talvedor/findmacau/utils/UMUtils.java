package com.talvedor.findmacau.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.fmcore.LanguageConfig;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMUtils {
    /**
     * Created lazily by showDialog and set back to null by dismissDialog, so one dialog at a time
     * is shared by every listener of this instance.
     */
    Dialog loadingDialog;
    /**
     * Read by the auth listener only when the SDK completes, so it is whichever callback the most
     * recent authorize or deleteAuth call stored, not necessarily the one current when the request
     * started.
     */
    private ThirdAccountAuthorizationCallBack thirdAccountAuthorizationCallBack;
    //授权类型的标记
    private String shareMedia = null;
    //分享
    public void share(Activity context, String url,
                      String content, String title, Object thumb, UMShareListener umShareListener) {
        // Share proceeds only when checkPermission returns true; otherwise nothing is opened and
        // the listener is never called.
        if (!checkPermission(context)) return ;
        // Default "t" stays in place when the stored language matches none of the cases below.
        String shareLanguageType = "t";
        String shareTitle = "";
        String shareUrl = "";
        LanguageConfig languageConfig = new LanguageConfig();
        switch (languageConfig.getBaseUserLanguage()) {
            case "cn":
                shareLanguageType = "s";
                break;
            case "taiwan":
                shareLanguageType = "t";
                break;
            case "follow_system":
                if(FMAppInfoUtils.localLanguageIsTraditional()){
                    shareLanguageType = "t";
                }else {
                    shareLanguageType = "s";
                }
                break;
        }
        if(!StringUtils.isTrimEmpty(url)){
            if(url.contains("refresh")||url.contains("novelty_id")){
                url=url+"&"+"lang="+shareLanguageType;
            }
            else if(!url.contains("lang")){
                url=url+"?"+"lang="+shareLanguageType;
            }
        }
        // Checked after the append, but a blank URL was never appended to, so blank input always
        // falls back to the default share URL.
        if (StringUtils.isTrimEmpty(url)) {
            shareUrl = context.getString(R.string.default_share_url);
        } else {
            shareUrl = url;
        }
        UMWeb web = new UMWeb(shareUrl);
        if (StringUtils.isTrimEmpty(title)) {
            shareTitle =  context.getString(R.string.default_share_title);
        } else {
            shareTitle = title;
        }
        web.setTitle(shareTitle);//标题
        // A null or blank-string thumb falls back to the launcher icon, an Integer is treated as a
        // drawable resource id, and any other type leaves the card without a thumbnail.
        if (thumb == null) {
            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
        } else if (thumb instanceof String) {
            String thumbUrl = (String) thumb;
            if (StringUtils.isTrimEmpty(thumbUrl)) {
                web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
            } else {
                web.setThumb(new UMImage(context, thumbUrl));
            }
        } else if (thumb instanceof Integer) {
            web.setThumb(new UMImage(context, (int) thumb));  //缩略图
        }

        if (StringUtils.isTrimEmpty(content)) {
            content = context.getString(R.string.default_share_content);
        }
        web.setDescription(content);//描述
        boolean qqInstalled = FMAppInfoUtils.isAppInstalled(context, "com.tencent.mobileqq", false);
        boolean wechatInstalled = FMAppInfoUtils.isAppInstalled(context, "com.tencent.mm", false);
        boolean faceBookInstalled = FMAppInfoUtils.isAppInstalled(context, "com.facebook.katana", false);
        boolean weiboInstalled = FMAppInfoUtils.isAppInstalled(context, "com.sina.weibo", false);
        // Platforms are listed only when their client app is installed; if none is, the panel
        // opens with an empty display list.
        List<SHARE_MEDIA> media = new ArrayList<>();
        if(weiboInstalled){
            media.add(SHARE_MEDIA.SINA);//新浪
        }
        if (faceBookInstalled) {
            media.add(SHARE_MEDIA.FACEBOOK);//facebook
        }
        // Each pair is inserted at index 0 with the second call first, so it ends up in reading
        // order ahead of earlier entries. With every app installed the order is WEIXIN,
        // WEIXIN_CIRCLE, QQ, QZONE, SINA, FACEBOOK.
        if (qqInstalled) {
            media.add(0, SHARE_MEDIA.QZONE);
            media.add(0, SHARE_MEDIA.QQ);
        }
        if (wechatInstalled) {
            media.add(0, SHARE_MEDIA.WEIXIN_CIRCLE);
            media.add(0, SHARE_MEDIA.WEIXIN);
        }
        SHARE_MEDIA[] shareMedia = media.toArray(new SHARE_MEDIA[0]);
        new ShareAction(context)
                .withMedia(web)
                .setDisplayList(shareMedia)//各个平台的显示位置和大小
                .setCallback(umShareListener)
                .open();
    }

    /**
     * 检查存储权限
     *
     * @return
     */
    private boolean checkPermission(final Activity context) {
       // One-element array so the subscribe lambda can write the result; the method returns
       // whatever it holds when it reaches the return.
       final boolean[] result = {false};
        RxPermissions rxPermissions = new RxPermissions(context);
        // Both storage permissions already granted gives true straight away without a prompt.
        if(rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)&&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)){
            result[0] = true;
        }else{
            // The tip dialog is shown before the system request and dismissed in the subscriber
            // whatever the answer; a refusal also opens the rationale dialog.
            AlertDialog alertDialog = DialogUtil.permissionTipDialog(context, context.getString(R.string.permissions_tips1));
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        alertDialog.dismiss();
                        if (granted) {
                            result[0] = true;
                        } else {
                            DialogUtil.permissionDialog(context,context.getString(R.string.permission_read_write_storge_rationale));
                            result[0] = false;
                        }
                    });
        }
        return result[0];
    }

        /*
        * @Description    微信授权登录
        * @Param [activity, loading_text, thirdAccountAuthorizationCallBack]
        * @return void
        */
    public void authorizeWechat(Activity activity, String loading_text,ThirdAccountAuthorizationCallBack thirdAccountAuthorizationCallBack) {
        // If WEIXIN is already authorized, the stored authorization is removed first with
        // isNeedAuth true. The listener then reports deleteSuccess("wechat", true) rather than a
        // profile.
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        //判断是否已经授权
        if (mShareAPI.isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
            //删除授权信息
            deleteAuthWechat(activity,loading_text,true, thirdAccountAuthorizationCallBack);
        } else {
            // The profile request reports authorizeSuccess with the returned data map through the
            // listener once it completes.
            mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, getUmAuthListener(activity,loading_text,true));
        }
        // Set after the SDK call returns but before its listener reads it, tagging the callback
        // results as "wechat".
        shareMedia= "wechat";

    }

        /*
        * @Description    qq授权登录
        * @Param [activity, loading_text, thirdAccountAuthorizationCallBack]
        * @return void
        */
    public void authorizeQQ(Activity activity, String loading_text, ThirdAccountAuthorizationCallBack
            thirdAccountAuthorizationCallBack) {
        // Same flow as authorizeWechat, with SHARE_MEDIA.QQ and the tag "qq".
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        //判断是否已经授权
        if (mShareAPI.isAuthorize(activity, SHARE_MEDIA.QQ)) {
            //删除授权信息
            deleteAuthQQ(activity,loading_text,true, thirdAccountAuthorizationCallBack);
        } else {
            mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, getUmAuthListener(activity,loading_text,true));
        }
        shareMedia="qq";
    }



        /*
        * @Description    新浪授权登录
        * @Param [activity, loading_text, thirdAccountAuthorizationCallBack]
        * @return void
        */
    public void authorizeSina(Activity activity, String loading_text, ThirdAccountAuthorizationCallBack thirdAccountAuthorizationCallBack) {
        // Same flow as authorizeWechat, with SHARE_MEDIA.SINA and the tag "sina".
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        //判断是否已经授权
        if (mShareAPI.isAuthorize(activity, SHARE_MEDIA.SINA)) {
            //删除授权信息
            deleteAuthSina(activity,loading_text,true, thirdAccountAuthorizationCallBack);
        } else {
            mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, getUmAuthListener(activity,loading_text,true));
        }
        shareMedia="sina";
    }

        /*
        * @Description    facebook授权登录
        * @Param [activity, loading_text, thirdAccountAuthorizationCallBack]
        * @return void
        */
    public void authorizeFaceBook(Activity activity, String loading_text,ThirdAccountAuthorizationCallBack thirdAccountAuthorizationCallBack) {
        // No SDK request is made for this platform: the callback is told of success at once with a
        // null data map and no dialog is shown.
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        shareMedia="facebook";
        thirdAccountAuthorizationCallBack.authorizeSuccess(shareMedia, null);
    }

    /*
    * @Description    取消授权weChat
    * @Param [activity, loading_text, isNeedAuth, thirdAccountAuthorizationCallBack]
    * @return void
    */
    public void deleteAuthWechat(Activity activity, String loading_text, boolean isNeedAuth, ThirdAccountAuthorizationCallBack
            thirdAccountAuthorizationCallBack) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        // Completion reaches deleteSuccess with this platform tag and the given isNeedAuth,
        // letting the caller tell an unbind from the unbind step of a re-login.
        mShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, getUmAuthListener(activity, loading_text, isNeedAuth));
        shareMedia="wechat";
    }

   /*
    * @Description    取消授权qq
    * @Param [activity, loading_text, isNeedAuth, thirdAccountAuthorizationCallBack]
    * @return void
    */
    public void deleteAuthQQ(Activity activity, String loading_text, boolean isNeedAuth, ThirdAccountAuthorizationCallBack
            thirdAccountAuthorizationCallBack) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        // Same as deleteAuthWechat, for SHARE_MEDIA.QQ with the tag "qq".
        mShareAPI.deleteOauth(activity, SHARE_MEDIA.QQ, getUmAuthListener(activity, loading_text, isNeedAuth));
        shareMedia="qq";
    }

   /*
    * @Description    取消授权sina
    * @Param [activity, loading_text, isNeedAuth, thirdAccountAuthorizationCallBack]
    * @return void
    */
    public void deleteAuthSina(Activity activity, String loading_text, boolean isNeedAuth, ThirdAccountAuthorizationCallBack
            thirdAccountAuthorizationCallBack) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        // Same as deleteAuthWechat, for SHARE_MEDIA.SINA with the tag "sina".
        mShareAPI.deleteOauth(activity, SHARE_MEDIA.SINA, getUmAuthListener(activity, loading_text, isNeedAuth));
        shareMedia="sina";
    }

  /*
   * @Description    取消授权faceBook
   * @Param [activity, loading_text, isNeedAuth, thirdAccountAuthorizationCallBack]
   * @return void
   */
    public void deleteAuthFaceBook(Activity activity, String loading_text, boolean isNeedAuth, ThirdAccountAuthorizationCallBack
            thirdAccountAuthorizationCallBack) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        this.thirdAccountAuthorizationCallBack = thirdAccountAuthorizationCallBack;
        // Unlike authorizeFaceBook, this does go through the SDK and reports
        // deleteSuccess("facebook", isNeedAuth) on completion.
        mShareAPI.deleteOauth(activity, SHARE_MEDIA.FACEBOOK, getUmAuthListener(activity, loading_text, isNeedAuth));
        shareMedia="facebook";
    }



    /**
     * Captures the activity, loading text and isNeedAuth, but reads shareMedia and the callback
     * from the fields at completion time.
     */
    private UMAuthListener getUmAuthListener(Activity activity, String loading_text, boolean isNeedAuth) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showDialog(activity, loading_text);
            }
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                dismissDialog();
                // A profile result with a null data map is ignored after the dialog closes, so the
                // callback hears nothing in that case.
                if (action == UMAuthListener.ACTION_GET_PROFILE && (data != null)) {
                    if (shareMedia == null) return;
                    thirdAccountAuthorizationCallBack.authorizeSuccess(shareMedia, data);
                } else if (action == UMAuthListener.ACTION_DELETE) {
                    if (shareMedia == null) return;
                    thirdAccountAuthorizationCallBack.deleteSuccess(shareMedia,isNeedAuth);
                }
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors show a toast only; the callback gets no failure call, nor does it on
                // cancel.
                dismissDialog();
                RxToast.error(activity.getString(R.string.authorization_fail));
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissDialog();
            }
        };
    }

    /**
     * An existing dialog is reused with its original text; a new one, with the new text, is built
     * only after dismissDialog has cleared the field.
     */
    private void showDialog(Context context,String loading_text){
        if (loadingDialog == null&& context!=null) {
            loadingDialog = DialogUtil.creatLoadingDialog(context, R.drawable.dialog_loading,loading_text);
        }
        if (loadingDialog != null&&!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The field is cleared only when the dialog was actually showing; a created but hidden dialog
     * stays and is reused.
     */
    private void dismissDialog(){
        if (loadingDialog != null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * authorizeSuccess gets the platform tag and profile map (null for "facebook"); deleteSuccess
     * gets the tag and the isNeedAuth flag passed to the delete call.
     */
    public interface  ThirdAccountAuthorizationCallBack{

            void authorizeSuccess(String shareMedia,Map<String, String> data);

            void deleteSuccess(String shareMedia, boolean isNeedAuth);
    }


}
