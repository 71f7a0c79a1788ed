/*
 * Runs the publish-post screen: it picks a media source after a permission check, opens search
 * fragments for location, labels and references, uploads the chosen files, and then sends the
 * post. Search results come back through fragment callbacks. Location results set mLat and mLon;
 * label and reference results go straight to the view. ossRecursionUpload sends one file at a time
 * and adds each uploaded URL, with its size, to mUploadPicsDatas. When the list runs out it asks
 * the view to call postNovelty, which sends the collected entries with the stored coordinates. The
 * view must be attached before any callback fires, since each one checks mView and skips its work
 * when it is null.
 */
package com.talvedor.findmacau.novelty.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.DragAndSwipeAdapter;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto.PhotosBean;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.map.fragment.LocationSearchFragment;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.novelty.activity.PicSelectedActivity;
import com.talvedor.findmacau.novelty.activity.TakePictureActivity;
import com.talvedor.findmacau.novelty.contract.PublishNoveltyContract;
import com.talvedor.findmacau.novelty.fragment.LabelSearchFragment;
import com.talvedor.findmacau.novelty.fragment.ReferenceSearchFragment;
import com.talvedor.findmacau.shortvideo.PhotoPickerActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.oss.FMOSSUtils;
import com.talvedor.findmacau.widget.richedittext.VerticalImageSpan;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜事-发布post
 */

public class PublishNoveltyPresenter implements PublishNoveltyContract.Presenter {
    /**
     * Host activity used for dialogs, permission requests, fragment transactions, Glide loads and
     * navigation; detachView sets it to null.
     */
    Activity mActivity;
    private PublishNoveltyContract.View mView;
    private RxManager mRxManager;
    private NoveltyService mNoveltyService;
    //已经上传到oss的图片/视频集合数据
    private List<NoveltyDto.PhotosBean> mUploadPicsDatas = new ArrayList<>();
    //是否选择了视频
    private boolean isSelectVideo = false;
    //新鲜事类型
    private int mMimeType;
    //定位-经纬度
    private Double mLat,mLon;
    /**
     * Created lazily on the first showLoadingDialog(true) and reused after that, so showing and
     * hiding never stacks several dialogs.
     */
    private Dialog mLoadingDialog;

    /**
     * mimeType is kept until postNovelty, where 2 maps to request type 1 and any other value maps
     * to 0.
     */
    public PublishNoveltyPresenter(Activity activity,int mimeType) {
        mActivity = activity;
        mRxManager = new RxManager();
        mNoveltyService = new NoveltyService();
        mMimeType = mimeType;
    }

    /**
     * Every asynchronous callback in this class checks mView for null, so results that arrive
     * before this call or after detachView are dropped.
     */
    @Override
    public void attchView(PublishNoveltyContract.View view) {
        this.mView = view;
    }

    /**
     * The loading dialog is dismissed while mActivity is still set, and mRxManager.clear() runs on
     * the upload and post subscriptions added to it before the manager is dropped.
     */
    @Override
    public void detachView() {
        if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        mActivity = null;
        mNoveltyService = null;
        mView = null;
        mRxManager.clear();
        mRxManager = null;
    }

    /**
     * 1 opens location search, 2 opens label search and 3 opens reference search. The chosen
     * fragment replaces search_container and goes on the back stack, so Back pops it and plays
     * anim_bottom_out.
     */
    @Override
    public void loadFragment(int type) {
        BaseFragment fragment = null;
        switch (type) {
            case 1:
                //定位
                fragment = LocationSearchFragment.newInstance(data -> {
                    // A bundle without "poiSearchDto" means nothing was picked, so the earlier
                    // coordinates and location text stay as they were.
                    PoiSearchDto poiSearchDto = data.getParcelable("poiSearchDto");
                    if (poiSearchDto == null){
                        return;
                    }
                    LatLonPoint latLonPoint = poiSearchDto.getLatLonPoint();
                    String locationName = null;
                    // A POI that has coordinates sets the name and both coordinates. One without
                    // coordinates clears mLat and mLon and sends a null name, so the view is told
                    // there is no location.
                    if (latLonPoint != null) {
                        locationName = poiSearchDto.getPoi_name();
                        mLat = latLonPoint.getLatitude();
                        mLon = latLonPoint.getLongitude();
                    } else {
                        mLat = null;
                        mLon = null;
                    }
                    if (mView!=null){
                        mView.updateLocationText(locationName);
                    }
                });
                break;
            case 2:
                //标签
                fragment = LabelSearchFragment.newInstance(data -> {
                    // Label results and reference results both go unchanged to the same
                    // referenceResult method of the view.
                    if (mView!=null){
                        mView.referenceResult(data);
                    }
                });
                break;
            case 3:
                //相关
                fragment = ReferenceSearchFragment.newInstance(data -> {
                    if (mView!=null){
                        mView.referenceResult(data);
                    }
                });
                break;
        }
        // The transaction is committed only for a FragmentActivity. The four animation arguments
        // are enter, exit, pop-enter and pop-exit, so the panel slides in from the bottom and
        // slides out when popped.
        if (mActivity!=null&&mActivity instanceof FragmentActivity){
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_bottom_in,0,0,R.anim.anim_bottom_out)
                    .replace(R.id.search_container,fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void showChooseDialog() {
        // Fills the whole screen and cannot be cancelled by Back or an outside tap, so the user
        // must choose a source or press close.
        final Dialog dialog = new Dialog(mActivity,R.style.dialogTips);
        dialog.setContentView(R.layout.dialog_novelty_type_choose);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.close_iv);
        closeImg.setImageDrawable(DrawableUtil.tintDrawable(mActivity,R.drawable.circle_white_close,R.color.shallow_text_color));
        // Closing the chooser also finishes the activity, so the publish screen cannot be used
        // without a media source.
        closeImg.setOnClickListener(v -> {
            dialog.dismiss();
            mActivity.finish();
        });
        //拍照
        View.OnClickListener takePicListener = v -> {
            // The click event is logged before the permission check, so it is recorded even when
            // the camera permission is refused.
            FMEventUtils.getInstance(mActivity).onUMEvent("kNoveltyEventKeyTakePhotoUserClick");
            openTakePicPage(new DialogUtil.DialogClickCallback() {
                @Override
                public void onYes() {
                    TakePictureActivity.launchActivity(mActivity);
                    // The chooser is dismissed 1000 ms after the camera activity is launched, not
                    // at once, so it stays behind the new screen while that screen opens.
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                    },1000);
                }
                @Override
                public void onNo() {
                }
            });
        };
        dialog.findViewById(R.id.take_pic_iv).setOnClickListener(takePicListener);
        dialog.findViewById(R.id.take_pic_tv).setOnClickListener(takePicListener);
        //选择媒体库中的图片发布
        View.OnClickListener selectedPicListener = v -> {
            // The picture-album and video-album listeners log this same event key. Both go through
            // the storage permission check in openPicSelectPage.
            FMEventUtils.getInstance(mActivity).onUMEvent("kNoveltyEventKeyPhotoLibraryUserClick");
            openPicSelectPage(new DialogUtil.DialogClickCallback() {
                @Override
                public void onYes() {
                    PicSelectedActivity.launchActivity(mActivity, 16);
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                    },1000);
                }
                @Override
                public void onNo() {
                }
            });
        };
        dialog.findViewById(R.id.photo_album_iv).setOnClickListener(selectedPicListener);
        dialog.findViewById(R.id.photo_album_tv).setOnClickListener(selectedPicListener);
        //选择媒体库中的视频发布
        View.OnClickListener selectedVideoListener = v -> {
            FMEventUtils.getInstance(mActivity).onUMEvent("kNoveltyEventKeyPhotoLibraryUserClick");
            openPicSelectPage(new DialogUtil.DialogClickCallback() {
                @Override
                public void onYes() {
                    // Video selection opens PhotoPickerActivity with its own REQUEST_CODE. The
                    // chooser is dismissed with the same one-second delay.
                    PhotoPickerActivity.newInstance(mActivity, PhotoPickerActivity.REQUEST_CODE);
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                    },1000);
                }
                @Override
                public void onNo() {
                }
            });
        };
        dialog.findViewById(R.id.video_album_iv).setOnClickListener(selectedVideoListener);
        dialog.findViewById(R.id.video_album_tv).setOnClickListener(selectedVideoListener);
        dialog.show();
    }

    /**
     * If CAMERA is already granted, onYes runs at once on the caller's thread. Otherwise a tip
     * dialog stays up while the system request is pending and is dismissed on any answer. A denial
     * calls onNo and then shows the permission dialog.
     */
    @Override
    public void openTakePicPage(DialogUtil.DialogClickCallback callBack) {
        RxPermissions rxPermission = new RxPermissions(mActivity);
        if (rxPermission.isGranted(Manifest.permission.CAMERA)) {
            if (callBack!=null){
                callBack.onYes();
            }
        }else {
            AlertDialog dialog = DialogUtil.permissionTipDialog(mActivity, mActivity.getString(R.string.permissions_tips1));
            rxPermission.request(Manifest.permission.CAMERA).subscribe(granted -> {
                dialog.dismiss();
                if (granted) {
                    if (callBack != null) {
                        callBack.onYes();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onNo();
                    }
                    DialogUtil.permissionDialog(mActivity,mActivity.getString(R.string.permission_access_camera));
                }
            });
        }
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked up front, but the request asks for both storage
     * permissions. RxPermissions emits a single true only when every requested permission is
     * granted.
     */
    @Override
    public void openPicSelectPage(DialogUtil.DialogClickCallback callBack) {
        RxPermissions rxPermission = new RxPermissions(mActivity);
        if (rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (callBack!=null){
                callBack.onYes();
            }
        }else {
            AlertDialog dialog = DialogUtil.permissionTipDialog(mActivity, mActivity.getString(R.string.permissions_tips1));
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                dialog.dismiss();
                if (granted) {
                    if (callBack != null) {
                        callBack.onYes();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onNo();
                    }
                    DialogUtil.permissionDialog(mActivity,mActivity.getString(R.string.permission_read_write_storge_rationale));
                }
            });
        }
    }

    /**
     * Handles the head of picPathList and removes it only after it is done, then calls itself with
     * isFirst false, so the caller's list is used up. For ["a.jpg", "", "b.jpg"], a.jpg is
     * uploaded and measured, the empty path is skipped, b.jpg is uploaded, and the empty list then
     * triggers mView.postNovelty().
     */
    @Override
    public void ossRecursionUpload(List<String> picPathList,boolean isFirst,boolean isVideo) {
        isSelectVideo = isVideo;
        // Only the first call clears the earlier results, so a new upload round never mixes with
        // URLs from a failed or previous attempt.
        if (isFirst){
            mUploadPicsDatas.clear();
        }
        //循环上传
        if (picPathList != null && picPathList.size() > 0) {
            String picPath = picPathList.get(0);
            // Empty paths and paths to missing files are dropped without an upload, and the loop
            // goes on with the next entry.
            if (TextUtils.isEmpty(picPath)){
                picPathList.remove(0);
                ossRecursionUpload(picPathList,false,isVideo);
                return;
            }
            File file = new File(picPath);
            if (!file.exists()){
                picPathList.remove(0);
                ossRecursionUpload(picPathList,false,isVideo);
                return;
            }
            // Videos and the files uploaded with them go under the video folder; picture posts go
            // under the plain novelty folder.
            String fileDir = isVideo ? "app/novelty/video/pro" : "app/novelty/pro";
            mRxManager.add(FMOSSUtils.uploadFile(mActivity, picPath, null, fileDir)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new ResponseSubscriber<String>() {
                        @Override
                        protected void resonpseOnNext(String uploadUrl) {
                            // For video, the last remaining path is treated as the cover. Earlier
                            // paths are measured through Glide. For [video.mp4, cover.jpg], the
                            // video URL becomes entry 0, and cover.jpg becomes entry 1 with entry
                            // 0's width and height.
                            if (isVideo){
                                //视频按照次序来提交数据
                                if (picPathList.size() > 1) {
                                    setUploadPicsDatas(uploadUrl,isVideo,picPathList);
                                }else {
                                    //最后封面图片
                                    PhotosBean photosBean = mUploadPicsDatas.get(0);
                                    PhotosBean photosBean_cover = new PhotosBean();
                                    photosBean_cover.setWidth(photosBean.getWidth());
                                    photosBean_cover.setHeight(photosBean.getHeight());
                                    photosBean_cover.setUrl(uploadUrl);
                                    mUploadPicsDatas.add(photosBean_cover);
                                    // The cover path is removed only after its entry is added, so
                                    // the next call sees an empty list and posts.
                                    picPathList.remove(0);
                                    ossRecursionUpload(picPathList,false,isVideo);
                                }
                            }else {
                                //图片处理
                                setUploadPicsDatas(uploadUrl,isVideo,picPathList);
                            }
                        }

                        @Override
                        protected void resonpseOnError(int code, String error) {
                            // On a failed upload the failed path stays at the head of the list and
                            // mUploadPicsDatas keeps only the earlier entries. Nothing is posted
                            // until the caller starts again with isFirst true.
                            RxToast.warning(error);
                            showLoadingDialog(false);
                        }
                    }));
        }else {
            //全部上传完成，提交
            if (mView!=null){
                // End of the recursion. Posting depends on the view calling back into postNovelty
                // with its text, location name and tags. With no view attached, nothing is sent.
                mView.postNovelty();
            }
        }
    }

    /**
     * Called while the just-uploaded path is still at index 0 of picPathList, because
     * onResourceReady removes it.
     */
    private void setUploadPicsDatas(String uploadUrl,boolean isVideo,List<String> picPathList) {
        // Downloads the uploaded file back through Glide only to read its pixel width and height.
        // The next recursion step happens inside onResourceReady. If the image never loads, the
        // loop stops and the loading dialog is closed.
        GlideApp.with(mActivity).asBitmap().load(uploadUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Logs each uploaded URL with the measured bitmap size.
                Log.d("新鲜事上传图片","上传地址: "+uploadUrl+"\t"+"width:"+resource.getWidth()+"\t"+"height:"+resource.getHeight());
                PhotosBean photosBean = new PhotosBean();
                photosBean.setHeight(resource.getHeight());
                photosBean.setWidth(resource.getWidth());
                photosBean.setUrl(uploadUrl);
                // The entry is added before the head path is removed, so mUploadPicsDatas keeps
                // the same order as the paths.
                mUploadPicsDatas.add(photosBean);
                picPathList.remove(0);
                ossRecursionUpload(picPathList,false,isVideo);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Only the loading dialog is closed here. No toast is shown and no entry is
                // recorded for this file.
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Sends the collected media, the stored coordinates (possibly null) and the given text fields.
     * On success it routes to the next screen and closes this one; on error it warns and keeps the
     * screen open.
     */
    @Override
    public void postNovelty(@Nullable final String content,@Nullable String locationName,@Nullable List<NoveltyTagDto> tags) {
        int type = 0;
        switch (mMimeType){
            case 2:
                // mMimeType 2 gives type 1; any other value leaves type 0.
                type = 1;
                break;
        }
        //设置视频type
        type = isSelectVideo ? 1 : type;
        // A chosen video forces type 1 whatever mMimeType is. So mimeType 1 with pictures sends 0,
        // and mimeType 1 with a video sends 1.
        mRxManager.add(mNoveltyService.postNovelty(type,content,mLat,mLon,locationName,tags,mUploadPicsDatas)
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        //检测用户发布新鲜事弹窗协议
                        AppData appData = new AppData();
                        // After any successful post, the stored login user gets
                        // is_frist_protocol_novelty set to 1 and is saved, so the protocol check
                        // sees this user has already posted.
                        UserDto userDto = appData.getLoginUser(mActivity);
                        if (userDto!=null){
                            userDto.setIs_frist_protocol_novelty(1);
                            appData.saveOrUpdateUser(userDto,mActivity);
                        }
                        // The loading dialog is hidden before the null check, so a success with no
                        // data still hides it but leaves the activity open.
                        showLoadingDialog(false);
                        if (data == null){
                            return;
                        }
                        // The response arrives as an untyped object. Turning it into JSON with
                        // Gson and parsing it back lets the code read "novelty_id" whatever map or
                        // object type the converter produced.
                        String dataJson = new Gson().toJson(data);
                        JsonObject jsonObject = new JsonParser().parse(dataJson).getAsJsonObject();
                        if (jsonObject.has("novelty_id")){
                            int novelty_id = jsonObject.get("novelty_id").getAsInt();
                            // A video post goes on to ShortVideoActivity with the new id; a
                            // picture post opens its detail page. Without a novelty_id neither
                            // screen opens, but the activity still finishes.
                            if (isSelectVideo){
                                //跳转到视频拍摄页面,进行拍摄
                                ShortVideoActivity.newInstance(mActivity,303,novelty_id);
                            }else {
                                //跳转到详情
                                NoveltyDetailActivity.launchActivity(mActivity,novelty_id);
                            }
                        }
                        mActivity.finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                        // On a failed post the collected uploads are kept, so a later call can
                        // send the same entries again.
                        RxToast.warning(error);
                        showLoadingDialog(false);
                    }
                }));
    }

    /**
     * Builds one tag for each ImageSpan whose source text RichItemBean.parseRichItem can read,
     * named from the parsed content. Spans with an empty or unreadable source are skipped. Empty
     * text gives an empty list.
     */
    @Override
    public List<NoveltyTagDto> parseRichText(CharSequence richText) {
        List<NoveltyTagDto> noveltyTagList = new ArrayList<>();
        if (TextUtils.isEmpty(richText)){return noveltyTagList;}
        SpannableStringBuilder builder = new SpannableStringBuilder(richText);
        int selectionEnd = richText.length();
        ImageSpan[] spans = builder.getSpans(0, selectionEnd, ImageSpan.class);
        if (spans==null||spans.length==0){return noveltyTagList;}
        for (ImageSpan span : spans) {
            String source = span.getSource();
            if (TextUtils.isEmpty(source)){continue;}
            RichItemBean richItemBean = RichItemBean.parseRichItem(source);
            if (richItemBean==null){continue;}
            NoveltyTagDto noveltyTag = new NoveltyTagDto();
            noveltyTag.setName(richItemBean.getContent());
            // Only VerticalImageSpan carries a source type, a source id and a content URL. Other
            // ImageSpans give tags that have just a name.
            if (span instanceof VerticalImageSpan){
                VerticalImageSpan verticalImageSpan = (VerticalImageSpan) span;
                int source_id = verticalImageSpan.getSource_id();
                int source_type = verticalImageSpan.getSource_type();
                String content_url = verticalImageSpan.getContent_url();
                noveltyTag.setSource_type(source_type);
                noveltyTag.setSource_id(source_id);
                noveltyTag.setContent_url(content_url);
            }
            noveltyTagList.add(noveltyTag);
        }
        return noveltyTagList;
    }

    @Override
    public void saveLocation(Bundle outState) {
        // The coordinates go in as Serializable Double values so that a null location also
        // survives recreation.
        outState.putSerializable("saved_lat", mLat);
        outState.putSerializable("saved_lon", mLon);
    }

    @Override
    public void restoreLocation(Bundle savedState) {
        // Absent keys give null, so restoring from a state without a saved location clears both
        // coordinates.
        mLat = (Double) savedState.getSerializable("saved_lat");
        mLon = (Double) savedState.getSerializable("saved_lon");
    }

    @Override
    public ArrayList<String> extractPicPath(DragAndSwipeAdapter picAdapter) {
        ArrayList<String> picPathList = new ArrayList<>();
        if (picAdapter==null){return picPathList;}
        List<Object> datas = picAdapter.getData();
        if (datas==null||datas.isEmpty()){return picPathList;}
        for (Object data : datas) {
            // Only String items are kept, in adapter order. Null or non-String items are skipped,
            // and a null or empty adapter gives an empty list.
            if (data == null || !(data instanceof String)){
                continue;
            }
            picPathList.add((String) data);
        }
        return picPathList;
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (isShow){
            if (mLoadingDialog==null){
                mLoadingDialog = DialogUtil.creatLoadingDialog(mActivity,R.drawable.dialog_loading,null);
            }
            if (mLoadingDialog!=null&&!mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
        }else {
            if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        }
    }
}
