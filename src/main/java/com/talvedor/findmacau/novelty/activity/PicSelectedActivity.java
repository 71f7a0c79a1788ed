/*
 * Lets the user pick up to a set number of local images in a four-column grid, crop each one in a
 * preview above the grid, and returns the cropped JPEG paths to the caller. Startup reads the
 * limit from the launch extras and builds the grid and folder popup. It then loads media once
 * storage permission is granted and shows the first folder. Tapping a cell loads it into cropView.
 * Checking a cell numbers it and makes it the pending crop, which addLastSelectedPicBitmap
 * captures into mSelectedBitmapList before the preview changes or the page confirms. Confirm
 * writes the captured bitmaps to the cache directory and sets the result; close and back set an
 * exit flag instead.
 */
package com.talvedor.findmacau.novelty.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppContext;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMFileUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.redbookpicselected.CoordinatorLinearLayout;
import com.talvedor.findmacau.widget.redbookpicselected.CoordinatorRecyclerView;
import com.talvedor.findmacau.widget.redbookpicselected.CropImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择页
 */
public class PicSelectedActivity extends BaseActivity {

    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.coordinator_layout)
    CoordinatorLinearLayout coordinatorLayout;
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.constrain_layout)
    ConstraintLayout constrainLayout;
    /**
     * Preview that both shows the tapped picture and produces the cropped bitmap through
     * convertToBitmap.
     */
    @BindView(R.id.crop_view)
    CropImageView cropView;
    @BindView(R.id.zoom_type_tv)
    TextView zoomTypeTv;
    @BindView(R.id.coordinator_recycler)
    CoordinatorRecyclerView coordinatorRecycler;

    /**
     * Request code both launchActivity overloads start with; callers match their result against
     * it.
     */
    public static final int REQUEST_CODE = 0x12e;
    private MultiItemSectionAdapter mPicAdapter;
    private FolderPopWindow mFolderWindow;
    /**
     * Upper bound on checked pictures; initData replaces it with the maxSelectNum extra, using 9
     * when the extra is absent.
     */
    private int mMaxSelectNum = 9;
    /**
     * Checked pictures in the order they were checked; after renumbering, a picture's index plus
     * one is the number shown on it.
     */
    private List<LocalMedia> mSelectedList = new ArrayList<>();
    /**
     * List currently shown in the grid; the folder popup uses it to mark the current folder as
     * checked.
     */
    private List<LocalMedia> mDisplayDatas;
    /**
     * Images of the first folder the loader returns; shown at startup, and while it is empty the
     * folder popup cannot be opened.
     */
    private List<LocalMedia> mFirstFolderDatas = new ArrayList<>();
    /**
     * Keyed by path of a selected picture; insertion order is the order cropped images
     * are saved and returned, not the tap order if a picture is re-cropped after removal.
     */
    private LinkedHashMap<String, Bitmap> mSelectedBitmapList = new LinkedHashMap<>();
    /**
     * Grid position of the most recently checked picture whose crop has not yet been captured; -1
     * means nothing is pending.
     */
    private int mLastSelectedPosition = -1;
    /**
     * Path of the picture at mLastSelectedPosition, the key its crop is kept under.
     */
    private String mLastSelectedPath;
    /**
     * Grid position whose image is currently in cropView, so tapping the same cell again does not
     * reload it; -1 forces the next tap to load.
     */
    private int mLastClickPosition = -1;

    /**
     * Starts this page from an activity for a result; the limit travels as the maxSelectNum extra.
     */
    public static void launchActivity(Activity activity, int maxSelectNum) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("maxSelectNum", maxSelectNum);
        intent.putExtras(bundle);
        intent.setClass(activity, PicSelectedActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment.
     */
    public static void launchActivity(Fragment fragment, int maxSelectNum) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("maxSelectNum", maxSelectNum);
        intent.putExtras(bundle);
        intent.setClass(fragment.getContext(), PicSelectedActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_selected;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Cleared before loading starts because the media loader callback only fills the grid
        // while isFront() is false.
        AppContext.getInstance().setFront(false);
        // Confirm text color is a two-state list built from the primary and hint colors; the state
        // follows setEnabled in the check handler.
        ColorStateList colorStateList = FMUiUtils.createColorStateList(ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.text_color_hint));
        confirmTv.setTextColor(colorStateList);
        // Order matters: the limit must be read before any clicks, and the adapter and folder
        // window must exist before readLocalMedia, whose callback feeds both.
        initData();
        setZoomTypeTvStatus(true);
        initCoordinatorView(coordinatorLayout, coordinatorRecycler);
        initRecyclerview(coordinatorRecycler);
        initPopWindow();
        readLocalMedia();
    }

    private void initData() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return;
        }
        mMaxSelectNum = args.getInt("maxSelectNum", 9);
    }

    /**
     * Couples the list and its container both ways: the recycler forwards its scroll and fling to
     * the layout, and the layout reports its own scroll offset and expanded state back to the
     * recycler.
     */
    private void initCoordinatorView(CoordinatorLinearLayout coordinatorLayout, CoordinatorRecyclerView coordinatorRecycler) {
        coordinatorRecycler.setOnCoordinatorListener(new CoordinatorRecyclerView.OnCoordinatorListener() {
            @Override
            public void onScroll(float y, float oldY, int scrollY) {
                coordinatorLayout.onScroll(y, oldY, scrollY);
            }

            @Override
            public void onFiling(int itemCount) {
                coordinatorLayout.onFiling(itemCount);
            }

            @Override
            public void handlerInvalidClick(int downX, int downY) {
                // Clicks the recycler swallowed itself are re-dispatched to the cell under the
                // touch point.
                handlerRecyclerInvalidClick(coordinatorRecycler, downX, downY);
            }
        });
        coordinatorLayout.setOnScrollListener(new CoordinatorLinearLayout.OnScrollListener() {

            @Override
            public void onScroll(int scrollTop) {
                coordinatorRecycler.setCurrentParenScrollY(scrollTop);
            }

            @Override
            public void isExpand(boolean isExpand) {
                coordinatorRecycler.setExpand(isExpand);
            }

            @Override
            public void completeExpand() {
                coordinatorRecycler.resetRecyclerHeight();
            }
        });
    }

    /**
     * 处理recyclerview的无效点击
     */
    private void handlerRecyclerInvalidClick(RecyclerView recyclerView, int downX, int downY) {
        if (recyclerView == null || recyclerView.getChildCount() <= 0) {
            return;
        }
        // The coordinates must be in the same global space getGlobalVisibleRect reports; the first
        // child whose visible rect contains the point is clicked, so at most one cell fires.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }
            if (view != null && isTouchView(downX, downY, view)) {
                view.performClick();
                break;
            }
        }
    }

    /**
     * Only the on-screen part of the view counts, so a touch on a clipped-off area matches
     * nothing.
     */
    private boolean isTouchView(int downX, int downY, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(downX, downY);
    }

    private void initRecyclerview(RecyclerView recyclerView) {
        List<MultiItemSectionEntity> datas = new ArrayList<>();
        mPicAdapter = new MultiItemSectionAdapter(datas);
        mPicAdapter.bindToRecyclerView(recyclerView);
        // Each entity supplies its own span out of the four columns; setMediaData gives every
        // picture a span of 1, so each picture takes one column.
        mPicAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mPicAdapter.getData().get(position).getSpanSize());
        // Spacing is 2dp converted to pixels, for the same four columns as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A plain tap only changes the preview; it never checks the picture or makes it the
        // pending crop.
        mPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemSectionEntity multiItemSectionEntity = mPicAdapter.getData().get(position);
            LocalMedia data = multiItemSectionEntity.getLocalMedia();
            if (data == null) {
                return;
            }

            // The pending crop is captured before cropView switches to another image; otherwise
            // that crop would be lost.
            addLastSelectedPicBitmap();

            if (mLastClickPosition != position) {
                cropView.setImagePath(data.getPath());
                coordinatorLayout.setExpand(true);
                mLastClickPosition = position;
            }
        });
        // Toggles the checked state from the select badge. Checking assigns the next number and
        // makes this picture the pending crop; unchecking drops it from both mSelectedList and
        // mSelectedBitmapList and renumbers the rest.
        mPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.select_tv) {
                MultiItemSectionEntity item = mPicAdapter.getData().get(position);
                LocalMedia localMedia = item.getLocalMedia();

                boolean isChecked = localMedia.isChecked();
                int selectedNum = mSelectedList.size();
                if (!isChecked) {
                    // Example: with a limit of 9 and 9 already checked, a tenth tap shows the
                    // warning and returns before the checked flag is flipped.
                    if (selectedNum >= mMaxSelectNum) {
                        RxToast.warning(getString(R.string.most_choose_piece, mMaxSelectNum));
                        localMedia.setNum(0);
                        return;
                    }
                    // A previously checked picture's crop is captured now, before this one becomes
                    // pending.
                    addLastSelectedPicBitmap();
                    // Numbers start at 1: with two already checked, this one shows 3.
                    localMedia.setNum(selectedNum + 1);

                    if (!mSelectedList.contains(localMedia)) {
                        mSelectedList.add(localMedia);
                    }
                    mLastSelectedPosition = position;
                    mLastSelectedPath = localMedia.getPath();

                    if (mLastClickPosition != position) {
                        cropView.setImagePath(localMedia.getPath());
                        coordinatorLayout.setExpand(true);
                        mLastClickPosition = position;
                    }
                } else {
                    // Capturing first and then removing by path means unchecking the pending
                    // picture itself stores its crop and immediately discards it.
                    addLastSelectedPicBitmap();
                    localMedia.setNum(0);
                    if (mSelectedList.contains(localMedia)) {
                        mSelectedList.remove(localMedia);
                    }
                    // Example: with A=1, B=2, C=3 checked, unchecking B leaves A=1 and C=2 and
                    // refreshes each at the grid position setMediaData stored on it.
                    subSelectPosition();
                    if (mSelectedBitmapList.containsKey(localMedia.getPath())) {
                        mSelectedBitmapList.remove(localMedia.getPath());
                    }
                    mLastSelectedPosition = -1;
                }

                boolean changeChecked = !isChecked;
                localMedia.setChecked(changeChecked);
                // The entity is set back in place so the adapter rebinds this cell with its new
                // checked state and number.
                mPicAdapter.setData(position, item);
                // Confirm is enabled exactly when at least one picture is checked.
                confirmTv.setEnabled(!mSelectedList.isEmpty());
            }
        });
    }

    /**
     * Rewrites each checked picture's number to its list index plus one and refreshes its cell; an
     * empty list needs nothing.
     */
    private void subSelectPosition() {
        if (mSelectedList.isEmpty()) {
            return;
        }
        int size = mSelectedList.size();
        for (int index = 0; index < size; index++) {
            LocalMedia media = mSelectedList.get(index);
            media.setNum(index + 1);
            mPicAdapter.notifyItemChanged(media.position);
        }
    }

    private void initPopWindow() {
        mFolderWindow = new FolderPopWindow(this, 1);
        mFolderWindow.setPictureTitleView(titleTv);
        // Picking a folder closes the popup and replaces the grid with that folder's images.
        mFolderWindow.setOnItemClickListener((folderName, images) -> {
            titleTv.setText(folderName);
            mFolderWindow.dismiss();
            setMediaData(images);
        });
    }

    private void readLocalMedia() {

        // Media is loaded only after READ_EXTERNAL_STORAGE is granted; a denial shows a warning
        // and leaves the grid empty.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new LocalMediaLoader(PicSelectedActivity.this, 1, false, 0, 0)
                                .loadAllMedia(folders -> {
                                    if (folders.size() > 0) {
                                        LocalMediaFolder folder = folders.get(0);
                                        folder.setChecked(true);
                                        List<LocalMedia> images = folder.getImages();
                                        // Only the first folder is examined. Its list replaces
                                        // mFirstFolderDatas only if it is at least as long, so a
                                        // callback with fewer images keeps the earlier list and
                                        // folder binding; the initial empty list accepts any
                                        // result.
                                        if (images.size() >= mFirstFolderDatas.size()) {
                                            mFirstFolderDatas = images;
                                            mFolderWindow.bindFolder(folders);
                                        }
                                    }
                                    // When no folder came back this passes the earlier list,
                                    // possibly empty, which setMediaData only records.
                                    if (!AppContext.getInstance().isFront()) {
                                        setMediaData(mFirstFolderDatas);
                                    }
                                });
                    } else {
                        RxToast.warning(getString(R.string.picture_jurisdiction));
                    }
                });
    }

    @OnClick({R.id.title_tv, R.id.zoom_type_tv, R.id.confirm_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                if (mFolderWindow.isShowing()) {
                    mFolderWindow.dismiss();
                } else {
                    // The popup opens only after the first folder has loaded images; it then marks
                    // the currently displayed list.
                    if (mFirstFolderDatas != null && mFirstFolderDatas.size() > 0) {
                        mFolderWindow.showAsDropDown(topBar);
                        if (mDisplayDatas != null) {
                            mFolderWindow.notifyDataCheckedStatus(mDisplayDatas);
                        }
                    }
                }
                break;
            case R.id.zoom_type_tv:
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constrainLayout);
                // Toggles the crop frame: a square frame becomes 3:4 and the badge shows the full
                // state; anything else becomes square and shows the blank state.
                if (cropView.getWidth() == cropView.getHeight()) {
                    constraintSet.setDimensionRatio(cropView.getId(), "3:4");
                    setZoomTypeTvStatus(true);
                } else {
                    constraintSet.setDimensionRatio(cropView.getId(), "1");
                    setZoomTypeTvStatus(false);
                }
                // The ratio change takes effect only when the cloned constraints are applied back
                // to the layout.
                constraintSet.applyTo(constrainLayout);
                break;
            case R.id.confirm_tv:
                FMEventUtils.getInstance(this).onUMEvent("kNoveltyEventNextStepUserClick");
                // With the folder popup open, the first tap only closes it.
                if (mFolderWindow.isShowing()) {
                    mFolderWindow.dismiss();
                    return;
                }

                // The pending crop is captured first so the most recently checked picture is
                // included.
                addLastSelectedPicBitmap();
                ArrayList<String> paths = saveSelectedPics();
                // If nothing was captured, paths is null and the result carries only the exit
                // flag, set to false.
                setResultData(paths, false);
                finish();
                break;
            case R.id.close_iv:
                if (mFolderWindow.isShowing()) {
                    mFolderWindow.dismiss();
                    return;
                }
                // Closing returns no paths and sets the exit flag, so the caller can tell it apart
                // from a confirm.
                setResultData(null, true);
                finish();
                break;
        }
    }

    /**
     * Gives the badge its rounded translucent background once, then sets the icon and text; isFull
     * selects the full drawable and text, otherwise the blank ones.
     */
    private void setZoomTypeTvStatus(boolean isFull) {
        if (zoomTypeTv.getBackground() == null) {
            GradientDrawable drawable = new DrawableUtil.DrawableBuilder(this)
                    .setColor(R.color.translucent_black)
                    .setGradientRoundRadius(40)
                    .createGradientDrawable();
            zoomTypeTv.setBackground(drawable);
        }
        if (isFull) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.full);
            // setCompoundDrawables needs explicit bounds; the icon is drawn 30 by 30 pixels.
            drawable.setBounds(0, 0, 30, 30);
            zoomTypeTv.setCompoundDrawables(drawable, null, null, null);
            zoomTypeTv.setText(R.string.full);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.blank);
            drawable.setBounds(0, 0, 30, 30);
            zoomTypeTv.setCompoundDrawables(drawable, null, null, null);
            zoomTypeTv.setText(R.string.blank);
        }
    }

    /**
     * Rebuilds the grid from datas and shows its first picture in the preview.
     */
    private void setMediaData(List<LocalMedia> datas) {
        if (mPicAdapter == null) {
            return;
        }
        // Recorded even when the list is empty, in which case the grid keeps its previous
        // contents.
        mDisplayDatas = datas;
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mPicAdapter.setNewData(null);
        int size = datas.size();
        for (int index = 0; index < size; index++) {
            // Each picture remembers its index in this list so subSelectPosition can refresh the
            // right cell.
            datas.get(index).setPosition(index);
            mPicAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.LOCAL_MEDIA_ITEM, 1, datas.get(index)));
        }
        // Reset so the synthetic tap on index 0 reloads cropView even if 0 was the last clicked
        // position.
        mLastClickPosition = -1;
        // Select the first item as if the user had tapped it
        mPicAdapter.getOnItemClickListener().onItemClick(mPicAdapter, null, 0);
    }

    /**
     * Stores cropView's current crop under mLastSelectedPath and clears the pending marker, so
     * each check yields at most one capture; does nothing when nothing is pending.
     */
    private void addLastSelectedPicBitmap() {
        if (mLastSelectedPosition == -1) {
            return;
        }
        // This reads whatever image cropView is showing, which is why every caller runs it before
        // cropView loads a different picture.
        Bitmap bitmap = cropView.convertToBitmap();
        // Re-selecting the same picture overwrites its earlier bitmap without changing its place
        // in the map.
        mSelectedBitmapList.put(mLastSelectedPath, bitmap);
        mLastSelectedPosition = -1;
    }


    /**
     * Writes each captured crop to the cache in map order and returns the file paths; returns null
     * when nothing was captured, and skips entries that produced no file.
     */
    private ArrayList<String> saveSelectedPics() {
        if (mSelectedBitmapList.isEmpty()) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Map.Entry<String, Bitmap> entry : mSelectedBitmapList.entrySet()) {
            Bitmap bitmap = entry.getValue();
            File file = saveBitmapToCache(bitmap);
            if (file == null || !file.exists()) {
                continue;
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * Writes the bitmap as a full-quality JPEG, named by the current time in milliseconds, into
     * the cache directory; returns null for a null bitmap or a missing cache directory.
     */
    private File saveBitmapToCache(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File cacheFile = FMFileUtils.getCacheDirectory(this, null);
        if (cacheFile == null || !cacheFile.exists()) {
            return null;
        }
        String picName = System.currentTimeMillis() + ".jpg";
        File file = new File(cacheFile.getPath(), picName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Always reports RESULT_OK; the path list is added only when non-empty, and
     * is_exit_publish_page tells the caller whether the user left without confirming.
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
        // Back leaves the same result as close; super then handles the key as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResultData(null, true);
        }
        return super.onKeyDown(keyCode, event);
    }


}
