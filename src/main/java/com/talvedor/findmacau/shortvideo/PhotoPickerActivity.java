/*
 * Lets the user pick photos, or one video, from the device media store, shown in a staggered grid
 * and grouped into directories that a popup under the title switches between. init reads the
 * launch flags from the intent and builds the grid adapter over the shared dirs list. It then
 * fills that list asynchronously from MediaStoreUtils and refreshes both adapters and the popup
 * height. Taps go through the adapter's check listener. The next button either returns the first
 * selected path directly or, for video, hands the path to SelectCoverActivity and relays its
 * answer. A camera tile can capture a new photo into Constants.MEDIA_PATH, which is returned the
 * same way.
 */
package com.talvedor.findmacau.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.photo.ImagePagerActivity;
import com.talvedor.findmacau.shortvideo.entity.Photo;
import com.talvedor.findmacau.shortvideo.entity.PhotoDirectory;
import com.talvedor.findmacau.shortvideo.event.OnItemCheckListener;
import com.talvedor.findmacau.shortvideo.event.OnPhotoClickListener;
import com.talvedor.findmacau.shortvideo.utils.AndroidLifecycleUtils;
import com.talvedor.findmacau.shortvideo.utils.Constants;
import com.talvedor.findmacau.shortvideo.utils.DateUtil;
import com.talvedor.findmacau.shortvideo.utils.FileUtilsNew;
import com.talvedor.findmacau.shortvideo.utils.GUID;
import com.talvedor.findmacau.shortvideo.utils.MediaStoreUtils;
import com.talvedor.findmacau.shortvideo.utils.PhotoPickerAdapter;
import com.talvedor.findmacau.shortvideo.utils.PopupDirectoryListAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Main Activity to select photos from user's media collection.
 */
public class PhotoPickerActivity extends BaseActivity {

    public static final int REQUEST_CODE = 303;

    /**
     * Request code for the camera capture; onActivityResult matches on it to return the captured
     * file.
     */
    public static int REQUEST_CODE_PICK_PHOTO = 999;
    public static int REQUEST_CODE_PICK_CAMERA = 99;
    /**
     * Result code reported on a plain exit (header back or hardware back), taken from the
     * "requestCode" extra.
     */
    private int code;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    /**
     * File name only, not a full path, of the pending camera capture inside Constants.MEDIA_PATH;
     * it stays null until the camera is launched, and onActivityResult requires it to be non-null.
     */
    String cameraPath;
    /**
     * The same list instance is handed to both adapters, so it is cleared and refilled in place
     * rather than replaced, and a popup position indexes it directly.
     */
    private List<PhotoDirectory> dirs;
    private ListPopupWindow listPopupWindow;
    private PopupDirectoryListAdapter titleAdapter;
    private PhotoPickerAdapter photoGridAdapter;
    private RequestManager mGlide;
    private int column;
    private boolean isGif;
    /**
     * Upper bound on the number of directory rows the popup shows at once; adjustHeight clamps to
     * it.
     */
    public static int COUNT_MAX = 4;
    /**
     * Vertical scroll delta in pixels per event above which Glide loading is paused.
     */
    private int SCROLL_THRESHOLD = 30;
    private boolean isBgImage;
    private boolean isCoverImage;
    private boolean isVideo;

    /**
     * Overwritten in init from the "maxCount" extra (default 9); a value of 1 switches the check
     * listener to single-select behaviour.
     */
    private int maxCount = 9;

    /**
     * @param activity The activity starting the photo picker.
     */
    public static void newInstance(Activity activity, int requestCode) {
        // Video mode with a single selection; unlike the other launchers it passes requestCode as
        // an extra, so a back exit reports that same value as its result code.
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("isVideo", true);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Single photo with the camera tile; no "requestCode" extra is set, so a plain exit reports
     * RESULT_CANCELED.
     */
    public static void newInstanceOne(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("showCamera", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as newInstanceOne, plus the isBgImage flag.
     */
    public static void newInstanceOneForBg(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("showCamera", true);
        intent.putExtra("isBgImage", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant of the background-image launch; the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void newInstanceOne(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("showCamera", true);
        intent.putExtra("isBgImage", true);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * Cover-image mode without a camera tile; next returns the first selected photo's path with
     * RESULT_OK.
     */
    public static void newInstanceForVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("isCoverImage", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    /**
     * header_left exits with is_exit_publish_page set to true and result code code. next does
     * nothing when no item is selected.
     */
    @OnClick({R.id.header_left, R.id.next})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.header_left:
                setResultData(null,null,true,code);
                finish();
                break;
            case R.id.next:
                ArrayList<Photo> selectedPhotos = photoGridAdapter.getSelectedPhotos();
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    if(isVideo){
                        // A video judged too long by DateUtil.isMoreThan60 is rejected with a
                        // toast, and the picker stays open.
                        if(DateUtil.isMoreThan60(selectedPhotos.get(0).getDuration())){
                            Toast.makeText(PhotoPickerActivity.this, getString(R.string.video_choose_minute), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(this, SelectCoverActivity.class);
                        intent.putExtra("VideoPath", selectedPhotos.get(0).getPath());
                        // Request code 200 is what onActivityResult waits for to relay the cover
                        // screen's result.
                        startActivityForResult(intent, 200);
                    }else {
                        // With multi-select and not in cover mode, this branch leaves the picker
                        // open with nothing returned.
                        if (isCoverImage || maxCount == 1) {
                            Intent backIntent = new Intent();
                            backIntent.putExtra("PhotoPath", selectedPhotos.get(0).getPath());
                            setResult(RESULT_OK, backIntent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The grid adapter must exist before initView attaches it and sets its listeners, and initView
     * must create titleAdapter before the media callback notifies it.
     */
    private void init() {
        mGlide = Glide.with(this);
        dirs = new ArrayList<>();

        // Flags default to false and requestCode to RESULT_CANCELED when a launcher does not set
        // them; that value then becomes the result code of a plain exit.
        isBgImage = getIntent().getBooleanExtra("isBgImage",false);
        isCoverImage = getIntent().getBooleanExtra("isCoverImage",false);
        isVideo = getIntent().getBooleanExtra("isVideo",false);
        code = getIntent().getIntExtra("requestCode",RESULT_CANCELED);
        isGif = getIntent().getBooleanExtra("isGif", false);
        maxCount = getIntent().getIntExtra("maxCount", 9);
        column = getIntent().getIntExtra("column", 4);
        this.photoGridAdapter = new PhotoPickerAdapter(this, mGlide, dirs, column, isVideo);

        if (getIntent().getBooleanExtra("showCamera", false)) {
            photoGridAdapter.setShowCamera(true);
        }
        initView();
        Bundle mediaStoreArgs = new Bundle();
        mediaStoreArgs.putBoolean("SHOW_GIF", isGif);
        mediaStoreArgs.putBoolean("SHOW_VIDEO", isVideo);
        // The callback replaces the contents of dirs, not the list itself, so the adapters built
        // on dirs see the new directories once they are notified.
        MediaStoreUtils.getPhotoDirs(this, mediaStoreArgs,
                new MediaStoreUtils.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(List<PhotoDirectory> directories) {
                        dirs.clear();
                        dirs.addAll(directories);
                        photoGridAdapter.notifyDataSetChanged();
                        titleAdapter.notifyDataSetChanged();
                        adjustHeight();
                    }
                });
    }

    /**
     * Sets up the grid, the scroll-based image throttling, the directory popup and every adapter
     * callback.
     */
    private void initView() {
        headerTitle.setText(getString(isVideo?R.string.video_all_choose:R.string.all_picture));
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(photoGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pauses image loading while scrolling fast (more than 30 px in one event) and resumes on
        // slow scrolls or when idle, so fling scrolling does not queue many loads.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > SCROLL_THRESHOLD) {
                    mGlide.pauseRequests();
                } else {
                    resumeRequestsIfNotDestroyed();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeRequestsIfNotDestroyed();
                }
            }
        });

        titleAdapter = new PopupDirectoryListAdapter(mGlide, dirs);
        listPopupWindow = new ListPopupWindow(this);
        // The popup spans the full screen width and is anchored under the title bar.
        listPopupWindow.setWidth(ScreenUtils.getScreenWidth());
        listPopupWindow.setAnchorView(titleLayout);
        listPopupWindow.setAdapter(titleAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.CENTER);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listPopupWindow.dismiss();
                // Position i indexes dirs directly because titleAdapter is built on the same list.
                PhotoDirectory directory = dirs.get(i);
                headerTitle.setText(directory.getName());
                photoGridAdapter.setCurrentDirectoryIndex(i);
                photoGridAdapter.notifyDataSetChanged();
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored until directories have loaded and the first one has a cover.
                if(dirs.isEmpty() || TextUtils.isEmpty(dirs.get(0).getCoverPath())) {
                    return;
                }

                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                } else if (!isFinishing()) {
                    // The height is recomputed before each show because the directory count may
                    // have changed since the last one.
                    adjustHeight();
                    listPopupWindow.show();
                }
            }
        });
        photoGridAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // When the camera tile takes the first slot, grid positions are offset by one:
                // position 3 becomes photo index 2.
                final int index = showCamera ? position - 1 : position;

                ArrayList<String> photos = photoGridAdapter.getCurrentPhotoPaths();
                int[] screenLocation = new int[2];
                v.getLocationOnScreen(screenLocation);

                // Videos are not previewed here
                if(!isVideo){
                    ImagePagerActivity.newInstance(PhotoPickerActivity.this, photos, index);
                }
            }
        });
        photoGridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only after the camera permission is granted and the media directory exists does
                // it pick a random .jpg name and pass a FileProvider URI under the authority
                // package name plus ".provider", so the camera app writes straight into that file.
                new RxPermissions(PhotoPickerActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean && FileUtils.createOrExistsDir(Constants.MEDIA_PATH)) {
                                cameraPath = GUID.getGUID() + ".jpg";
                                File photoFile = new File(Constants.MEDIA_PATH, cameraPath);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PhotoPickerActivity.this, getPackageName() + ".provider", photoFile));

                                startActivityForResult(intent, REQUEST_CODE_PICK_CAMERA);
                            }
                        });
            }
        });
        // With maxCount 1, every photo is deselected and then only the tapped one is selected, so
        // tapping it again keeps it selected. Otherwise the tap is refused when the count the
        // adapter passes exceeds maxCount (e.g. 10 with maxCount 9); if not, selection is toggled.
        photoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, int selectedItemCount) {

                if(maxCount == 1){
                    for(Photo photoItem : photoGridAdapter.getCurrentPhotos()){
                        photoItem.setSelected(false);
                    }
                    photoGridAdapter.clearSelection();
                    photo.setSelected(true);
                    photoGridAdapter.notifyDataSetChanged();
                    // Shown only for the single-select path; multi-select does not update the size
                    // label.
                    showVideoSize(photo);
                    return true;
                }

                if (selectedItemCount > maxCount) {
                    ToastUtils.showShort("最多只能选择" + maxCount + "个文件");
                    return false;
                }
                photo.setSelected(!photo.isSelected());
                return true;
            }
        });
    }

    /**
     * Shows the size row only in video mode, but the label is computed either way. The
     * FileUtilsNew size is divided by 1048576 (1024×1024) and formatted with at most two fraction
     * digits, so 3,670,016 gives "(3.5M)". An IOException leaves the previous label text.
     */
    private void showVideoSize(Photo photo){
        if(isVideo){
            videoLayout.setVisibility(View.VISIBLE);
        }else{
            videoLayout.setVisibility(View.GONE);
        }

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        double size = 0;
        try {
            size = FileUtilsNew.getFileSize(new File(photo.getPath()));
            size = size/1048576.00;
            String result = getString(R.string.video_choose) + "(" + numberFormat.format(size) + "M)";
            videoSize.setText(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide is only resumed while AndroidLifecycleUtils.canLoadImage allows it, so a scroll event
     * arriving late cannot restart loads on a closing activity.
     */
    private void resumeRequestsIfNotDestroyed() {
        if (AndroidLifecycleUtils.canLoadImage(this)) {
            mGlide.resumeRequests();
        }
    }

    /**
     * Adjusting the height of PopupWindow based on the number of directories.
     */
    public void adjustHeight() {
        // adjustHeight can be called from the media callback, so titleAdapter may not exist yet.
        if (titleAdapter == null) {
            return;
        }
        int count = titleAdapter.getCount();
        // Clamps to COUNT_MAX, so 7 directories give 4 rows times the directory item height.
        count = count < COUNT_MAX ? count : COUNT_MAX;
        if (listPopupWindow != null) {
            listPopupWindow.setHeight(count * getResources()
                    .getDimensionPixelOffset(R.dimen.picker_item_directory_height));
        }
    }



    @BindView(R.id.video_size)
    TextView videoSize;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;

    /**
     * Builds the result for the caller. selected_pic_paths is added only for a non-empty list,
     * while is_exit_publish_page and video_path are always set. The result code is the given code,
     * not RESULT_OK: plain exits pass code, and the cover relay passes 304.
     */
    private void setResultData(ArrayList<String> images,String videoPath, boolean isExit,int code) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        if (images != null) {
            if (!images.isEmpty()) {
                bundle.putStringArrayList("selected_pic_paths", images);
            }

            bundle.putBoolean("is_exit_publish_page", isExit);
            bundle.putString("video_path", videoPath);
        }else{
            bundle.putBoolean("is_exit_publish_page", isExit);
            bundle.putString("video_path", videoPath);
        }
        data.putExtras(bundle);
        setResult(code, data);
    }

    /**
     * Sets the exit result before super handles the back key, so the result is already in place
     * when the activity closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResultData(null,null, true,code);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A camera result rebuilds the full path from MEDIA_PATH and cameraPath. A cover-screen result
     * of 304 is relayed with its paths and closes the picker; any other code from that screen
     * leaves the picker open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            Intent backIntent = new Intent();
            backIntent.putExtra("PhotoPath", new File(Constants.MEDIA_PATH, cameraPath).getPath());
            setResult(RESULT_OK, backIntent);
            finish();
            return;
        }
        switch (requestCode) {
            case 200:
                if(resultCode == 304){
                    if(data != null){
                        Bundle bundle = data.getExtras();
                        if(bundle != null)
                            setResultData(
                                    bundle.getStringArrayList("selected_pic_paths"), bundle.getString("video_path"),
                                    false,304);
                    }
                    finish();
                }
                break;
        }

    }

    /**
     * Empties each directory's path and photo lists and drops dirs before super runs, so the
     * adapters hold no photo data after destruction.
     */
    @Override
    public void onDestroy() {
        if (dirs != null) {
            for (PhotoDirectory p : dirs) {
                p.getPhotoPaths().clear();
                p.getPhotos().clear();
                p.setPhotos(null);
            }
            dirs.clear();
            dirs = null;
        }
        super.onDestroy();
    }
}
