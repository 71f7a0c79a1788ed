/*
 * Pager adapter that shows one zoomable PhotoView per image URL, loaded with Glide.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key. destroyItem removes that same view, and isViewFromObject matches on it.
 */
package com.talvedor.findmacau.photo;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.talvedor.findmacau.R;

import java.util.ArrayList;

/**
 * 图片浏览适配器
 */

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Held by reference, so getCount follows any later change to the caller's list.
     */
    private ArrayList<String> medias;

    public ImagePagerAdapter(Activity activity , ArrayList<String> medias){

        this.activity = activity;
        this.medias = medias;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_iamge,container,false);
        PhotoView photoView = (PhotoView)view.findViewById(R.id.photo_view);
        String media = medias.get(position);
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity)
                .load(media)
                .into(photoView);

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
        // ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity matches because instantiateItem returns the page view as its key.
        return view == object;
    }

}
