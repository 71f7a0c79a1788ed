/*
 * Shows a list of image sources as a swipeable full-screen pager, letting the user hide or show
 * the toolbar and delete the current image after confirming. Callers start it with launchActivity,
 * passing the start position, the list and an optional minimum count; init tints the icons and
 * then initData reads those extras back. mImageList is the same list the pager adapter reads, so a
 * deletion shrinks the pager once the adapter is notified. finish is overridden so that closing
 * the screen returns the current, possibly shortened, list as the result.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailBrowseActivity extends BaseActivity {
    /**
     * Request code used when launched from an Activity, so the caller can match the returned list
     * in onActivityResult.
     */
    public final static int REQUEST_CODE = 300;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.indicator_tv)
    TextView indicatorTv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tool_bar)
    ConstraintLayout toolBar;


    /**
     * Taken from the extras and changed in place by deletions; the adapter counts and loads from
     * this same object.
     */
    private ArrayList<String> mImageList;

    /**
     * Null when no minimum was passed; null and 0 both mean deletion is never blocked.
     */
    private Integer mLeastCount;

    @OnClick({R.id.back_iv, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                // With a minimum of 3, a list of 3 shows the tip dialog and deletes nothing, while
                // a list of 4 may go down to 3, so deleting never takes the list below the minimum
                // once it starts at or above it.
                if (mLeastCount != null && mLeastCount != 0) {
                    // An empty or absent list has nothing to delete, so no dialog is shown.
                    if (mImageList == null || mImageList.isEmpty()) {
                        return;
                    }
                    if (mImageList.size() <= mLeastCount) {
                        DialogUtil.normalDialog(this, getString(R.string.tip), getString(R.string.least_choose_piece, mLeastCount), true, false, null);
                    } else {
                        deleteOperation();
                    }
                } else {
                    deleteOperation();
                }
                break;
        }
    }

    /**
     * Puts "leastCount" only when it is non-null, so initData can use containsKey to tell that no
     * minimum was given.
     */
    public static void launchActivity(Context mContext, int currentPosition, ArrayList<String> imageList, Integer leastCount) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", currentPosition);
        if (leastCount != null) {
            bundle.putInt("leastCount", leastCount);
        }
        bundle.putStringArrayList("imageList", imageList);
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageDetailBrowseActivity.class);
        // Only an Activity context starts it for a result; any other context starts it plainly and
        // nothing receives the returned list.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // Both toolbar icons are tinted white.
        Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.delete_icon, R.color.white);
        deleteIv.setImageDrawable(drawable);
        Drawable backDrawable = DrawableUtil.tintDrawable(this, R.drawable.blue_back, R.color.white);
        backIv.setImageDrawable(backDrawable);
        initData();
    }

    /**
     * With no extras, or an empty or missing list, the pager gets no adapter.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        int currentPosition = bundle.getInt("currentPosition");
        if (bundle.containsKey("leastCount")) {
            // Read only when the key exists, so mLeastCount stays null otherwise.
            mLeastCount = bundle.getInt("leastCount", 0);
        }
        mImageList = bundle.getStringArrayList("imageList");
        if (mImageList == null || mImageList.isEmpty()) {
            return;
        }
        setBannerData(viewPager, mImageList, currentPosition);
    }

    /**
     * Installs an adapter over imagesList, a listener that keeps the "n/total" indicator current,
     * and then moves to the start page.
     */
    private void setBannerData(ViewPager pager, List<?> imagesList, int currentPosition) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagesList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new zoomable view, and tapping it toggles the toolbar by its
                // current visibility.
                TouchImageView imageView = new TouchImageView(ImageDetailBrowseActivity.this);
                imageView.setOnClickListener(v -> {
                    if (toolBar.getVisibility() == View.GONE) {
                        AnimUtil.inFromTopAnim(ImageDetailBrowseActivity.this, toolBar);
                    } else {
                        AnimUtil.outFromTopAnim(ImageDetailBrowseActivity.this, toolBar);
                    }
                });
                GlideUtil.loadDefault(ImageDetailBrowseActivity.this, imagesList.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild the
                // pages, so after a removal the remaining pages show the shifted images rather
                // than old views.
                return PagerAdapter.POSITION_NONE;
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: selecting position 2 of 5 images shows "3/5".
                indicatorTv.setText((position + 1) + "/" + imagesList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Starting a drag hides the toolbar if it is showing.
                if (ViewPager.SCROLL_STATE_DRAGGING == state && toolBar.getVisibility() == View.VISIBLE) {
                    AnimUtil.outFromTopAnim(ImageDetailBrowseActivity.this, toolBar);
                }
            }
        });
        // The pager starts on page 0, so moving to 0 fires no page-selected event and the text is
        // set here; for other positions onPageSelected sets it.
        if (currentPosition == 0) {
            indicatorTv.setText("1" + "/" + imagesList.size());
        } else {
            pager.setCurrentItem(currentPosition, false);
        }
    }

    private void deleteOperation() {
        DialogUtil.normalDialog(this, getString(R.string.tip), getString(R.string.delete_tip), true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                if (mImageList == null || mImageList.isEmpty()) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                // Checks the index is in range before removing.
                if (currentItem >= 0 && currentItem < mImageList.size()) {
                    mImageList.remove(currentItem);
                }
                PagerAdapter adapter = viewPager.getAdapter();
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    // Deleting the last image closes the screen, which returns the now-empty list.
                    finish();
                } else {
                    // Moves back one page, or stays on the first: deleting position 2 of 5 goes to
                    // position 1, and deleting position 0 stays at 0.
                    int index = currentItem == 0 ? 0 : currentItem - 1;
                    viewPager.setCurrentItem(index);
                    // The pager may already be on page 0 and fire no page-selected event, so the
                    // count is refreshed directly; with 3 images left this shows "1/3".
                    if (index == 0) {
                        indicatorTv.setText("1" + "/" + adapter.getCount());
                    }
                }
            }

            @Override
            public void onNo() {
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imageList", mImageList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail_browse;
    }
}
