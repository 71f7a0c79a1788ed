/*
 * Uploads files or byte arrays to an OSS bucket and downloads skin files with FileDownloader,
 * exposing both as RxJava observables. An upload first needs a temporary credential: a cached
 * token is read from AppData and dropped if it expires within three minutes; otherwise a new one
 * is fetched from the server and cached. The chosen token gives the endpoint and credentials for a
 * new OSS client, and the put runs on an IO thread. The public URL of the stored object is
 * delivered on the main thread. A skin download writes into the skin directory and emits the same
 * DTO it was given once the file completes.
 */
package com.talvedor.findmacau.utils.oss;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.api.OSSApi;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

import skin.support.utils.SkinFileUtils;

public class FMOSSUtils {

    private final static String KEY_ALIYUN_OSSTOKEN="KEY_ALIYUN_OSSTOKEN";
    /**
     * The same bucket name is used both as the target of the put request and as the host prefix of
     * the URL returned after a successful upload.
     */
    private static final String bucketName = "findmacaubucket";


    /**
     * 根据OSS凭证创建OSS客户端
     * @param context
     * @param token
     * @return
     */
    public static OSSClient getOSSClient(Context context, OSSToken token) {

        // The provider builds a federation token from the OSSToken fields each time the SDK asks,
        // and it returns null if reading those fields throws.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {

                try {
                    String accessKeyId = token.getAccess_key_id();
                    String accessKeySecret = token.getAccess_key_secret();
                    String securityToken = token.getSecurity_token();
                    String expiredTime = token.getExpiration();

                    OSSFederationToken ossToken = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiredTime);
                    return ossToken;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;

            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时
        conf.setConnectionTimeout(60 * 1000);
        // socket超时
        conf.setSocketTimeout(60 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);

        // The endpoint comes from the token, so the client always talks to whichever endpoint
        // issued the current credentials.
        String endPoint = token.getEndpoint();

        OSSClient client = new OSSClient(context, endPoint, credentialProvider, conf);

        return client;
    }



    /**
     * Saving the token happens inside map as a side effect, so a fetched token is cached under
     * KEY_ALIYUN_OSSTOKEN before it reaches the subscriber.
     */
    public static Observable<OSSToken> getOSSTokenFromServer(Context context){

        return  RxService.createApiUser(OSSApi.class).getOssToken()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .map(ossToken -> {
                    new AppData().saveObject(ossToken,KEY_ALIYUN_OSSTOKEN,context);
                    return ossToken;
                });
    }


    /**
     * Emits exactly one item: the cached token, or null when there is none, it has no expiration,
     * the expiration cannot be parsed, or it is too close to expiring.
     */
    public static Observable<OSSToken> getOSSTokenFromLocal(Context context){

        return Observable.just(KEY_ALIYUN_OSSTOKEN)
                .map(key -> {

                    // Reading the stored object by key gives back whatever saveObject last wrote,
                    // or null when nothing was saved.
                    OSSToken token =(OSSToken)new AppData().readObject(key,context);

                    if (token == null){
                        return null;
                    }

                    String exp = token.getExpiration();

                    if (TextUtils.isEmpty(exp)) {
                        return null;
                    }

                    // The expiration must match this ISO-like pattern with millisecond precision;
                    // a parse failure gives null and forces a server fetch.
                    Date expDate = TimeUtils.getDateFormString(exp,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                    if (expDate == null){
                        return null;
                    }

                    //当本地时间距过期时间不足三分钟时，则要更新
                    long localOffset = expDate.getTime() - 180000;// 3*60*1000
                    // For example, a token expiring at 10:00:00.000 gives an offset of
                    // 09:57:00.000, so at 09:58 the cached token is discarded and a new one is
                    // fetched.
                    if (new Date().getTime() > localOffset) {
                        token = null;
                    }

                    return token;
                });
    }

    /**
     *
     * @param context Application Context
     * @param path 文件路径
     * @param data 图片数组，可传null，如果为null则以路径形式上传
     * @param oss_up_path OSS服务器上的图片路径
     */
    public static Observable<String> uploadFile(Context context,String path,byte[] data,String oss_up_path){

        // The outer observable wraps the whole token-then-upload sequence, so errors from either
        // stage reach the caller's onError.
        return Observable.create(subscriber -> {

            Observable<OSSToken> localObservable = getOSSTokenFromLocal(context);
            Observable<OSSToken> serviceObservable = getOSSTokenFromServer(context);

            // concat subscribes to the server source only after the local one completes, the
            // filter drops the null a stale or missing cache emits, and take(1) unsubscribes after
            // the first real token, so a usable cached token means the server observable is never
            // subscribed.
            Observable.concat(localObservable,serviceObservable)
                    .filter(new Func1<OSSToken, Boolean>() {
                        @Override
                        public Boolean call(OSSToken ossToken) {

                            if (ossToken == null){
                                return false;
                            }

                            return true;
                        }
                    })
                    .take(1)
                    .subscribe(new Subscriber<OSSToken>() {

                        @Override
                        public void onCompleted() {

                        }

                        // Errors while getting a token are forwarded to the outer subscriber.
                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(OSSToken ossToken) {

                            // A new OSS client is built for each upload from the token that was
                            // just obtained.
                            OSS oss = getOSSClient(context,ossToken);

                            // The blocking put runs on an IO thread, empty URLs are filtered out,
                            // and the result, completion or error is forwarded to the outer
                            // subscriber on the main thread.
                            Observable.just(path)
                                    .flatMap(new Func1<String, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(String s) {
                                            return getPutResultObservable(s, data, oss_up_path,ossToken,oss);
                                        }
                                    })
                                    .filter(new Func1<String, Boolean>() {
                                        @Override
                                        public Boolean call(String s) {


                                            if (StringUtils.isEmpty(s))
                                                return false;

                                            return true;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {
                                            subscriber.onCompleted();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            subscriber.onNext(s);
                                        }
                                    });

                        }
                    });
        });

    }


    /**
     *
     * @param path 图片路径
     * @param oss_up_path OSS服务器路径
     */
    public static Observable<String> getPutResultObservable(String path,byte[] data, String oss_up_path,OSSToken mOSSToken,OSS oss) {

        return Observable.create(subscriber -> {

            // Default object key when no folder is given: the token's key prefix, a date-number
            // string and a fixed .jpg extension.
            String oss_file_path = mOSSToken.getKey() + TimeUtils.getDateNumberString() + ".jpg";

            // When a folder is given, the object keeps only the extension of the local file under
            // a random UUID name, for example path /a/photo.png with folder avatar gives
            // avatar/<uuid>.png.
            if (!StringUtils.isTrimEmpty(oss_up_path)) {
                String file_name = URLUtil.guessFileName(path, null, null);//文件名

                if (file_name != null) {
                    // split takes the segment after the first dot, and a name with no dot keeps
                    // its guessed file name unchanged.
                    String[] splits = file_name.split("\\.");

                    if (splits != null && splits.length > 1) {
                        file_name = UUID.randomUUID().toString() + "." + splits[1];
                    }
                }

                oss_file_path = oss_up_path + "/" + file_name;
            }

            LogUtils.d("oss上传路径", oss_file_path);
            PutObjectRequest put;
            // Non-empty bytes are uploaded directly; a null or empty array falls back to uploading
            // the file found at path.
            if (data != null && data.length > 0) {
                put = new PutObjectRequest(bucketName, oss_file_path, data);
            } else {
                put = new PutObjectRequest(bucketName, oss_file_path, path);
            }

            try {
                PutObjectResult putResult = oss.putObject(put);
                String result;
                if (putResult != null) {

                    // The returned URL is built from the bucket, the token's endpoint and the
                    // object key, so it matches where the put stored the object.
                    result = "http://" + bucketName + "." + mOSSToken.getEndpoint() + "/" + oss_file_path;
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NullPointerException());
                }

                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", putResult.getETag());
                LogUtils.d("RequestId", putResult.getRequestId());

            } catch (ClientException e) {
                subscriber.onError(e);
                e.printStackTrace();
            } catch (ServiceException e) {
                subscriber.onError(e);
                LogUtils.e("RequestId", e.getRequestId());
                LogUtils.e("ErrorCode", e.getErrorCode());
                LogUtils.e("HostId", e.getHostId());
                LogUtils.e("RawMessage", e.getRawMessage());
            }

        });


    }

    /**
     * Bridges FileDownloader's listener to RxJava: AsyncSubject emits only its last value, and
     * only on completion, so a subscriber that arrives after the download finished still receives
     * the task id.
     */
    private static class ObservableDownloadKeepCallback extends FileDownloadSampleListener {

        private final AsyncSubject<Integer> subject = AsyncSubject.create();

        @Override
        public void completed(BaseDownloadTask task) {
            subject.onNext(task.getId());
            subject.onCompleted();
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // The task id is written into the errorCode slot of the log message.
            String msg = String.format("errorCode-%d,errorMsg-%s",task.getId(), e.getMessage());
            LogUtils.e("onDownloadFailed",msg);

            Throwable throwable = new Exception();
            // The formatted message is attached as the last cause so the error passed downstream
            // carries the task id and the failure text.
            throwable = OnErrorThrowable.addValueAsLastCause(throwable,msg);
            subject.onError(OnErrorThrowable.from(throwable));
        }

        public Observable<Integer> getObservable() {
            return subject.asObservable();
        }
    }

    /**
     * 下载皮肤文件到皮肤目录
     */
    public static Observable<DownloadSkinDto> downloadSkin(Context context, final DownloadSkinDto dto) {
        final Observable<DownloadSkinDto> observable;
        // The skin directory is resolved once, when the observable is built, and not on each
        // subscription.
        final String skinDir = SkinFileUtils.getSkinDir(context);
        observable = Observable.just(dto)
                .flatMap(new Func1<DownloadSkinDto, Observable<DownloadSkinDto>>() {
                    @Override
                    public Observable<DownloadSkinDto> call(DownloadSkinDto responseBodyResponse) {
                        // The directory is created on demand so the download has a target folder.
                        File file2 = new File(skinDir);
                        if (!file2.exists()) {
                            file2.mkdirs();
                        }

                        // The file is named after the skin's name with a .skin extension, so a
                        // later download of the same name targets the same file.
                        final String path = skinDir + "/" + dto.getName() + ".skin";
                        //利用FileDownloader
                        ObservableDownloadKeepCallback callback = new ObservableDownloadKeepCallback();
                        // Passing false makes the path a full file path, not a directory, and the
                        // download starts as soon as this flatMap runs, that is on subscription.
                        FileDownloader.getImpl().create(dto.getDownload_url_android()).setPath(path, false).setListener(callback).start();
                        // The task id from the callback is discarded, and the original DTO is
                        // emitted once the file has completed.
                        return callback.getObservable().map(new Func1<Integer, DownloadSkinDto>() {
                            @Override
                            public DownloadSkinDto call(Integer integer) {
                                return dto;
                            }
                        });
                    }
                });

        return observable;
    }

}
