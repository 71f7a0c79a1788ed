/*
 * Shows a list of image URLs in a Banner that does not advance on its own. launchActivity is the
 * entry point: it wraps the list in a Bundle stored under the extra "bundle" with key "images",
 * and init reads it back from the same keys.
 */
package com.talvedor.findmacau.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class ImageDetailsActivity extends BaseActivity {

    /**
     * Bound from activity_imagedetails by the base activity's view binding before init is called.
     */
    @BindView(R.id.imagedetails_banner)
    Banner imagedetails_banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagedetails;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Requires the nested bundle written by launchActivity; starting this activity any other
        // way leaves bundle null and the next line fails.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArrayList<String> images = bundle.getStringArrayList("images");
        imagedetails_banner.setImages(images);
        imagedetails_banner.isAutoPlay(false);
        // Images are loaded through Glide.
        imagedetails_banner.setImageLoader(new GlideImageLoader());
        imagedetails_banner.setIndicatorGravity(6);
        imagedetails_banner.setBannerStyle(1);
        // start() applies the images, loader and options set above, so any further configuration
        // has to come before this call.
        imagedetails_banner.start();
    }

    /**
     * The caller's list is stored in the intent as is, so its order is the order of the banner
     * pages.
     */
    public static void launchActivity(Activity activity, ArrayList<String> images){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", images);
        intent.putExtra("bundle",bundle);
        intent.setClass(activity, ImageDetailsActivity.class);
        activity.startActivity(intent);
    }
}
