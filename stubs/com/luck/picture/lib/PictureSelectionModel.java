// Stand-in for com.luck.picture.lib 2.2 (not served for android.support by any registry): the options of one picker request, then forResult starts it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.lang.ref.WeakReference;

/**
 * The picker is the system's own (ACTION_GET_CONTENT), so options about the library's screens
 * (grid, preview, camera button, sounds, crop screen) have no effect and only return this. The
 * options that shape the result are the media kind, selection mode, maximum count, GIFs and the
 * compression settings.
 */
public class PictureSelectionModel {

    final Context appContext;
    /** Weak: the request outlives the call, as the result reader needs its options. */
    private final WeakReference<Activity> activity;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    boolean gif;
    boolean compress;
    int compressQuality = 90;
    int minimumCompressSizeKb = 100;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = new WeakReference<>(activity);
        this.appContext = activity.getApplicationContext();
        this.mimeType = mimeType;
    }

    /** 1 picks one item, PictureConfig.MULTIPLE several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Most items returned when picking several. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether GIF pictures are returned. */
    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    /** Whether a smaller copy is made of each picture (see getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** JPEG quality (0-100) of the compressed copies. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        this.compressQuality = quality;
        return this;
    }

    /** Pictures up to this size in KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        this.minimumCompressSizeKb = sizeKb;
        return this;
    }

    /** The system picker has no lower bound; no effect. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** The system picker has its own grid; no effect. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** The system picker has its own preview; no effect. */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /** The system picker has its own preview; no effect. */
    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    /** The system picker has its own preview; no effect. */
    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /** The system picker has its own preview; no effect. */
    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /** The system picker decides whether it offers the camera; no effect. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** The system picker has its own animations; no effect. */
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** Thumbnail size of the library's grid; no effect. */
    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /** The system picker makes no sounds; no effect. */
    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /** Compression runs when the result is read; no effect. */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /** No crop screen is offered, so pictures come back uncropped; no effect. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    /** Crop screen option; no effect. */
    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /**
     * Opens the system picker; the activity gets the answer in onActivityResult with this
     * request code, to be read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.lastRequest = this;
        activity.startActivityForResult(intent, requestCode);
    }

    int maxCount() {
        return selectionMode == PictureConfig.MULTIPLE ? Math.max(1, maxSelectNum) : 1;
    }
}
