/*
 * Lets a chat screen send a video that is either recorded with the camera or picked from the
 * device's media, and hands the stored file to a listener. Each public entry point first checks
 * permissions: when they are missing and an event factory is configured, it raises a
 * permission-request event so host code can react, and every outcome except interception continues
 * to the actual picker. The pickers then request runtime permission and launch the capture
 * activity or the media selector with the caller's request code. The host must pass the returned
 * Intent to the matching result method, which copies or moves the file into video storage under an
 * MD5-based name and notifies the listener.
 */
package com.qiyukf.nim.uikit.session.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.basesdk.utils.file.AttachmentStore;
import com.qiyukf.basesdk.utils.file.FileUtil;
import com.qiyukf.basesdk.utils.string.MD5;
import com.qiyukf.basesdk.utils.string.StringUtil;
import com.qiyukf.basesdk.utils.system.ToastUtil;
import com.qiyukf.nim.uikit.session.activity.CaptureVideoActivity;
import com.qiyukf.nimlib.util.storage.NimStorageType;
import com.qiyukf.nimlib.util.storage.NimStorageUtil;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.RequestPermissionEventEntry;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.mediaselect.Matisse;
import com.qiyukf.unicorn.mediaselect.MimeType;
import com.qiyukf.unicorn.protocol.attach.constant.PermissionsConstant;
import com.qiyukf.unicorn.util.PermissionReq;
import com.qiyukf.unicorn.util.SDKhelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class VideoMsgHelper {

    /**
     * Receives the file in video storage and the MD5 string that forms its name, so the two always
     * match.
     */
    public interface VideoMessageHelperListener {
        void onVideoPicked(File videoFile, String md5);
    }

    /**
     * The constructors set exactly one of fragment or activity and leave the other null;
     * everywhere below, a non-null fragment takes precedence.
     */
    private Fragment fragment;

    private Activity activity;

    // 拍摄视频的临时文件
    private String videoFilePath;
    /**
     * Set only when camera permission is granted, and read later by onCaptureVideoResult, so the
     * same helper instance must still exist when the result arrives.
     */
    private File videoFile;

    /**
     * Kept in fields because the launch happens later, after an asynchronous event callback or
     * permission grant, and must use the code the caller passed in.
     */
    private int captureRequestCode;
    private int localRequestCode;
    private VideoMessageHelperListener listener;

    public VideoMsgHelper(Fragment fragment, VideoMessageHelperListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public VideoMsgHelper(Activity activity, VideoMessageHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void goCaptureVideo(int captureRequestCode) {
        this.captureRequestCode = captureRequestCode;
        // The permission check uses the fragment's context when a fragment is set, otherwise the
        // activity; if permissions are already held, the event step is skipped.
        if (UnicornImpl.getOptions().sdkEvents != null && UnicornImpl.getOptions().sdkEvents.eventProcessFactory != null &&
                !PermissionReq.hasPermissions((fragment == null ? activity : fragment.getContext()), PermissionsConstant.captureVideo)) {
            // A null handler for event 5 means nobody handles it, so the flow falls through to the
            // camera picker directly.
            UnicornEventBase eventBase = UnicornImpl.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
            if (eventBase != null) {
                List<String> permissionList = Arrays.asList(PermissionsConstant.captureVideo);
                RequestPermissionEventEntry entry = new RequestPermissionEventEntry();
                // The scene type marks this as the video-capture request; the album request sends
                // 4 instead.
                entry.setScenesType(1);
                entry.setPermissionList(permissionList);
                // Unlike the permission check above, this prefers the activity and falls back to
                // the fragment's context.
                eventBase.onEvent(entry, (activity == null ? fragment.getContext() : activity), new EventCallback() {
                    @Override
                    public void onProcessEventSuccess(Object extraData) {
                        chooseVideoFromCamera();
                    }

                    @Override
                    public void onPorcessEventError() {
                        chooseVideoFromCamera();
                    }

                    @Override
                    public void onNotPorcessEvent() {
                        chooseVideoFromCamera();
                    }

                    // Only interception stops the flow; success, error and not-processed all
                    // continue to chooseVideoFromCamera, where PermissionReq may still ask the
                    // user.
                    @Override
                    public void onInterceptEvent() {
                        ToastUtil.showToast(R.string.ysf_no_permission_video);
                    }
                });
            } else {
                chooseVideoFromCamera();
            }
        } else {
            chooseVideoFromCamera();
        }
    }

    public void goVideoAlbum(int localRequestCode) {

        this.localRequestCode = localRequestCode;
        // Same gating as goCaptureVideo, but for album permissions; on interception it shows the
        // photo-permission toast.
        if (UnicornImpl.getOptions().sdkEvents != null && UnicornImpl.getOptions().sdkEvents.eventProcessFactory != null &&
                !PermissionReq.hasPermissions((fragment == null ? activity : fragment.getContext()), PermissionsConstant.goAlbum)) {
            UnicornEventBase eventBase = UnicornImpl.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
            if (eventBase != null) {
                List<String> permissionList = Arrays.asList(PermissionsConstant.goAlbum);
                RequestPermissionEventEntry entry = new RequestPermissionEventEntry();
                entry.setScenesType(4);
                entry.setPermissionList(permissionList);
                eventBase.onEvent(entry, (activity == null ? fragment.getContext() : activity), new EventCallback() {
                    @Override
                    public void onProcessEventSuccess(Object extraData) {
                        chooseVideoFromLocal();
                    }

                    @Override
                    public void onPorcessEventError() {
                        chooseVideoFromLocal();
                    }

                    @Override
                    public void onNotPorcessEvent() {
                        chooseVideoFromLocal();
                    }

                    @Override
                    public void onInterceptEvent() {
                        ToastUtil.showToast(R.string.ysf_no_permission_photo);
                    }
                });
            } else {
                chooseVideoFromLocal();
            }
        } else {
            chooseVideoFromLocal();
        }
    }

    protected void chooseVideoFromCamera() {
        PermissionReq pReq = null;
        if (fragment != null) {
            pReq = PermissionReq.with(fragment);
        } else if (activity != null) {
            pReq = PermissionReq.with(activity);
        }

        // With neither a fragment nor an activity there is no host to request permissions from, so
        // nothing happens.
        if (pReq == null) {
            return;
        }
        pReq.permissions(PermissionsConstant.captureVideo).
                result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        // Without enough free space the capture is silently abandoned, and no
                        // toast is shown.
                        if (!NimStorageUtil.hasEnoughSpaceForWrite(NimStorageType.TYPE_VIDEO)) {
                            return;
                        }

                        // A random UUID name such as "<uuid>.mp4" in temp storage avoids clashes
                        // between recordings; the file is moved to video storage only after
                        // capture succeeds.
                        videoFilePath = NimStorageUtil.getWritePath(StringUtil.get36UUID() + ".mp4", NimStorageType.TYPE_TEMP);
                        // A null path means storage is unavailable; the capture activity is not
                        // started.
                        if (videoFilePath == null) {
                            Log.e("TAG", "videoFilePath = " + videoFilePath + "this is ");
                            return;
                        }

                        // Remembered so onCaptureVideoResult can find the recording even if the
                        // returned Intent lacks the path.
                        videoFile = new File(videoFilePath);
                        if (fragment != null) {
                            CaptureVideoActivity.start(fragment, videoFilePath, captureRequestCode);
                        } else if (activity != null) {
                            CaptureVideoActivity.start(activity, videoFilePath, captureRequestCode);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(R.string.ysf_no_permission_video);
                    }
                })
                .request();
    }


    /**
     * 选择本地视频文件
     */
    protected void chooseVideoFromLocal() {
        PermissionReq pReq = null;
        if (fragment != null) {
            pReq = PermissionReq.with(fragment);
        } else if (activity != null) {
            pReq = PermissionReq.with(activity);
        }

        if (pReq == null) {
            return;
        }
        pReq.permissions(PermissionsConstant.goAlbum)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        if (fragment != null) {
                            // Limits the selector to video types and a single item, so the result
                            // methods only ever read the first entry.
                            Matisse.startSelectMediaFile(fragment, MimeType.ofVideo(), 1, localRequestCode);
                        } else if (activity != null) {
                            Matisse.startSelectMediaFile(activity, MimeType.ofVideo(), 1, localRequestCode);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(R.string.ysf_no_permission_photo);
                    }
                }).request();
    }

    public void onCaptureVideoResult(Intent data) {
        if (data == null) {
            return;
        }
        // A missing tag defaults to 0, so an Intent without it is handled as a camera recording;
        // any other value means the Intent carries a list of selected paths instead.
        if (data.getIntExtra("SELECT_VIDEO_TYPE_TAG", 0) == 0) {
            // Falls back to the path in EXTRA_DATA_FILE_NAME when the remembered file is null or
            // no longer exists.
            if (videoFile == null || !videoFile.exists()) {
                String videoPath = data.getStringExtra("EXTRA_DATA_FILE_NAME");
                if (!TextUtils.isEmpty(videoPath)) {
                    videoFile = new File(videoPath);
                }
            }

            if (videoFile == null || !videoFile.exists()) {
                return;
            }
            // A zero-length recording is deleted and dropped, so the listener never receives an
            // empty file.
            if (videoFile.length() <= 0) {
                videoFile.delete();
                return;
            }

            // 视频文件
            String srcPath = videoFile.getPath();
            String md5 = MD5.getStreamMD5(data.getStringExtra("EXTRA_DATA_FILE_NAME"));

            String destPath = NimStorageUtil.getWritePath(md5 + ".mp4", NimStorageType.TYPE_VIDEO);
            // Moving rather than copying clears the temp file; if the move fails, the method
            // returns quietly without a toast.
            if (AttachmentStore.move(srcPath, destPath)) {
                if (listener != null) {
                    File destFile = new File(destPath);
                    listener.onVideoPicked(destFile, md5);
                }
            }
        } else {
            if (data == null) {
                return;
            }
            // Only the first path is used, and it is copied, so the original file stays in place.
            List<String> videoPaths = data.getStringArrayListExtra("EXTRA_DATA_VIDEO_PATH");
            if (videoPaths == null || videoPaths.size() == 0) {
                return;
            }

            if (TextUtils.isEmpty(videoPaths.get(0))) {
                return;
            }
            // 视频文件
            String md5 = MD5.getStreamMD5(videoPaths.get(0));

            // Keeps the source extension, so "clip.mov" is stored as "<md5>.mov" rather than being
            // forced to ".mp4".
            String destPath = NimStorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(videoPaths.get(0)), NimStorageType.TYPE_VIDEO);
            long copySize = AttachmentStore.copy(videoPaths.get(0), destPath);
            // AttachmentStore.copy signals failure with -1; any other size counts as success, and
            // a failure shows the video-error toast.
            if (copySize != -1) {
                if (listener != null) {
                    File destFile = new File(destPath);
                    listener.onVideoPicked(destFile, md5);
                }
            } else {
                ToastUtil.showToast(R.string.ysf_video_exception);
            }
        }
    }

    /**
     * Handles the media selector's result; the code picks the copy path from the Android version.
     */
    public void onSelectLocalVideoResult(Intent data) {
        Context context = null;
        if (fragment == null) {
            context = activity;
        } else {
            context = fragment.getContext();
        }

        // A fragment that is not attached yields a null context, in which case the result is
        // ignored.
        if (data == null || context == null) {
            return;
        }

        List<String> imagePaths = Matisse.obtainPathResult(data);
        if (imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        // An empty first path ends processing even on newer Android, because the path is still
        // needed for the file extension.
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            return;
        }

        // On Android Q and later, the MD5 and the copy work from the content Uri through the
        // context instead of reading the raw file path.
        if (SDKhelper.isHighAndroidQ()) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris == null || uris.size() == 0) {
                return;
            }

            if (uris.get(0) == null) {
                return;
            }

            // 视频文件
            String md5 = MD5.getUriMD5(context, uris.get(0));
            String destPath = NimStorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(imagePaths.get(0)), NimStorageType.TYPE_VIDEO);
            // This copy overload reports success as a boolean rather than a byte count.
            if (AttachmentStore.copy(context, uris.get(0), destPath)) {
                if (listener != null) {
                    File destFile = new File(destPath);
                    listener.onVideoPicked(destFile, md5);
                }
            } else {
                ToastUtil.showToast(R.string.ysf_video_exception);
            }
        } else {

            // 视频文件
            String md5 = MD5.getStreamMD5(imagePaths.get(0));
            // Older versions hash and copy straight from the file path, using the same -1 failure
            // check as the capture branch.
            String destPath = NimStorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(imagePaths.get(0)), NimStorageType.TYPE_VIDEO);
            long copySize = AttachmentStore.copy(imagePaths.get(0), destPath);
            if (copySize != -1) {
                if (listener != null) {
                    File destFile = new File(destPath);
                    listener.onVideoPicked(destFile, md5);
                }
            } else {
                ToastUtil.showToast(R.string.ysf_video_exception);
            }
        }

    }
}
