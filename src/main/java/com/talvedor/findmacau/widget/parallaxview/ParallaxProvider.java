/*
 * Adapts a list of BgImagesDto to the slideshow in ParallaxView. The view asks it for the count,
 * for a new image view per position, and to report each position it shows. Views are never reused:
 * createView builds a fresh ImageView and starts a Glide load of the DTO's photo URL into it.
 */
package com.talvedor.findmacau.widget.parallaxview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;

import java.util.List;

/**
 * Supplies the background pictures of a ParallaxView, one image view per BgImagesDto, and tells
 * the callback which picture is being shown.
 */
public class ParallaxProvider {

    public interface ParallaxCallBack {
        void onChanged(int position, Object data);
    }

    private final Context mContext;
    private final List<BgImagesDto> mData;
    private ParallaxCallBack mCallBack;

    public ParallaxProvider(Context context, List<BgImagesDto> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setParallaxCallBack(ParallaxCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * A null list counts as empty, so ParallaxView never asks it for a view.
     */
    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * A full-size image view loading the picture at position.
     */
    ImageView createView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Expects a position in 0..getCount()-1. A null entry gives an empty view.
        BgImagesDto dto = mData.get(position);
        if (dto != null) {
            Glide.with(mContext).load(dto.getPhoto_url()).into(imageView);
        }
        return imageView;
    }

    void notifyShown(int position) {
        // Skipped when there is no callback or the position is past the end of the list.
        if (mCallBack != null && mData != null && position < mData.size()) {
            mCallBack.onChanged(position, mData.get(position));
        }
    }
}
