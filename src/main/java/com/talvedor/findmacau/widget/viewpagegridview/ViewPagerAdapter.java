/*
 * Holds the page views itself and uses each view as its own page key, adding it to and removing it
 * from the pager container on demand.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of ready-made page views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> mViews = new ArrayList<>();

    /**
     * Adds the pages and refreshes the pager.
     */
    public void add(List<View> views) {
        if (views != null) {
            mViews.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so it is detached before being added again, for example
        // when the pager recreates a page.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // The view itself is the key that isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
