/*
 * Loads the photo whose path arrives in the CROP_PHOTO extra into a uCrop gesture view, lets the
 * user scale and rotate it under a fixed 3:4 rectangular frame, and crops it to a JPEG when "next"
 * is tapped. Callers start it through newInstanceForResult. init then runs initView before
 * setImageData, so the aspect ratio, size limits and load listener are in place before the image
 * starts loading. The crop callback turns the saved file's URI into an absolute path, passes it
 * back with the untouched VideoPath extra through setResultData, and finishes the screen. The
 * output URI, built once in setImageData, is where the crop view writes the result.
 */
package com.talvedor.findmacau.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.shortvideo.utils.Constants;
import com.talvedor.findmacau.shortvideo.utils.FileUtilsNew;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪界面
 */

public class CoverCropActivity extends BaseActivity {
    /**
     * Request code every caller's onActivityResult sees, since newInstanceForResult always starts
     * the screen with it.
     */
    public static final int REQUEST_CODE = 304;
    /**
     * Destination file for the cropped JPEG, handed to the crop view together with the source URI.
     */
    private Uri mOutputUri;
    private String photoPath;
    /**
     * 裁剪后 图片的宽高比（宽高 比例是3：4 ，默认）
     */
    private float aspectRatioX = 3;
    /**
     * Both ratio fields must be positive for a fixed ratio; 3 and 4 give a crop frame 0.75 times
     * as wide as it is tall.
     */
    private float aspectRatioY = 4;

    /**
     * Filled by CoverCropActivity_ViewBinding, so it is null until binding has run.
     */
    @BindView(R.id.ucrop)
    UCropView mUCropView;
    /**
     * 裁剪框，可以改变裁剪框的颜色，样式，宽高比等等特性
     */
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * 裁剪后的最大宽，高，(默认0，表示原图)
     */
    private int maxSizeX = 0;
    /**
     * Limits apply only when both values are above 0; with the defaults of 0 the cropped image
     * keeps the size cut from the loaded bitmap.
     */
    private int maxSizeY = 0;

    @Override
    protected int getLayoutId() {
        // The layout must contain the ucrop, next and header_left ids, which the binding class
        // looks up as required views.
        return R.layout.activity_circular_crop;
    }

    /**
     * Puts the photo path and video path into extras; the video path is never read here and goes
     * straight back in the result.
     */
    public static void newInstanceForResult(Activity activity, String cropPhoto, String VideoPath, int requestCode) {
        Intent intent = new Intent(activity, CoverCropActivity.class);
        intent.putExtra("CROP_PHOTO", cropPhoto);
        intent.putExtra("VideoPath", VideoPath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // May be null if the extra is missing, and setImageData then builds a File from it without
        // a check.
        photoPath = getIntent().getStringExtra("CROP_PHOTO");
        initView();
        setImageData();
    }

    /**
     * Back finishes with no result set; next starts an asynchronous crop that finishes the screen
     * only when the crop succeeds.
     */
    @OnClick({R.id.next, R.id.header_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.next:
                cropAndSaveImage();
                break;
        }
    }

    /**
     * 初始化裁剪框，初始化容器
     */
    private void initView() {
        //得到裁剪cropImageView控件
        mGestureCropImageView = mUCropView.getCropImageView();
        //获取覆盖裁剪图片上的层，可以在上面绘制一些东西（区块，网格，阴影等）
        mOverlayView = mUCropView.getOverlayView();
        //设置为false绘制矩形
        mOverlayView.setCircleDimmedLayer(false);
        //设置裁剪框外阴影区域的颜色
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        // 裁剪框
        //显示裁剪框
        mOverlayView.setShowCropFrame(true);
        //框的宽度(px)
        mOverlayView.setCropFrameStrokeWidth(4);
        //不显示裁剪网格
        mOverlayView.setShowCropGrid(false);
        // 图片控制
        //可以放大和缩小图像
        mGestureCropImageView.setScaleEnabled(true);
        //可以围绕中心点旋转图像
        mGestureCropImageView.setRotateEnabled(true);
        //加载图片时的最大位图尺寸
        mGestureCropImageView.setMaxBitmapSize(2500);
        //裁剪矩形的宽高比：>0 表示确定的宽高比，0 表示自由宽高比
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            // Float division, so 3 / 4 gives 0.75 rather than the integer 0 that would select a
            // free aspect ratio.
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else {
            // Reached only if a ratio field is 0 or below; 0 lets the user drag the frame freely.
            mGestureCropImageView.setTargetAspectRatio(0);
        }
        //设置允许的最大结果图像尺寸X，Y指向此边界的裁剪图像
        if (maxSizeX > 0 && maxSizeY > 0) {
            // Skipped with the defaults of 0, so no result-size cap is set.
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
        // Only onLoadComplete acts. Rotation, scale and load-failure events are received and
        // ignored.
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }

            @Override
            public void onLoadComplete() {
                Animation fadeIn = AnimationUtils.loadAnimation(CoverCropActivity.this, R.anim.ucrop_fade_in);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The container is made visible as the fade begins, and the image is
                        // fitted to cover the crop rectangle so no empty area shows inside the
                        // frame.
                        mUCropView.setVisibility(View.VISIBLE);
                        mGestureCropImageView.setImageToWrapCropBounds();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
                mUCropView.startAnimation(fadeIn);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setImageData() {
        File file = new File(photoPath);
        // Millisecond timestamp name, so crops made at different moments write to different files
        // instead of overwriting one another.
        String meFile = System.currentTimeMillis() + ".jpg";
        Uri Data = Uri.fromFile(file);
        // Output goes under Constants.getVideoBitmapPath(). The crop view writes the result there
        // when cropAndSaveImage runs.
        mOutputUri = Uri.fromFile(new File(Constants.getVideoBitmapPath(), meFile));
        try {
            // Any exception from starting the load is only logged. The screen stays open, and the
            // image and listener fade-in never appear.
            mGestureCropImageView.setImageUri(Data, mOutputUri);
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }

    /**
     * 裁剪并保存图片
     */
    private void cropAndSaveImage() {
        // Compresses to JPEG at quality 90. The callback runs after the crop view has written the
        // file to mOutputUri.
        mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                // resultUri 裁剪结果uri
                // offsetX 裁剪图像水平偏移
                // offsetY 裁剪图像垂直偏移
                // imageWidth 裁剪图像宽度
                // imageHeight 裁剪图像高度
                List<String> paths = new ArrayList<>();
                String path = null;
                try {
                    // Resolves the result URI to a filesystem path. On FileNotFoundException, path
                    // stays null and the list still gets that null entry.
                    path = FileUtilsNew.getFileAbsolutePath(CoverCropActivity.this, resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                paths.add(path);
                // The cast holds because paths was created as an ArrayList.
                setResultData((ArrayList<String>) paths, getIntent().getStringExtra("VideoPath"), false);
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                t.getMessage();
            }
        });
    }

    /**
     * 给上一个界面返回数据
     */
    private void setResultData(ArrayList<String> filePath, String videoPath, boolean isExitPublishPage) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Skipped only for a null or empty list. A list holding a single null path still passes
        // and is stored.
        if (filePath != null && !filePath.isEmpty()) {
            bundle.putStringArrayList("selected_pic_paths", filePath);
        }
        // Always false from this screen.
        bundle.putBoolean("is_exit_publish_page", isExitPublishPage);
        bundle.putString("video_path", videoPath);
        intent.putExtras(bundle);
        // Only sets the result; the caller of this method is responsible for calling finish.
        setResult(RESULT_OK, intent);
    }
}
