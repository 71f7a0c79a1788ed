/*
 * Opens the system camera as soon as the activity first starts, telling it to write into a new
 * file in the app cache directory. onActivityResult then decides whether a picture was taken.
 * mPicturePath is the only state linking takePicture to that callback, and onSaveInstanceState and
 * init carry it across a recreation. Every way out goes through setResultData, always with
 * RESULT_OK, so the caller reads the outcome from the extras rather than the result code. These
 * ways out are no cache directory, no camera app, a cancel or empty file, the back view and the
 * back key.
 */
package com.talvedor.findmacau.novelty.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.FMFileUtils;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照页
 * Takes one picture with the system camera into the app cache and hands its path back the way
 * PicSelectedActivity does: RESULT_OK with "selected_pic_paths", and "is_exit_publish_page" set
 * when no picture was taken.
 */
public class TakePictureActivity extends BaseActivity {

    /**
     * The caller's request code; the caller matches it in its own onActivityResult after
     * launchActivity.
     */
    public static final int REQUEST_CODE = 0x12d;
    /**
     * Used only for the camera launch; onActivityResult ignores results for any other code.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    /** Where the camera writes the picture; kept across a recreation while the camera is open. */
    private String mPicturePath;

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TakePictureActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_picture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // On recreation the camera was already launched before the restart, so the saved path is
        // restored and takePicture is skipped. Running it again would start a second capture into
        // a different file.
        if (savedInstanceState != null) {
            mPicturePath = savedInstanceState.getString("picture_path");
            return;
        }
        takePicture();
    }

    private void takePicture() {
        File cacheDir = FMFileUtils.getCacheDirectory(this, null);
        // Without a cache directory there is nowhere to write, so the page exits as if nothing was
        // taken.
        if (cacheDir == null) {
            exitWithoutPicture();
            return;
        }
        // A millisecond timestamp gives each capture its own file name inside the cache directory.
        File pictureFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        mPicturePath = pictureFile.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The content URI authority is the package name plus ".provider", the FileProvider the
        // manifest declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", pictureFile));
        // The camera app runs in another process and can write to the content URI only with this
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            RxToast.warning(getString(R.string.take_picture_unavailable));
            exitWithoutPicture();
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        exitWithoutPicture();
    }

    private void exitWithoutPicture() {
        setResultData(null, true);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        File pictureFile = mPicturePath != null ? new File(mPicturePath) : null;
        // length() returns 0 for a missing file, so an empty or absent file counts as no picture
        // even when the camera reports RESULT_OK. For example, RESULT_OK with a zero-byte file
        // goes to exitWithoutPicture.
        if (resultCode == RESULT_OK && pictureFile != null && pictureFile.length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mPicturePath);
            setResultData(paths, false);
            finish();
        } else {
            exitWithoutPicture();
        }
    }

    /**
     * A null or empty list leaves out the paths key entirely. Callers therefore get either paths
     * with isExit false, or no paths with isExit true.
     */
    private void setResultData(ArrayList<String> paths, boolean isExit) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (paths != null && !paths.isEmpty()) {
            bundle.putStringArrayList("selected_pic_paths", paths);
        }
        bundle.putBoolean("is_exit_publish_page", isExit);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit result is set before super handles the key, so it is already in place when the
        // default back handling finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResultData(null, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that init can restore the path if the activity is recreated while the camera is
        // in front.
        outState.putString("picture_path", mPicturePath);
    }
}
