/*
 * Shows pictures in a full-screen overlay added to the activity's decor view. show builds a black
 * FrameLayout holding a ViewPager of pages and an "n/total" counter, fades it in, and keeps it in
 * mWatcherView until dismiss removes it. Each page asks the Loader for its picture and updates its
 * own image and spinner through a LoadCallback. Only one overlay exists at a time, since show
 * dismisses any open one first. The activity's back handling must call handleBackPressed for back
 * to close it.
 */
package com.talvedor.findmacau.widget.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * A full-screen picture viewer laid over the activity: swipe between the pictures, tap or press
 * back to close. The pictures are loaded by the given Loader.
 */
public class ImageWatcherHelper<T> {

    /**
     * Receives the load events of one picture.
     */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /**
     * Loads one picture and reports it to the callback.
     */
    public interface Loader<T> {
        void load(Context context, T uri, LoadCallback lc);
    }

    private final Activity mActivity;
    private final Loader<T> mLoader;
    /**
     * Non-null only while an overlay has been shown and not yet dismissed.
     */
    private FrameLayout mWatcherView;

    private ImageWatcherHelper(Activity activity, Loader<T> loader) {
        this.mActivity = activity;
        this.mLoader = loader;
    }

    public static <T> ImageWatcherHelper<T> with(Activity activity, Loader<T> loader) {
        return new ImageWatcherHelper<>(activity, loader);
    }

    /**
     * Opens the viewer on the picture of the tapped view.
     *
     * @param clickedView the tapped thumbnail
     * @param imageViews  the thumbnails by index
     * @param urls        all pictures
     */
    public void show(ImageView clickedView, SparseArray<ImageView> imageViews, final List<T> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // The start page is the key under which clickedView is stored in imageViews, or 0 when the
        // view is not there or no map is given.
        int position = 0;
        if (imageViews != null) {
            int key = imageViews.indexOfValue(clickedView);
            if (key >= 0) {
                position = imageViews.keyAt(key);
            }
        }
        // Clamped to the list: with 3 urls, a key of 5 gives page 2.
        position = Math.max(0, Math.min(urls.size() - 1, position));
        // Removes an overlay left open, so repeated calls don't stack overlays.
        dismiss();

        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mWatcherView = new FrameLayout(mActivity);
        mWatcherView.setBackgroundColor(Color.BLACK);
        // Being clickable, the overlay consumes taps that would otherwise reach the activity's
        // views beneath it.
        mWatcherView.setClickable(true);
        ViewPager pager = new ViewPager(mActivity);
        final TextView indexTv = new TextView(mActivity);
        indexTv.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                // Every page is built new, and its callback writes only to this page's image and
                // spinner, so a load result always lands on the page that asked for it.
                FrameLayout page = new FrameLayout(mActivity);
                final ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping a picture closes the whole viewer.
                imageView.setOnClickListener(v -> dismiss());
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final ProgressBar progressBar = new ProgressBar(mActivity);
                progressBar.setVisibility(View.GONE);
                page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                container.addView(page);
                // The spinner shows only between onLoadStarted and either onResourceReady or
                // onLoadFailed. Each event also sets the matching drawable.
                mLoader.load(mActivity, urls.get(index), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        progressBar.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so it can be
                // removed directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The counter is 1-based: index 0 of 4 pictures shows 1/4.
                indexTv.setText((index + 1) + "/" + urls.size());
            }
        });
        // Jumps to the page without scrolling. The counter is also set on the next line, so it
        // does not depend on a page-change event for the start page.
        pager.setCurrentItem(position, false);
        indexTv.setText((position + 1) + "/" + urls.size());
        mWatcherView.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 40dp below the top, converted to px.
        indexParams.topMargin = (int) (40 * mActivity.getResources().getDisplayMetrics().density);
        mWatcherView.addView(indexTv, indexParams);
        decor.addView(mWatcherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts transparent and fades in over 200ms.
        mWatcherView.setAlpha(0f);
        mWatcherView.animate().alpha(1f).setDuration(200).start();
    }

    /**
     * Closes the viewer if it is open; true if it was.
     */
    public boolean handleBackPressed() {
        // getParent is checked as well as the field, so an overlay that is no longer attached does
        // not swallow back presses.
        if (mWatcherView != null && mWatcherView.getParent() != null) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no overlay is open. It always clears the field, so handleBackPressed
     * returns false afterwards.
     */
    private void dismiss() {
        if (mWatcherView != null && mWatcherView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWatcherView.getParent()).removeView(mWatcherView);
        }
        mWatcherView = null;
    }
}
