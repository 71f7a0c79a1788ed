/*
 * Screen for composing and posting a novelty. init creates the presenter with the mime type from
 * the launch intent. It sets up a three-column drag grid whose list mixes picture paths (Strings)
 * with one Integer drawable id that acts as the add button. It then either asks the presenter for
 * the chooser or restores the saved media and location. Picked media come back through
 * onActivityResult and are merged by updatePicData or updateVideoData, and mVideoPath decides
 * which mode the grid is in. publish hands the upload list to the presenter, and search fragments
 * deliver labels and references through referenceResult.
 */
package com.talvedor.findmacau.novelty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.DragAndSwipeAdapter;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.novelty.contract.PublishNoveltyContract;
import com.talvedor.findmacau.novelty.presenter.PublishNoveltyPresenter;
import com.talvedor.findmacau.shortvideo.PhotoPickerActivity;
import com.talvedor.findmacau.store.activity.ImageDetailBrowseActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.widget.richedittext.RichParserManager;
import com.talvedor.findmacau.widget.richedittext.strategy.ExtraDataRichParser;
import com.talvedor.fmcore.LanguageConfig;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜事-发布页
 * Opens with the type chooser (take a picture, photo album, video album). The picked pictures, or
 * one video with its cover, fill a drag-to-reorder grid; text may carry labels and references as
 * rich items, and a location may be attached. Publish uploads the media, then posts.
 */
public class PublishNoveltyActivity extends BaseActivity implements PublishNoveltyContract.View {

    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.pic_rlv)
    RecyclerView picRlv;
    @BindView(R.id.location_tv)
    TextView locationTv;

    /** Request code of the pictures added from the grid's add button. */
    private static final int REQUEST_CODE_ADD_PIC = PictureConfig.CHOOSE_REQUEST;
    /** Request code SelectCoverActivity is started with from the grid's cover button. */
    private static final int REQUEST_CODE_SELECT_COVER = 200;
    /** Result code the video picker and the cover screens answer with on a choice. */
    private static final int RESULT_CODE_VIDEO_SELECTED = 304;

    /**
     * Cap on grid entries. selectPic counts only pictures against it, while updatePicData counts
     * every entry, the add button included.
     */
    private int mMaxSelectable = 9;
    private PublishNoveltyContract.Presenter mPresenter;
    /**
     * Holds picture paths as Strings and, while pictures may be added, one Integer drawable id for
     * the add button.
     */
    private DragAndSwipeAdapter mDragAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /** Set while a video is chosen; the grid then holds its cover only. */
    private String mVideoPath;
    /**
     * Shown in location_tv and posted with the novelty; null while no location is set.
     */
    private String mLocationName;

    /**
     * @param mimeType PictureMimeType of the novelty; passed on to the presenter
     */
    public static void launchActivity(Context context, int mimeType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("mime_type", mimeType);
        intent.putExtras(bundle);
        intent.setClass(context, PublishNoveltyActivity.class);
        // A non-activity context has no task to start into, so NEW_TASK is required to start an
        // activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_novelty;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Falls back to the image type when the intent carries no mime_type.
        int mimeType = getIntent().getIntExtra("mime_type", PictureMimeType.ofImage());
        mPresenter = new PublishNoveltyPresenter(this, mimeType);
        // Attached before the grid or dialog work below, since every later step calls into the
        // presenter.
        mPresenter.attchView(this);
        initRecyclerView(picRlv);
        // Shows the add-location prompt and clears mLocationName until a restore or a choice sets
        // it.
        updateLocationText(null);
        // The chooser opens once; a recreated screen keeps what was picked.
        if (savedInstanceState == null) {
            mPresenter.showChooseDialog();
        } else {
            String videoPath = savedInstanceState.getString("saved_video_path");
            ArrayList<String> picPaths = savedInstanceState.getStringArrayList("saved_pic_paths");
            if (!TextUtils.isEmpty(videoPath)) {
                // With a saved video, the saved path list is passed on as the cover list, so the
                // grid comes back in video mode.
                updateVideoData(videoPath, picPaths);
            } else {
                // Rebuilds the grid from scratch with replace set, so the add button is appended
                // back after the restored pictures.
                updatePicData(picPaths, true);
            }
            mPresenter.restoreLocation(savedInstanceState);
            updateLocationText(savedInstanceState.getString("saved_location_name"));
        }
    }

    @OnClick({R.id.back_iv, R.id.publish_tv, R.id.label_tv, R.id.reference_tv, R.id.location_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.publish_tv:
                publish();
                break;
            case R.id.location_tv:
                // The number tells the presenter which search fragment to open: 1 for the location
                // row, 2 for label, 3 for reference.
                mPresenter.loadFragment(1);
                break;
            case R.id.label_tv:
                mPresenter.loadFragment(2);
                break;
            case R.id.reference_tv:
                mPresenter.loadFragment(3);
                break;
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // The grid starts with only the add button; its Integer type is how every check in this
        // class tells it apart from picture paths.
        List<Object> objects = new ArrayList<>();
        objects.add(getAddPicRes());
        mDragAdapter = new DragAndSwipeAdapter(objects) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                super.convert(helper, item);
                ImageView imageView = helper.getView(R.id.iv);
                // The add button icon is drawn whole, while pictures are cropped to fill the cell.
                if (item instanceof Integer) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        };
        mDragAdapter.setActivity(this);
        mDragAdapter.bindToRecyclerView(recyclerView);

        ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(mDragAdapter) {
            @Override
            public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
                // No picture may be moved onto the add button, which stays last.
                if (isAddItem(target.getAdapterPosition())) {
                    return;
                }
                super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
            }
        };
        mItemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback) {
            @Override
            public void startDrag(RecyclerView.ViewHolder viewHolder) {
                // A long press on the add button starts no drag, so it can never leave the last
                // slot.
                if (isAddItem(viewHolder.getAdapterPosition())) {
                    return;
                }
                super.startDrag(viewHolder);
            }
        };
        dragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mDragAdapter.enableDragItem(mItemTouchHelper);
        // The adapter starts drags through this helper, which is why the startDrag override above
        // takes effect.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mDragAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem gives null for a position outside the data, so a stale click does nothing.
            Object item = mDragAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item instanceof Integer) {
                // The presenter decides whether to go ahead: onYes opens the gallery, and onNo
                // leaves the grid as it is.
                mPresenter.openPicSelectPage(new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        selectPic();
                    }

                    @Override
                    public void onNo() {
                    }
                });
            } else if (item instanceof String && TextUtils.isEmpty(mVideoPath)) {
                // Opens the browser only in picture mode; in video mode a tap on the cover does
                // nothing here. Because the add button is last, the clicked position equals the
                // picture's index in the extracted paths.
                ImageDetailBrowseActivity.launchActivity(this, position, mPresenter.extractPicPath(mDragAdapter), null);
            }
        });

        // Nested scrolling is off so the grid moves with the surrounding page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Bounds are checked because callers may pass -1, for example size() - 1 on an empty list.
     */
    private boolean isAddItem(int position) {
        List<Object> data = mDragAdapter.getData();
        return position >= 0 && position < data.size() && data.get(position) instanceof Integer;
    }

    private int getAddPicRes() {
        // The add icon follows the app language: cn gives the _s drawable and taiwan the _t
        // drawable. Any other value falls back to whether the device locale is traditional.
        String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();
        switch (baseUserLanguage) {
            case "cn":
                return R.drawable.add_pic_s;
            case "taiwan":
                return R.drawable.add_pic_t;
            default:
                return FMAppInfoUtils.localLanguageIsTraditional() ? R.drawable.add_pic_t : R.drawable.add_pic_s;
        }
    }

    private void selectPic() {
        // For example, 3 pictures in the grid leave 9 - 3 = 6 to pick; at 9 or more the gallery is
        // not opened at all.
        int selectable = mMaxSelectable - mPresenter.extractPicPath(mDragAdapter).size();
        if (selectable <= 0) {
            return;
        }
        // The result returns in onActivityResult under REQUEST_CODE_ADD_PIC, where compressed
        // paths are preferred.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectable)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .isGif(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(REQUEST_CODE_ADD_PIC);
    }

    /**
     * Pictures replace a chosen video; with replace set the grid is refilled from paths alone.
     */
    private void updatePicData(List<String> paths, boolean replace) {
        // Either condition clears the grid down to the add button and leaves video mode, so
        // pictures and a video never share the grid.
        if (replace || !TextUtils.isEmpty(mVideoPath)) {
            mVideoPath = null;
            mDragAdapter.setVideoPath(null);
            mDragAdapter.setNewData(null);
            mDragAdapter.addData(getAddPicRes());
        }
        if (paths != null) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // Each path goes in just before the add button, which stays last while shown.
                int index = isAddItem(mDragAdapter.getData().size() - 1) ? mDragAdapter.getData().size() - 1 : mDragAdapter.getData().size();
                mDragAdapter.addData(index, path);
            }
        }
        // Past the limit the add button goes first, then the newest pictures.
        while (mDragAdapter.getData().size() > mMaxSelectable) {
            mDragAdapter.remove(mDragAdapter.getData().size() - 1);
        }
    }

    /**
     * A video is posted alone: the grid shows its cover with the cover button, and no add button.
     */
    private void updateVideoData(String videoPath, List<String> coverPaths) {
        // Setting this switches clicks, hasMedia, publish and saved state into video mode.
        mVideoPath = videoPath;
        mDragAdapter.setVideoPath(videoPath);
        // Clearing also removes the add button, so nothing can be added beside the video.
        mDragAdapter.setNewData(null);
        if (coverPaths != null && !coverPaths.isEmpty()) {
            // Only the first path becomes the cover; an empty or null list leaves the grid empty.
            mDragAdapter.addData(coverPaths.get(0));
        }
    }

    private boolean hasMedia() {
        // Used when a picker reports that the user backed out: the screen only closes if nothing
        // was picked before.
        return !TextUtils.isEmpty(mVideoPath) || !mPresenter.extractPicPath(mDragAdapter).isEmpty();
    }

    private void publish() {
        String text = contentEt.getText().toString();
        ArrayList<String> picPaths = mPresenter.extractPicPath(mDragAdapter);
        // A post needs non-whitespace text or some media; text of spaces alone with no media is
        // refused.
        if (TextUtils.isEmpty(text.trim()) && picPaths.isEmpty() && TextUtils.isEmpty(mVideoPath)) {
            RxToast.warning(getString(R.string.publish_novelty_empty_tip));
            return;
        }
        boolean isVideo = !TextUtils.isEmpty(mVideoPath);
        List<String> uploadPaths = new ArrayList<>();
        // A video goes up first and its cover last, the order the presenter expects.
        if (isVideo) {
            uploadPaths.add(mVideoPath);
        }
        // In video mode the extracted paths are the cover, so the list ends with it.
        uploadPaths.addAll(picPaths);
        mPresenter.showLoadingDialog(true);
        // Text-only posts also reach this call, with an empty path list.
        mPresenter.ossRecursionUpload(uploadPaths, true, isVideo);
    }

    @Override
    public void updateLocationText(String locationText) {
        // Stored even when empty, so postNovelty and onSaveInstanceState send exactly what the row
        // shows.
        mLocationName = locationText;
        if (TextUtils.isEmpty(locationText)) {
            locationTv.setText(R.string.publish_novelty_add_location);
        } else {
            locationTv.setText(locationText);
        }
    }

    /**
     * Every upload is done: posts the text in server form, its tags and the location name.
     */
    @Override
    public void postNovelty() {
        // A copy, so tag parsing and string conversion work on a snapshot rather than the live
        // editor text.
        SpannableStringBuilder richText = new SpannableStringBuilder(contentEt.getText());
        // Tags come from the same copy that becomes the server string, so both describe the same
        // text.
        List<NoveltyTagDto> tags = mPresenter.parseRichText(richText);
        String content = RichParserManager.getManager().parseSpannable2Str(richText);
        mPresenter.postNovelty(content, mLocationName, tags);
    }

    /**
     * A label or reference chosen in the search fragments goes into the text as a rich item at
     * the cursor; an empty bundle is a cancel.
     */
    @Override
    public void referenceResult(Bundle data) {
        if (data == null) {
            return;
        }
        String name;
        JsonObject extra = new JsonObject();
        NoveltyLabelDto labelDto = data.getParcelable("noveltyLabelDto");
        KeywordsSearchDto keywordsSearchDto = data.getParcelable("keywordsSearchDto");
        if (labelDto != null) {
            name = labelDto.getName();
            // A label is recorded with source type 5 and its tag id; search results carry their
            // own source type and id.
            extra.addProperty("source_type", 5);
            extra.addProperty("source_id", labelDto.getNovelty_tag_id());
        } else if (keywordsSearchDto != null) {
            name = keywordsSearchDto.getTitle();
            extra.addProperty("source_type", keywordsSearchDto.getSource_type());
            extra.addProperty("source_id", keywordsSearchDto.getSource_id());
            // content_url is added only when present, so the item holds no empty url key.
            if (!TextUtils.isEmpty(keywordsSearchDto.getContent_url())) {
                extra.addProperty("content_url", keywordsSearchDto.getContent_url());
            }
        } else {
            // A bundle with neither a label nor a search result is treated as cancelled.
            return;
        }
        // A nameless choice is dropped rather than inserted as an empty item.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Characters that delimit a rich item can't stand in its name.
        name = name.replaceAll("[#\\[\\]]", "");
        String json = extra.toString();
        // Drops the JSON's outer braces. For example, name Cafe with extra
        // {"source_type":5,"source_id":7} gives #Cafe["source_type":5,"source_id":7]#.
        String item = "#" + name + "[" + json.substring(1, json.length() - 1) + "]#";
        SpannableStringBuilder spannable = new ExtraDataRichParser(this).parseStr2Spannable(this, item);
        Editable editable = contentEt.getText();
        // Selection is -1 when there is no cursor, so it is clamped to 0. min and max below handle
        // a selection made backwards.
        int start = Math.max(contentEt.getSelectionStart(), 0);
        int end = Math.max(contentEt.getSelectionEnd(), 0);
        // With no selection this inserts at the cursor; otherwise the selected text is
        // overwritten.
        editable.replace(Math.min(start, end), Math.max(start, end), spannable);
    }

    @Override
    public void onBackPressedSupport() {
        // A search fragment on top closes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker may return no intent, so extras can be null and each case checks before
        // reading.
        Bundle extras = data != null ? data.getExtras() : null;
        switch (requestCode) {
            case PicSelectedActivity.REQUEST_CODE:
            case TakePictureActivity.REQUEST_CODE:
                // Camera and picture picker results count only on RESULT_OK; their pictures are
                // appended, not replacing the grid.
                if (resultCode != RESULT_OK || extras == null) {
                    return;
                }
                ArrayList<String> paths = extras.getStringArrayList("selected_pic_paths");
                if (paths != null && !paths.isEmpty()) {
                    updatePicData(paths, false);
                } else if (extras.getBoolean("is_exit_publish_page") && !hasMedia()) {
                    finish();
                }
                break;
            case PhotoPickerActivity.REQUEST_CODE:
            case REQUEST_CODE_SELECT_COVER:
                if (extras == null) {
                    return;
                }
                // Any non-empty video_path switches to video mode, replacing pictures or an
                // earlier video; the list sent with it becomes the cover.
                if (resultCode == RESULT_CODE_VIDEO_SELECTED && !TextUtils.isEmpty(extras.getString("video_path"))) {
                    updateVideoData(extras.getString("video_path"), extras.getStringArrayList("selected_pic_paths"));
                } else if (requestCode == PhotoPickerActivity.REQUEST_CODE
                        && extras.getBoolean("is_exit_publish_page") && !hasMedia()) {
                    // Only the photo picker can close the screen; backing out of the cover screen
                    // keeps the current video.
                    finish();
                }
                break;
            case REQUEST_CODE_ADD_PIC:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths = new ArrayList<>();
                    for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                        // Compressed output is preferred so that the smaller file is uploaded.
                        imagePaths.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                    }
                    updatePicData(imagePaths, false);
                }
                break;
            case ImageDetailBrowseActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The returned list is taken as the full set of pictures, so the grid is
                    // rebuilt rather than merged.
                    updatePicData(data.getStringArrayListExtra("imageList"), true);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either may still be null if init has not run; the video path and location name are saved
        // regardless.
        if (mDragAdapter != null && mPresenter != null) {
            outState.putStringArrayList("saved_pic_paths", mPresenter.extractPicPath(mDragAdapter));
            mPresenter.saveLocation(outState);
        }
        // A null path restores into picture mode in init.
        outState.putString("saved_video_path", mVideoPath);
        outState.putString("saved_location_name", mLocationName);
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if init never ran; otherwise it is detached before the activity
        // finishes destroying.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
