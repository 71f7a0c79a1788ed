/*
 * Builds shared Glide request options with one placeholder and error drawable: one variant
 * center-crops the image and then rounds each corner separately, and the other crops the image to
 * a circle.
 */
package com.talvedor.findmacau.utils.glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talvedor.findmacau.R;

public class GlideOptions {

    public static RequestOptions displayImageRound(int left_top, int right_top, int left_bottom, int right_bottom) {

        return new RequestOptions()
                .placeholder(R.drawable.placeholder_adv_one)
                .error(R.drawable.placeholder_adv_one)
                .transform(new CenterCrop(), new RoundBitmapTransformation(left_top, right_top, left_bottom, right_bottom));
    }

    public static RequestOptions userHeadImgOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.placeholder_adv_one)
                .error(R.drawable.placeholder_adv_one)
                .transform(new CircleCrop());
    }
}
