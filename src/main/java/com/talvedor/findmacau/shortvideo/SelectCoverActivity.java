/*
 * Lets the user pick a cover image for a video, either from frames sampled from the video or from
 * a photo picked on another screen, and then sends the chosen image to a crop screen. On start,
 * init creates the bitmap directory and reads the video path from the launching intent. It then
 * fills a horizontal list as frames arrive in the background. The "next" button saves the
 * adapter's selected bitmap to a fixed file and opens the crop screen, and a picked photo path
 * goes straight to that screen. When cropping returns OK, its paths are packed into this
 * activity's result and the screen closes.
 */
package com.talvedor.findmacau.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.shortvideo.adapter.VideoImageAdapter;
import com.talvedor.findmacau.shortvideo.entity.Cover;
import com.talvedor.findmacau.shortvideo.media.MediaMetadataRetrieverWrapper;
import com.talvedor.findmacau.shortvideo.media.RetrieverProcessThread;
import com.talvedor.findmacau.shortvideo.utils.Constants;

import java.util.ArrayList;

public class SelectCoverActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.cover_image)
  ImageView    coverImage;

  private String                         videoPath;
  private MediaMetadataRetrieverWrapper  retrieverWrapper;

  /**
   * Starts this screen with request code 200. The extra key "VideoPath" must match the key that
   * init reads.
   */
  public static void newInstanceForResult(Activity activity, String videoPath) {
    Intent intent = new Intent(activity, SelectCoverActivity.class);
    intent.putExtra("VideoPath", videoPath);
    activity.startActivityForResult(intent, 200);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // Delegates to the private no-argument init, which runs all setup after the views are bound.
    init();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_cover;
  }

  @OnClick({R.id.select_photo_layout, R.id.next, R.id.header_left})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.header_left: {
        finish();
        break;
      }
      case R.id.select_photo_layout: {
        PhotoPickerActivity.newInstanceForVideo(this, PhotoPickerActivity.REQUEST_CODE_PICK_PHOTO);
        break;
      }
      case R.id.next: {
        // This is the adapter bound in init, so the cast holds once init has run.
        VideoImageAdapter adapter = (VideoImageAdapter) recyclerView.getAdapter();
        Bitmap bitmap = adapter.getSelectBitmap();
        // If no frame has been selected yet, the bitmap is null and the click does nothing.
        if(bitmap != null) {
          // Every cover is written to the same file name, so any earlier cover is deleted first
          // and each new selection replaces it.
          String path = Constants.getVideoBitmapPath() + "cover_image";
          if(FileUtils.isFileExists(path)) {
            FileUtils.delete(path);
          }
          ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
          CoverCropActivity.newInstanceForResult(this, path, videoPath, 200);
        }
        break;
      }
    }
  }

  private void init() {
    // Makes sure the directory exists before any cover is saved into it.
    FileUtils.createOrExistsDir(Constants.getVideoBitmapPath());
    videoPath = getIntent().getStringExtra("VideoPath");

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    recyclerView.setLayoutManager(layoutManager);
    // Turns off item animations, so each frame that is added appears without an animation.
    recyclerView.setItemAnimator(null);

    final VideoImageAdapter adapter = new VideoImageAdapter(new ArrayList<Cover>(), this,
            coverImage);
    adapter.bindToRecyclerView(recyclerView);

    retrieverWrapper = new MediaMetadataRetrieverWrapper();
    retrieverWrapper.forceFallBack(true);
    retrieverWrapper.setDataSource(videoPath);
    // Asks for 4 frames, passing 1000L as the interval. Each frame arrives through onComplete and
    // is posted to the UI thread, because the adapter and the RecyclerView it drives may only be
    // changed there.
    retrieverWrapper.getFramesInterval(1000L, 4,
            new RetrieverProcessThread.BitmapCallBack() {
              @Override
              public void onComplete(final Bitmap bitmap) {

                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    adapter.addData(new Cover(bitmap));
                  }
                });
              }
            });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the retriever after the superclass teardown. retrieverWrapper is assigned in init,
    // so this relies on init having run.
    retrieverWrapper.release();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After a successful crop, its picture paths and video path become this screen's result. The
    // screen finishes even if no data came back.
    if (requestCode == CoverCropActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        if(bundle != null){
          setResultData(bundle.getStringArrayList("selected_pic_paths"),bundle.getString("video_path"), false);
        }
      }
      finish();
    }else if (requestCode == PhotoPickerActivity.REQUEST_CODE_PICK_PHOTO && resultCode == Activity.RESULT_OK){
      if (data != null) {
        Bundle bundle = data.getExtras();
        if(bundle != null) {
          String coverPath = bundle.getString("PhotoPath");
          if(coverPath != null) {
            CoverCropActivity.newInstanceForResult(this, coverPath, videoPath, 200);
          }else {
            finish();
          }
        }
      }
    }
  }

    /**
     * 给返回的Bundle赋值
     * @param paths 返回的图片路径
     * @param videoPath 裁剪后视频的路径
     * @param shouldExitPublishPage 是否需要退出编辑页面
     */
    private void setResultData(ArrayList<String> paths, String videoPath, boolean shouldExitPublishPage) {

        // Despite its name, this holds the result Intent, while b carries the extras.
        Intent bundle = new Intent();
        Bundle b = new Bundle();
        // The paths key is left out when the list is null or empty, so a reader of that key then
        // gets null.
        if(paths != null && !paths.isEmpty())b.putStringArrayList("selected_pic_paths", paths);
        b.putBoolean("is_exit_publish_page",shouldExitPublishPage);
        b.putString("video_path", videoPath);

        bundle.putExtras(b);
        // The result code is 304, not RESULT_OK, so callers must check for that value.
        setResult(304, bundle);
    }

}
