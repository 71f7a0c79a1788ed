/*
 * Runs the map screen of a scene-point game. It fetches game status and coupons through
 * GameService and CouponService and reports results to the attached view, places scene-point
 * markers and caches images on worker threads, and builds the screen's dialogs. One path starts at
 * showConversationDialog, which steps through a point's dialogue entries and then opens
 * showUnlockARDialog. From there the navigate button searches for and draws a walking route, and
 * the unlock button checks login and location before opening ARActivity. mActivity, mAMap and
 * mView are shared by UI callbacks and worker threads; detachView nulls them, and several
 * callbacks and loops re-check them before use.
 */
package com.talvedor.findmacau.map.presenter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.GameService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.activity.ARActivity;
import com.talvedor.findmacau.map.assist.CustomWalkRouteOverlay;
import com.talvedor.findmacau.map.contract.SceneARGameMapContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMFileUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SceneARGameMapPresenter implements SceneARGameMapContract.Presenter {

    /**
     * Host activity; it supplies the context, the mRxManager that holds subscriptions, and the
     * layout inflater. detachView sets it to null, and the worker threads and the route callback
     * check for that before using it.
     */
    private BaseActivity mActivity;

    /**
     * Attached view. It is null until attchView runs and again after detachView, so the network
     * and location callbacks test it before calling into it.
     */
    private SceneARGameMapContract.View mView;

    /**
     * Map that receives markers, the location style and route polylines. detachView clears it, and
     * the marker thread re-checks it for each point before adding a marker.
     */
    private AMap mAMap;

    private GameService mGameService;

    private CouponService mCouponService;

    /**
     * Thread started by downloadImg. Only the latest one is kept, so a second call replaces the
     * reference and detachView can interrupt only that one.
     */
    private Thread doanloadThread;

    /**
     * Thread started by addMarker. Like doanloadThread, it holds only the most recent thread.
     */
    private Thread addMarkerThread;

    /**
     * Polyline of the last walking route drawn. It is kept so it can be removed before a new route
     * is drawn or a conversation dialog opens.
     */
    private Polyline mWalkPolyline;

    /**
     * Loading dialog shown while a share is in progress. showShareDialog creates it on first use
     * and reuses it afterwards.
     */
    private Dialog mShareDialog;

    /**
     * The activity and the map are supplied by the caller, while each presenter builds its own
     * service instances, which detachView later drops.
     */
    public SceneARGameMapPresenter(BaseActivity mActivity, AMap mAMap) {
        this.mActivity = mActivity;
        this.mAMap = mAMap;
        mGameService = new GameService();
        mCouponService = new CouponService();
    }

    @Override
    public void attchView(SceneARGameMapContract.View view) {
        // Until this runs, mView is null, so a result from getGameStatusInfo is dropped instead of
        // delivered.
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Interrupting may not end a thread that is blocked inside an image load, so the null
        // assignments below matter too. Both worker loops re-check mActivity, and the marker loop
        // also re-checks mAMap, skipping the remaining items once they are null.
        if(doanloadThread != null){
            doanloadThread.interrupt();
            doanloadThread = null;
        }

        if(addMarkerThread != null){
            addMarkerThread.interrupt();
            addMarkerThread = null;
        }

        mActivity = null;
        this.mAMap = null;
        mGameService = null;
        mCouponService = null;
        this.mView = null;
    }

    @Override
    public void setupLocationStyle(AMap aMap, int locationType) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ar_gps_point));
        // The stroke color is resolved through mActivity, so this must run while the presenter is
        // still attached.
        myLocationStyle.strokeColor(ContextCompat.getColor(mActivity, R.color.map));
        myLocationStyle.strokeWidth(2);
        myLocationStyle.radiusFillColor(Color.parseColor("#25614EAB"));

        // locationType is one of the MyLocationStyle.LOCATION_TYPE_* constants; the unlock
        // dialog's navigate button passes LOCATION_TYPE_MAP_ROTATE_NO_CENTER.
        myLocationStyle.myLocationType(locationType);
        myLocationStyle.showMyLocation(true);

        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void getGameStatusInfo() {

        // The subscription is registered with the activity's mRxManager. On success the result
        // reaches the view only if one is still attached, while errors are shown as a toast either
        // way.
        mActivity.mRxManager.add(mGameService.getGameStatusInfo().subscribe(new ResponseSubscriber<ARGameSceneInfoDto>() {
            @Override
            protected void resonpseOnNext(ARGameSceneInfoDto result) {
                if (mView != null) {
                    mView.getGameStatusInfoSuccess(result);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
            }
        }));
    }

    @Override
    public void getCoupon(int id, SceneARGameMapContract.GetCouponCallback callback) {
        // The second argument to CouponService.getCoupon is passed as null. On success a
        // get_success toast is shown and the callback gets true; on error the server message is
        // toasted and the callback gets false.
        mActivity.mRxManager.add(mCouponService.getCoupon(id, null)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto couponPromotionDto) {
                        RxToast.warning(mActivity.getString(R.string.get_success));
                        if (callback != null) {
                            callback.getCouponResult(true);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                        if (callback != null) {
                            callback.getCouponResult(false);
                        }
                    }
                }));
    }

    @Override
    public void addMarker(List<Marker> markers, List<ARGameSceneInfoDto.ScenePointBean> scenePoints) {
        // With nothing to place, the method returns before any thread starts, so addMarkerThread
        // keeps its previous value.
        if (scenePoints == null || scenePoints.isEmpty()) {
            return;
        }

        if (mAMap == null) {
            return;
        }

        // GlideUtil.getBitmap returns each icon bitmap directly, so all loading runs off the
        // caller's thread. Markers are appended to the caller's list from this thread as they are
        // created.
        addMarkerThread = new Thread(() -> {
            if (mActivity == null) {
                return;
            }
            if (mAMap == null) {
                return;
            }
            // The try wraps the whole loop, so a single exception stops placement of all remaining
            // points.
            try {
                for (ARGameSceneInfoDto.ScenePointBean scenePoint : scenePoints) {
                    if(scenePoint == null){
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(scenePoint.getLat(), scenePoint.getLon()));
                    markerOptions.title(scenePoint.getTitle());
                    markerOptions.snippet(scenePoint.getDesc());

                    String url = "";
                    // Status 0 uses the normal image; any other status uses the selected image.
                    if (scenePoint.getStatus() == 0) {
                        url = scenePoint.getPoint_nor_img();
                    } else {
                        url = scenePoint.getPoint_sel_img();
                    }

                    Bitmap bitmap = null;
                    if(mActivity == null){
                        continue;
                    }
                    // Icon size depends on type: 60dp for type 1 and 25dp for type 2. Any other
                    // type leaves bitmap null when the descriptor below is built.
                    if (scenePoint.getType() == 1) {
                        bitmap = GlideUtil.getBitmap(mActivity, url,
                                false, ConvertUtils.dp2px(60), ConvertUtils.dp2px(60));
                    } else if (scenePoint.getType() == 2) {
                        bitmap = GlideUtil.getBitmap(mActivity, url,
                                false, ConvertUtils.dp2px(25), ConvertUtils.dp2px(25));
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    if(mAMap == null){
                        continue;
                    }
                    Marker marker = mAMap.addMarker(markerOptions);
                    // The scene point is attached to its marker, so it can be read back later with
                    // getObject.
                    marker.setObject(scenePoint);

                    if(markers != null) {
                        markers.add(marker);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        });

        // Calling addMarker again before this thread finishes starts a second thread; both add
        // markers to the same map and list.
        addMarkerThread.start();
    }

    @Override
    public void downloadImg(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // The cache directory is resolved on the calling thread. If it is null or does not exist,
        // no thread is started.
        File fileCacheDirectory = FMFileUtils.getCacheDirectory(mActivity, null);
        if(fileCacheDirectory == null || !fileCacheDirectory.exists()){
            return;
        }
        String cacheFilePath = fileCacheDirectory.getPath();
        // For each non-blank URL, a full-size bitmap is fetched and written to the cache directory
        // under the name FMStringUtls.getFileName derives from the URL. Failed loads are skipped,
        // and an exception ends the loop.
        doanloadThread = new Thread(() -> {
            if (mActivity == null) {
                return;
            }
            try {
                for (String url : urls) {
                    if (StringUtils.isTrimEmpty(url)) {
                        continue;
                    }
                    String fileName = FMStringUtls.getFileName(url);
                    if(mActivity == null){
                        continue;
                    }
                    Bitmap bitmap = GlideUtil.getBitmap(mActivity, url, false, null, null);
                    if (bitmap == null) {
                        continue;
                    }
                    saveImageToCache(bitmap, cacheFilePath, fileName);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        });
        doanloadThread.start();
    }

    @Override
    public void showTaskSpecification(String content) {

        // The dialog is built entirely in code. Each view gets a resource id because ConstraintSet
        // addresses views by id.
        Dialog dialog = new Dialog(mActivity, R.style.dialogTips);

        ConstraintLayout rootCl = new ConstraintLayout(mActivity);

        rootCl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tapping the root or the text closes the dialog; setCanceledOnTouchOutside below also
        // closes it on outside taps.
        rootCl.setOnClickListener(v -> {
            dialog.dismiss();
        });

        ImageView bgIv = new ImageView(mActivity);
        bgIv.setId(R.id.bg);
        bgIv.setImageResource(R.drawable.bg_task_specification);

        rootCl.addView(bgIv);

        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.setFillViewport(true);
        scrollView.setId(R.id.scrollview);

        TextView textView = new TextView(mActivity);
        textView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setId(R.id.content_tv);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
        // The content is shown as plain text inside a scroll view, so long specifications scroll
        // within the image area.
        textView.setText(content);

        scrollView.addView(textView);

        rootCl.addView(scrollView);

        TextView tipTv = new TextView(mActivity);
        tipTv.setId(R.id.tip_tv);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        tipTv.setText(R.string.ar_game_tip);

        rootCl.addView(tipTv);

        ConstraintSet constraintSet = new ConstraintSet();
        // The set is cloned after all three children are added, so it holds an entry for each of
        // them before the connections are made.
        constraintSet.clone(rootCl);

        constraintSet.connect(bgIv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(bgIv.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(bgIv.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        // The scroll view fills the background image minus insets of 20dp on each side, 80dp at
        // the top and 40dp at the bottom, which keeps the text inside the image.
        constraintSet.constrainWidth(scrollView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(scrollView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(scrollView.getId(), ConstraintSet.START, bgIv.getId(), ConstraintSet.START, ConvertUtils.dp2px(20));
        constraintSet.connect(scrollView.getId(), ConstraintSet.END, bgIv.getId(), ConstraintSet.END, ConvertUtils.dp2px(20));
        constraintSet.connect(scrollView.getId(), ConstraintSet.TOP, bgIv.getId(), ConstraintSet.TOP, ConvertUtils.dp2px(80));
        constraintSet.connect(scrollView.getId(), ConstraintSet.BOTTOM, bgIv.getId(), ConstraintSet.BOTTOM, ConvertUtils.dp2px(40));

        constraintSet.constrainWidth(tipTv.getId(), ConstraintSet.MATCH_CONSTRAINT);
        // The tip sits 20dp below the image and spans the same horizontal range as the scroll
        // view.
        constraintSet.connect(tipTv.getId(), ConstraintSet.TOP, bgIv.getId(), ConstraintSet.BOTTOM, ConvertUtils.dp2px(20));
        constraintSet.connect(tipTv.getId(), ConstraintSet.START, scrollView.getId(), ConstraintSet.START);
        constraintSet.connect(tipTv.getId(), ConstraintSet.END, scrollView.getId(), ConstraintSet.END);

        constraintSet.applyTo(rootCl);

        // FEATURE_NO_TITLE has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootCl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Window flag and status bar color are applied after show. setStatusBarColor only takes
        // effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, and FileOutputStream replaces any file with the
     * same name. Failures are only printed, and the stream is closed in finally even when compress
     * or flush throws.
     */
    private void saveImageToCache(Bitmap bitmap, String cacheFilePath, String fileName){
        if(bitmap == null){
            return;
        }
        if(StringUtils.isTrimEmpty(cacheFilePath)){
            return;
        }
        File file = new File(cacheFilePath, fileName);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows two progress bars. The first counts completed points up to 4 and gates the convert
     * button; the second counts all non-type-2 points and gates the share button. Each button
     * shows its off image when disabled, its on image when enabled with reward flag 0, and to_use
     * when the flag is 1.
     */
    @Override
    public void showMissionDialog(ARGameSceneInfoDto gameInfoDto) {
        Dialog dialog = new Dialog(mActivity, R.style.dialogTips);

        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_game_task_award, null);

        ProgressBar progressBarOne = (ProgressBar) view.findViewById(R.id.game_one_pb);
        ProgressBar progressBarTwo = (ProgressBar) view.findViewById(R.id.game_two_pb);
        TextView oneProgressTv = (TextView) view.findViewById(R.id.game_one_progress_tv);
        TextView twoProgressTv = (TextView) view.findViewById(R.id.game_two_progress_tv);
        ImageView convertIv = (ImageView) view.findViewById(R.id.convert_iv);
        ImageView shareIv = (ImageView) view.findViewById(R.id.share_iv);
        View closeIv = view.findViewById(R.id.close_iv);

        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // If the four-pass flag is 0, the four-pass coupon is requested, and the response sets the
        // flag to 1 or 0 and swaps the icon to match. Otherwise the coupon package opens, with
        // LoginValid checked first through SingleCall.
        convertIv.setOnClickListener(v -> {
            if (gameInfoDto == null) {
                return;
            }
            if(gameInfoDto.getFour_pass_is_get_reward() == 0) {
                getCoupon(gameInfoDto.getFour_pass_promotion_id(), isSuccess -> {
                    gameInfoDto.setFour_pass_is_get_reward(isSuccess ? 1 : 0);
                    // On failure the icon returns to the on image, so the button can be tapped
                    // again to retry.
                    convertIv.setImageResource(isSuccess ? R.drawable.to_use : R.drawable.game_convert_on);
                });
            } else {
                SingleCall.getInstance().setAction(() -> {
                    new CouponPackageActivity().launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity)).doCall();
            }
        });
        // If the clearance flag is 0, this dialog closes before sharing, and the callback still
        // updates the dto and shareIv, so a reopened dialog reflects the new flag. A flag of 1
        // opens the coupon package, and any other value does nothing.
        shareIv.setOnClickListener(v -> {
            if (gameInfoDto == null) {
                return;
            }
            int clearance_is_get_reward = gameInfoDto.getClearance_is_get_reward();
            if (clearance_is_get_reward == 0) {
                dialog.dismiss();
                share(gameInfoDto, isSuccess -> {
                    gameInfoDto.setClearance_is_get_reward(isSuccess ? 1 : 0);
                    shareIv.setImageResource(isSuccess ? R.drawable.to_use : R.drawable.game_share_on);
                });
            } else if (clearance_is_get_reward == 1) {
                SingleCall.getInstance().setAction(() -> {
                    new CouponPackageActivity().launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity)).doCall();
            }
        });

        // Both counts stay 0 when the dto or its point list is null or empty.
        List<ARGameSceneInfoDto.ScenePointBean> scene_points = null;
        int complete_all_task_size = 0;
        int all_task_size = 0;

        if (gameInfoDto != null) {
            scene_points = gameInfoDto.getScene_points();
        }
        if (scene_points != null && !scene_points.isEmpty()) {
            // Type 2 points are left out of both counts. For example, points [type 1 status 1,
            // type 1 status 0, type 2 status 1] give all_task_size 2 and complete_all_task_size 1.
            for (ARGameSceneInfoDto.ScenePointBean scene_point : scene_points) {
                if(scene_point.getType() == 2){
                    continue;
                }
                all_task_size++;
                if (scene_point.getStatus() == 1) {
                    complete_all_task_size++;
                }
            }
        }

        progressBarOne.setMax(100);
        int complete_customize_task_size;
        // The count is capped at 4 so the first bar never passes full; 6 completed points display
        // as 4/4.
        if(complete_all_task_size > 4){
            complete_customize_task_size = 4;
        } else {
            complete_customize_task_size = complete_all_task_size;
        }

        // Each of the 4 steps is 25 of the max 100, animated over 500ms; 3 completed points
        // animate the bar to 75.
        ObjectAnimator progressAnimator1 = ObjectAnimator.ofInt(progressBarOne, "progress", complete_customize_task_size * 25);
        progressAnimator1.setDuration(500);
        progressAnimator1.setInterpolator(new DecelerateInterpolator());
        progressAnimator1.start();
        oneProgressTv.setText(complete_customize_task_size + "/" + 4);

        // The reward flag defaults to 0 without a dto, so the enabled convert button then shows
        // its on image.
        int user_award_status = 0;
        if (gameInfoDto != null) {
            user_award_status = gameInfoDto.getFour_pass_is_get_reward();
        }
        // The button is enabled only once the capped count reaches 4.
        convertIv.setEnabled(!(complete_customize_task_size < 4));
        if (convertIv.isEnabled()) {
            if (user_award_status == 1) {
                convertIv.setImageResource(R.drawable.to_use);
            } else {
                convertIv.setImageResource(R.drawable.game_convert_on);
            }
        } else {
            convertIv.setImageResource(R.drawable.game_convert_off);
        }

        int total_all = 0;
        // With no counted points, the bar is empty out of 100 and the label reads 0/0.
        if (all_task_size == 0) {
            progressBarTwo.setMax(100);
            total_all = 0;
        } else if (all_task_size > 0) {
            // Integer division can leave the bar short of 100, so the max is set to all_task_size
            // * diff to keep a full count full. For example, 3 tasks give diff 33 and max 99, and
            // 2 completed animate to 66.
            int diff = 100 / all_task_size;
            progressBarTwo.setMax(all_task_size * diff);
            total_all = complete_all_task_size * diff;
        }

        ObjectAnimator progressAnimator2 = ObjectAnimator.ofInt(progressBarTwo, "progress", total_all);
        progressAnimator2.setDuration(500);
        progressAnimator2.setInterpolator(new DecelerateInterpolator());
        progressAnimator2.start();
        twoProgressTv.setText(complete_all_task_size + "/" + all_task_size);

        ShareModelDto share_model = null;
        int user_final_award_status = 0;
        if (gameInfoDto != null) {
            share_model = gameInfoDto.getShare_model();
            user_final_award_status = gameInfoDto.getClearance_is_get_reward();
        }

        // The button is enabled only when every counted point is complete and a share model
        // exists. With no counted points, 0 < 0 is false, so share_model alone decides.
        shareIv.setEnabled(!(complete_all_task_size < all_task_size || share_model == null));

        if (shareIv.isEnabled()) {
            if (user_final_award_status == 1) {
                shareIv.setImageResource(R.drawable.to_use);
            } else {
                shareIv.setImageResource(R.drawable.game_share_on);
            }
        } else {
            shareIv.setImageResource(R.drawable.game_share_off);
        }


        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();

        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The width is set after show so the dialog spans the screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void showConversationDialog(ARGameSceneInfoDto.ScenePointBean scenePointBean) {
        // Any route drawn from an earlier unlock dialog is removed when a new conversation starts.
        removeLastWalkPolyline();

        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        // 设置自定义布局
        dialog.setContentView(R.layout.dialog_scene_conversation);

        View spaceView = dialog.findViewById(R.id.space);
        ConstraintLayout centerContentCL = (ConstraintLayout) dialog.findViewById(R.id.center_content);
        TextView centerContentTv = (TextView) dialog.findViewById(R.id.center_content_tv);
        ConstraintLayout bottomContentCl = (ConstraintLayout) dialog.findViewById(R.id.bottom_content);
        TextView leftNameTv = (TextView) dialog.findViewById(R.id.left_name_tv);
        TextView rightNameTv = (TextView) dialog.findViewById(R.id.right_name_tv);
        TextView bottomContentTv = (TextView) dialog.findViewById(R.id.bottom_content_tv);

        // A null list leaves the layout as inflated at first, because updateConversation returns
        // early.
        List<ARGameSceneInfoDto.ScenePointBean.DialogueBean> content_list = scenePointBean.getContent_list();

        // A single-element array lets the click lambda advance the index, since a local int cannot
        // be reassigned inside it.
        int[] position = new int[1];

        // Entry 0 is shown with a fixed speaker name and playerType 0, so the left name label is
        // used.
        updateConversation(content_list, position[0], "阿噢", 0, bottomContentCl, leftNameTv, rightNameTv, bottomContentTv, centerContentCL, centerContentTv);

        View.OnClickListener clickListener = v -> {
            position[0] = position[0] + 1;
            // A null list counts as empty, so the first tap goes to the unlock dialog.
            if (content_list != null && content_list.size() > position[0]) {
                updateConversation(content_list, position[0], "阿噢", 0, bottomContentCl, leftNameTv, rightNameTv, bottomContentTv, centerContentCL, centerContentTv);
            } else {
                showUnlockARDialog(scenePointBean);
                dialog.dismiss();
            }
        };

        // All three views share one listener, so a tap on any of them advances one entry. Once
        // past the last entry, the unlock dialog opens and this one closes.
        spaceView.setOnClickListener(clickListener);
        centerContentTv.setOnClickListener(clickListener);
        bottomContentTv.setOnClickListener(clickListener);

        // 设置dialog属性
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //设置弹窗位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕宽度
        p.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度设置为屏幕高度
        // Attributes are read before show but applied after it, so the dialog fills the screen.
        // With setCancelable(false), reaching the end of the conversation is the only path in this
        // code that closes it.
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * The body of the click lambda in showConversationDialog, for ConversationDialogClickListener.
     */
    static void onConversationDialogClick(SceneARGameMapPresenter presenter, int[] position,
                                                  List<ARGameSceneInfoDto.ScenePointBean.DialogueBean> content_list,
                                                  String playerName, int playerType,
                                                  ConstraintLayout bottomContentCl, TextView leftNameTv,
                                                  TextView rightNameTv, TextView bottomContentTv,
                                                  ConstraintLayout centerContentCL, TextView centerContentTv,
                                                  ARGameSceneInfoDto.ScenePointBean scenePointBean,
                                                  Dialog dialog, View v) {
        position[0] = position[0] + 1;
        // Unlike the lambda in showConversationDialog, this has no null check, so content_list
        // must be non-null.
        if (content_list.size() > position[0]) {
            presenter.updateConversation(content_list, position[0], playerName, playerType, bottomContentCl, leftNameTv, rightNameTv, bottomContentTv, centerContentCL, centerContentTv);
        } else {
            presenter.showUnlockARDialog(scenePointBean);
            dialog.dismiss();
        }
    }

    /**
     * Renders one dialogue entry. Nothing changes when the list is null or empty, or when position
     * is past the end. Type 1 shows the bottom bubble with a name label, type 2 shows the centered
     * text, and any other type changes nothing.
     */
    private void updateConversation(List<ARGameSceneInfoDto.ScenePointBean.DialogueBean> dataList,
                                    int position, String playerName,
                                    int playerType, View bottomContentCl,
                                    TextView leftNameTv, TextView rightNameTv,
                                    TextView bottomContentTv, View centerCl, TextView centerContentTv) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        if (dataList.size() <= position) {
            return;
        }

        ARGameSceneInfoDto.ScenePointBean.DialogueBean dialogueBean = dataList.get(position);

        int type = dialogueBean.getType();
        String content = dialogueBean.getContent();

        if (type == 1) {
            centerCl.setVisibility(View.GONE);
            bottomContentCl.setVisibility(View.VISIBLE);

            bottomContentTv.setText(content);

            // playerType 0 shows playerName on the left. playerType 1 shows the logged-in user's
            // nickname on the right, falling back to playerName when no user is stored.
            if (playerType == 0) {
                leftNameTv.setVisibility(View.VISIBLE);
                rightNameTv.setVisibility(View.GONE);
                leftNameTv.setText(playerName);
            } else if (playerType == 1) {
                leftNameTv.setVisibility(View.GONE);
                rightNameTv.setVisibility(View.VISIBLE);

                UserDto userDto = new AppData().getLoginUser(mActivity);
                if (userDto != null) {
                    rightNameTv.setText(userDto.getNickName());
                } else {
                    rightNameTv.setText(playerName);
                }
            }
        } else if (type == 2) {
            centerCl.setVisibility(View.VISIBLE);
            bottomContentCl.setVisibility(View.GONE);

            centerContentTv.setText(content);
        }
    }

    /**
     * Shows a scene point's photo, title and detail link, plus two buttons. Navigate draws a
     * walking route from the current location; unlock AR opens ARActivity once the current
     * location falls inside the bounds supplied by the view.
     */
    @Override
    public void showUnlockARDialog(ARGameSceneInfoDto.ScenePointBean scenePointBean) {
        Dialog dialog = new Dialog(mActivity, R.style.dialogTips);
        dialog.setContentView(R.layout.dialog_unlock_ar_detail);

        ConstraintLayout rootCl = (ConstraintLayout) dialog.findViewById(R.id.root);
        ImageView photoIv = (ImageView) dialog.findViewById(R.id.photo_iv);
        ImageView closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        TextView titleTv = (TextView) dialog.findViewById(R.id.title_tv);
        TextView detailTv = (TextView) dialog.findViewById(R.id.detail_tv);
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
        LinearLayout navigateLl = (LinearLayout) dialog.findViewById(R.id.navigate_ll);
        LinearLayout unlockARLL = (LinearLayout) dialog.findViewById(R.id.unlock_ar_ll);
        ImageView findKeyIv = (ImageView) dialog.findViewById(R.id.find_key_iv);
        TextView findKeyTv = (TextView) dialog.findViewById(R.id.find_key_tv);

        GradientDrawable out = new GradientDrawable();
        //设置矩形
        // 内部颜色 可以用shape里面的内容
        int color = ContextCompat.getColor(mActivity, R.color.shallow_text_color);
        out.setColor(color);
        // 设置4个角的弧度
        out.setCornerRadius(30);
        // 边框的宽度 边框的颜色
        out.setStroke(1, color);
        // 设置背景
        rootCl.setBackground(out);

        GlideUtil.loadDefault(mActivity, scenePointBean.getScenic_spot_img(), photoIv);

        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        titleTv.setText(scenePointBean.getTitle());

        // The arrow is bounded to 40x40 px because setCompoundDrawables uses the drawable's own
        // bounds.
        Drawable right = DrawableUtil.tintDrawable(mActivity, R.drawable.icon_arrow_right, R.color.orange);
        right.setBounds(0, 0, 40, 40);
        detailTv.setCompoundDrawables(null, null, right, null);

        // The H5 page opens only when the point has a non-blank URL; otherwise the tap does
        // nothing.
        detailTv.setOnClickListener(v -> {
            if (!StringUtils.isTrimEmpty(scenePointBean.getH5_url())) {
                X5WebViewActivity.launchActivity(mActivity, scenePointBean.getH5_url());
            }
        });

        Drawable drawableEnd = ContextCompat.getDrawable(mActivity, R.drawable.silver_key);
        contentTv.setText(new SpanUtils().append(mActivity.getString(R.string.key))
                .appendImage(drawableEnd).append(mActivity.getString(R.string.may_hide_here))
                .create());

        // RoundRectShape takes radius pairs for top-left, top-right, bottom-right and bottom-left.
        // Only the last pair is set, so only the bottom-left corner is rounded, by 30px, to sit in
        // the dialog's rounded background.
        float roundArr2[] = new float[]{
                0, 0,
                0, 0,
                0, 0,
                30, 30};
        RoundRectShape roundRectShape2 = new RoundRectShape(roundArr2, null, null);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(roundRectShape2);
        shapeDrawable2.getPaint().setColor(Color.parseColor("#FF614EAB"));
        shapeDrawable2.getPaint().setAntiAlias(true);
        shapeDrawable2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        navigateLl.setBackground(shapeDrawable2);

        navigateLl.setOnClickListener(v -> {
            if (mView != null) {
                // One location fix is requested. A non-zero error code is toasted as its number
                // and the dialog stays open. On success the location style is applied, the fix
                // goes to the map's location listener, a walking route to the point is searched,
                // and this dialog closes.
                mView.startOnceLocation((aMapLocation, aMapBounds, onLocationChangedListener) -> {
                    if (aMapLocation == null) {
                        return;
                    }
                    if (aMapLocation.getErrorCode() != 0) {
                        RxToast.warning(aMapLocation.getErrorCode() + "");
                    } else {
                        setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER);

                        if (onLocationChangedListener != null) {
                            // Passing the fix to the listener updates the location dot
                            // immediately, without waiting for the next update.
                            onLocationChangedListener.onLocationChanged(aMapLocation);
                        }

                        LatLng start = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        LatLng end = new LatLng(scenePointBean.getLat(), scenePointBean.getLon());

                        // The route search runs asynchronously; its result is drawn later by
                        // walkRouteSearchedResult.
                        searchWalkRoute(mAMap, start, end);

                        dialog.dismiss();
                    }
                });
            }
        });

        // Only the third pair is set, so only the bottom-right corner is rounded.
        float roundArr[] = new float[]{
                0, 0,
                0, 0,
                30, 30,
                0, 0};
        RoundRectShape roundRectShape = new RoundRectShape(roundArr, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // Status 0 gives an enabled orange find-the-key button; status 1 gives a disabled green
        // completed button. Other statuses keep the default paint color and the enabled state as
        // inflated.
        if (scenePointBean.getStatus() == 0) {
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(mActivity, R.color.orange));
            findKeyIv.setImageDrawable(DrawableUtil.tintDrawable(mActivity, R.drawable.tab_btn_qr, R.color.shallow_text_color));
            findKeyIv.setVisibility(View.VISIBLE);
            findKeyTv.setText(mActivity.getString(R.string.find_the_key));
            findKeyTv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            unlockARLL.setEnabled(true);
        } else if (scenePointBean.getStatus() == 1) {
            shapeDrawable.getPaint().setColor(Color.parseColor("#2ba245"));
            findKeyIv.setVisibility(View.GONE);
            findKeyTv.setText(mActivity.getString(R.string.completed));
            findKeyTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            unlockARLL.setEnabled(false);
        }
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        unlockARLL.setBackground(shapeDrawable);

        // SingleCall runs the action with an UnlockDialogLoginValid check attached; that check
        // dismisses this dialog whenever its doValid runs.
        unlockARLL.setOnClickListener(v -> {
            SingleCall.getInstance().setAction(() -> {
                if (mView == null) {
                    return;
                }
                mView.startOnceLocation((aMapLocation, aMapBounds, onLocationChangedListener) -> {
                    // A missing fix, a non-zero error code or missing bounds all show the same
                    // ar_scan_tip toast and leave the dialog open.
                    if (aMapLocation == null || aMapLocation != null && aMapLocation.getErrorCode() != 0) {
                        RxToast.warning(mActivity.getString(R.string.ar_scan_tip));
                        return;
                    }

                    if (aMapBounds == null) {
                        RxToast.warning(mActivity.getString(R.string.ar_scan_tip));
                        return;
                    }

                    LatLng locationLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // AR opens only when the fix lies inside aMapBounds, and the dialog closes
                    // only on that path.
                    boolean contains = aMapBounds.contains(locationLatlng);

                    if (contains) {
                        ARActivity.launchActivity(mActivity, scenePointBean);
                        dialog.dismiss();
                    } else {
                        RxToast.warning(mActivity.getString(R.string.ar_scan_tip));
                        return;
                    }
                });
            }).addValid(new UnlockDialogLoginValid(mActivity, dialog)).doCall();
        });

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is not cancelable, so the close button and the two success paths are what
        // dismiss it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 4/5 of the screen and applied after show; a 1080px-wide screen gives 864px.
        lp.width = ScreenUtils.getScreenWidth() * 4 / 5;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void removeLastWalkPolyline() {
        // Removes the last drawn route; the field keeps its reference until
        // walkRouteSearchedResult replaces it.
        if (mWalkPolyline != null) {
            mWalkPolyline.remove();
        }
    }

    /**
     * Shows a loading dialog and starts an asynchronous walking-route search. The dialog is
     * dismissed in onWalkRouteSearched, and the route is drawn only while mActivity is still set.
     */
    public void searchWalkRoute(AMap aMap, LatLng start, LatLng end){
        Dialog loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, null);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        try {
            RouteSearch routeSearch = new RouteSearch(mActivity);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(end.latitude, end.longitude),
                    new LatLonPoint(start.latitude, start.longitude));

            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);

            routeSearch.calculateWalkRouteAsyn(query);

            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                // Only walk queries are issued here, so the bus, drive and ride callbacks are left
                // empty.
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // detachView may have cleared mActivity while the search ran, and the result
                    // handler uses it to build the overlay and the toasts.
                    if (mActivity != null) {
                        walkRouteSearchedResult(aMap, walkRouteResult, errorCode);
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });

        }catch (Exception e){
        }
    }

    /**
     * Draws only the first returned path. A non-success code, null result, null path list or empty
     * list all show the same no_result toast and keep the old route.
     */
    private void walkRouteSearchedResult(AMap aMap, WalkRouteResult walkRouteResult, int errorCode){
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    CustomWalkRouteOverlay walkRouteOverlay = new CustomWalkRouteOverlay(
                            mActivity, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    // A z-index of 1.1 is passed to the overlay for the route line.
                    walkRouteOverlay.setLineColor(Color.parseColor("#FF333023"));
                    walkRouteOverlay.setzIndex(1.1f);
                    // The previous route is removed only once a new one is ready, so a failed
                    // search leaves the old line on the map.
                    removeLastWalkPolyline();
                    mWalkPolyline = walkRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    walkRouteOverlay.zoomToSpan();
                } else {
                    RxToast.warning(mActivity.getString(R.string.no_result));
                }

            } else {
                RxToast.warning(mActivity.getString(R.string.no_result));
            }
        } else {
            RxToast.warning(mActivity.getString(R.string.no_result));
        }
    }

    /**
     * A null dto or share model returns without sharing or calling back. Only a successful share
     * goes on to request the clearance coupon, so the callback reports that coupon request's
     * result; error and cancel never call it.
     */
    @Override
    public void share(ARGameSceneInfoDto gameInfoDto, SceneARGameMapContract.GetCouponCallback callback) {
        if (gameInfoDto == null) {
            return;
        }
        ShareModelDto share_model = gameInfoDto.getShare_model();
        if (share_model == null) {
            return;
        }
        new UMUtils().share(mActivity, share_model.getShare_url(), share_model.getShare_content(),
                share_model.getShare_title(), share_model.getShare_icon_url(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showShareDialog();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        RxToast.success(mActivity.getString(R.string.share_success));
                        dismissShareDialog();

                        // The callback is handed to getCoupon, which calls it with true or false
                        // when the coupon response arrives.
                        getCoupon(gameInfoDto.getClearance_promotion_id(), callback);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        RxToast.error(mActivity.getString(R.string.share_fail));
                        dismissShareDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissShareDialog();
                    }
                });
    }

    @Override
    public void showShareDialog() {
        // The dialog is created once and reused, so repeated share starts do not stack loading
        // dialogs.
        if(mShareDialog == null){
            mShareDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, null);
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    @Override
    public void dismissShareDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onResult, onError
        // and onCancel can each call it.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }


}
