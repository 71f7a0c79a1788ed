/*
 * Screen where a buyer writes a review for a purchased item: a star rating, text, an anonymity
 * switch, optional extra hotel ratings, and up to nine reorderable photos. The photo grid is a
 * drag adapter holding String local paths followed by an Integer drawable id that acts as the "add
 * picture" tile; the picker and the image browser both feed it through updateSelectData.
 * Publishing first checks the text length, then uploads the photos one at a time with
 * ossRecursionUpload, and posts the review with publishComment only after the last upload
 * succeeds. On success the caller gets RESULT_OK with the item position it passed in.
 */
package com.talvedor.findmacau.store.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.DragAndSwipeAdapter;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.oss.FMOSSUtils;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteCommodityCommentActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.commodity_photo_iv)
    ImageView commodityPhotoIv;
    @BindView(R.id.commodity_title_tv)
    TextView commodityTitleTv;
    @BindView(R.id.options_desc_tv)
    TextView optionsDescTv;
    @BindView(R.id.anonymity_tv)
    TextView anonymityTv;
    @BindView(R.id.satisfaction_rb)
    MaterialRatingBar satisfactionRb;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.hotel_rb_group)
    Group hotelRbGroup;

    @BindView(R.id.sanitation_rb)
    MaterialRatingBar sanitationRb;
    @BindView(R.id.sanitation_tv)
    TextView sanitationTv;
    @BindView(R.id.environment_rb)
    MaterialRatingBar environmentRb;
    @BindView(R.id.environment_tv)
    TextView environmentTv;
    @BindView(R.id.service_rb)
    MaterialRatingBar serviceRb;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.facility_rb)
    MaterialRatingBar facilityRb;
    @BindView(R.id.facility_tv)
    TextView facilityTv;

    /**
     * Counts grid items, including the add tile; once nine pictures are present the tile is
     * trimmed away.
     */
    private int mMaxSelectable = 9;
    private DragAndSwipeAdapter mDragAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * mTradeId identifies the order sent with the review; mCommodityId is used only to open the
     * detail screen.
     */
    private int mTradeId;
    private int mCommodityId;
    /**
     * Buy type 3 shows the hotel rating group and routes the info header to the hotel detail
     * screen.
     */
    private int mBuyType;
    /**
     * Echoed back in the result so the caller can update the row it launched from; -1 when the
     * caller passed none.
     */
    private int mItemPosition;
    /**
     * Remote addresses returned by each upload, in grid order; cleared before every publish
     * attempt so a failed try leaves nothing behind.
     */
    private List<String> mPicsUploadPaths = new ArrayList<>();
    private StoreService mStoreService;
    private Dialog mLoadingDialog;

    /**
     * itemPosition is boxed so callers can omit it; it is then absent from the extras and initData
     * reads it as -1.
     */
    public static void launchActivity(Context context, Integer itemPosition, int tradeId,int commodityId,int buyType,String title,String optionsDesc,String photoUrl){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (itemPosition != null){
            bundle.putInt("item_position", itemPosition);
        }
        bundle.putInt("trade_id", tradeId);
        bundle.putInt("commodity_id", commodityId);
        bundle.putInt("buy_type", buyType);
        bundle.putString("title", title);
        bundle.putString("options_desc", optionsDesc);
        bundle.putString("photo_url", photoUrl);
        intent.putExtras(bundle);
        intent.setClass(context, WriteCommodityCommentActivity.class);
        // Only an Activity can receive the result, so REQUEST_COMMODITY_REVIEW is used just in
        // that case; other contexts start the screen without any way to learn the outcome.
        if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent,BaseStatic.REQUEST_COMMODITY_REVIEW);
        } else {
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.back_iv, R.id.publish_tv,  R.id.anonymity_tv, R.id.commodity_info_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.commodity_info_root:
                // The same buy type check as in initData, so the header opens the hotel detail
                // screen exactly when the hotel ratings are shown.
                if (mBuyType == 3) {
                    HotelDetailActivity.launchActivity(this, mCommodityId, null, null, null, null);
                } else {
                    CommodityDetailActivity.launchActivity(this,mCommodityId);
                }
                break;
            case R.id.publish_tv:
                // The weighted length from calculateLength is used, so 20 ASCII characters pass,
                // and so do 10 CJK characters (10 × 2 = 20).
                long length = calculateLength(commentEt.getText().toString());
                if (length < 20){
                    RxToast.warning(getString(R.string.write_comment_tip3));
                } else {
                    // A fresh copy of the grid's paths is handed to the uploader, which consumes
                    // it by removing entries, so the adapter data itself is not touched.
                    mPicsUploadPaths.clear();
                    showLoadingDialog();
                    ossRecursionUpload(extractPicPath(mDragAdapter));
                }
                break;
            case R.id.anonymity_tv:
                // The tag holds the anonymity state as 0 or 1 and publishComment sends it
                // unchanged; a missing or non-Integer tag resets to 0.
                Object tag = anonymityTv.getTag();
                if (tag != null && tag instanceof Integer){
                    Integer integer = (Integer) tag;
                    if (integer == 1){
                        anonymityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_check_off, 0, 0, 0);
                        anonymityTv.setTag(0);
                    } else if (integer == 0){
                        anonymityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_check_on, 0, 0, 0);
                        anonymityTv.setTag(1);
                    }
                } else {
                    anonymityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_check_off, 0, 0, 0);
                    anonymityTv.setTag(0);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_commodity_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the screen opens, until the user taps the comment field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        initData();
    }

    private void initView() {
        // Anonymity starts off; the tag must be set here because publishComment reads it as the
        // value to send.
        anonymityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_check_off, 0, 0, 0);
        anonymityTv.setTag(0);
        // Each bar updates only its own caption; the hotel bars are wired even when their group is
        // hidden.
        satisfactionRb.setOnRatingChangeListener(getRatingChangeListener(satisfactionTv));
        sanitationRb.setOnRatingChangeListener(getRatingChangeListener(sanitationTv));
        environmentRb.setOnRatingChangeListener(getRatingChangeListener(environmentTv));
        serviceRb.setOnRatingChangeListener(getRatingChangeListener(serviceTv));
        facilityRb.setOnRatingChangeListener(getRatingChangeListener(facilityTv));

        initRecyclerView(recyclerview);
    }

    /**
     * Characters with codes 1 to 126 count as one and everything else counts as two. For example,
     * "Nice 好" counts 5 for "Nice " and 2 for "好", giving 7. Null or empty text returns 0.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        if(c == null || TextUtils.isEmpty(c)){
            return 0;
        }
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    /**
     * Without extras every id stays 0 and the header is left empty. The hotel group's visibility
     * set here is what publishComment later uses to pick the review type.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null){
            return;
        }
        mItemPosition = extras.getInt("item_position",-1);
        mTradeId = extras.getInt("trade_id");
        mCommodityId = extras.getInt("commodity_id");
        mBuyType = extras.getInt("buy_type");
        String title = extras.getString("title");
        String optionsDesc = extras.getString("options_desc");
        String photoUrl = extras.getString("photo_url");
        if(mBuyType == 3){
            hotelRbGroup.setVisibility(View.VISIBLE);
        } else {
            hotelRbGroup.setVisibility(View.GONE);
        }
        commodityTitleTv.setText(title);
        optionsDescTv.setText(optionsDesc);
        GlideUtil.loadDefault(this, photoUrl, commodityPhotoIv);
    }

    /**
     * Adapter data mixes two kinds of item: String paths for chosen pictures and one Integer
     * drawable id for the add tile, which is kept last. The drag callbacks, the click listener and
     * extractPicPath all rely on that layout.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        List<Object> objects = new ArrayList<>();
        int addPicRes;
        String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();
        // "cn" picks one add-tile drawable and "taiwan" the other. Any other language falls back
        // to whether the device locale is traditional Chinese.
        switch (baseUserLanguage) {
            case "cn":
                addPicRes = R.drawable.add_pic_s;
                break;
            case "taiwan":
                addPicRes = R.drawable.add_pic_t;
                break;
            default:
                addPicRes = FMAppInfoUtils.localLanguageIsTraditional() ? R.drawable.add_pic_t :R.drawable.add_pic_s;
                break;
        }
        objects.add(addPicRes);
        mDragAdapter = new DragAndSwipeAdapter(objects){
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The add tile is an icon shown centered inside the cell, while photos are cropped
                // to fill it.
                super.convert(helper, item);
                ImageView imageView = helper.getView(R.id.iv);
                if (item instanceof Integer){
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        };
        mDragAdapter.bindToRecyclerView(recyclerView);

        ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(mDragAdapter){
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (viewHolder == null){
                    return;
                }
                if (viewHolder.itemView == null){
                    return;
                }
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setScaleX(1.2f);
                    viewHolder.itemView.setScaleY(1.2f);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (viewHolder == null){
                    return;
                }
                if (viewHolder.itemView == null){
                    return;
                }
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
            }

            @Override
            public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
                int adapterPosition = target.getAdapterPosition();
                int size = mDragAdapter.getData().size();
                if (size < mMaxSelectable && size - 1 == adapterPosition ){//当前图片为9张以下，拖动过程中不能移动到图片的最后一项（添加按钮项）
                    return;
                } else if (size >= mMaxSelectable){//当前最大图片，拖动过程中不能移动到最后一项（图片最大标识）
                    size--;
                    if (size == adapterPosition){
                        Object item = mDragAdapter.getData().get(size);
                        if (item != null && item instanceof Integer){
                            return;
                        }
                    }
                }
                super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
            }

        };
        mItemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback){
            @Override
            public void startDrag(RecyclerView.ViewHolder viewHolder) {
                int adapterPosition = viewHolder.getAdapterPosition();
                int size = mDragAdapter.getData().size();
                if (size < mMaxSelectable && size - 1 == adapterPosition ){//当前图片为9张以下，添加按钮项不能拖动
                    return;
                } else if (size >= mMaxSelectable){//当前最大图片，最后一项（图片最大标识）不能拖动
                    size--;
                    if (size == adapterPosition){
                        Object item = mDragAdapter.getData().get(size);
                        if (item != null && item instanceof Integer){
                            return;
                        }
                    }
                }
                super.startDrag(viewHolder);
            }
        };
        dragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mDragAdapter.enableDragItem(mItemTouchHelper);
        // Because the add tile is always last, a photo's adapter position equals its index in the
        // list built by extractPicPath, so the browser opens on the tapped image.
        mDragAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = mDragAdapter.getItem(position);
            if (item == null){
                return;
            }
            if (item instanceof  Integer){//点击添加图片项
                openImageSelector();
            } else if (item instanceof String){
                ImageDetailBrowseActivity.launchActivity(this, position, extractPicPath(mDragAdapter), null);
            }
        });

        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Three columns; nested scrolling is disabled on the grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        int gapColor = ContextCompat.getColor(this, R.color.background);
        // Each cell gets a width-5 line in the background color on all four sides, which leaves
        // visible gaps between the photos.
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this) {
            @Override
            public Divider getDivider(int itemPosition) {
                DividerBuilder dividerBuilder = new DividerBuilder();
                dividerBuilder.setTopSideLine(true, gapColor,5,0,0);
                dividerBuilder.setBottomSideLine(true,gapColor,5,0,0);
                dividerBuilder.setLeftSideLine(true,gapColor,5,0,0);
                dividerBuilder.setRightSideLine(true,gapColor,5,0,0);
                return dividerBuilder.create();
            }
        });
    }

    /**
     * The rating is truncated, so 3.5 stars shows the three-star text. A score of 0 leaves the
     * caption unchanged.
     */
    private MaterialRatingBar.OnRatingChangeListener getRatingChangeListener(TextView textView) {
        return (ratingBar, rating) -> {
            int score = (int) rating;
            switch (score) {
                case 5:
                    textView.setText(R.string.rating_tip_five);
                    break;
                case 4:
                    textView.setText(R.string.rating_tip_four);
                    break;
                case 3:
                    textView.setText(R.string.rating_tip_three);
                    break;
                case 2:
                    textView.setText(R.string.rating_tip_two);
                    break;
                case 1:
                    textView.setText(R.string.rating_tip_one);
                    break;
            }
        };
    }


    /**
     * The storage permissions are needed before the gallery opens. If they are missing, a tip
     * dialog stays up during the system request and is dismissed whatever the answer; a denial
     * shows the rationale dialog instead of the picker.
     */
    private void openImageSelector() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            selectPic();
        } else {
            AlertDialog alertDialog = DialogUtil.permissionTipDialog(WriteCommodityCommentActivity.this, getString(R.string.permissions_tips1));
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                alertDialog.dismiss();
                if (aBoolean) {
                    selectPic();
                } else {
                    DialogUtil.permissionDialog(WriteCommodityCommentActivity.this, getString(R.string.permission_read_write_storge_rationale));
                }
            });
        }
    }

    /**
     * The picker allows up to nine images per pass no matter how many are already in the grid;
     * updateSelectData trims the overflow afterwards. Compression is on, so the result handler
     * reads compressed paths.
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(false)
                .isGif(true)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * With newUpdate the grid is rebuilt from scratch as just the add tile, and the list then
     * replaces the old pictures; otherwise the paths are appended. Each path is inserted before
     * the last item, which is assumed to be the add tile. For example, with 2 photos present and 8
     * chosen, the list reaches 11 items. The loop then drops the add tile and then the last
     * inserted photo, leaving 9.
     */
    private void updateSelectData(ArrayList<String> imagePaths,boolean newUpdate) {
        if (newUpdate){
            mDragAdapter.setNewData(null);
            int addPicRes;
            String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();
            switch (baseUserLanguage) {
                case "cn":
                    addPicRes = R.drawable.add_pic_s;
                    break;
                case "taiwan":
                    addPicRes = R.drawable.add_pic_t;
                    break;
                default:
                    addPicRes = FMAppInfoUtils.localLanguageIsTraditional() ? R.drawable.add_pic_t :R.drawable.add_pic_s;
                    break;
            }
            mDragAdapter.addData(addPicRes);
        }
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                mDragAdapter.addData(mDragAdapter.getData().size() - 1, path);
            }
        }
        while (mDragAdapter.getData().size() > mMaxSelectable) {
            mDragAdapter.remove(mDragAdapter.getData().size() - 1);
        }
    }

    /**
     * Returns a new list holding only the String entries, in grid order. The Integer add tile and
     * any nulls are skipped, and an empty or null adapter yields an empty list.
     */
    public ArrayList<String> extractPicPath(DragAndSwipeAdapter dragAndSwipeAdapter) {
        ArrayList<String> picPaths = new ArrayList<>();
        if (dragAndSwipeAdapter == null){
            return picPaths;
        }
        List<Object> data = dragAndSwipeAdapter.getData();
        if (data != null && !data.isEmpty()){
            for (Object obj : data){
                if (obj == null){
                    continue;
                }
                if (obj instanceof String){
                    picPaths.add((String) obj);
                }
            }
            return picPaths;
        }
        return picPaths;
    }



    /**
     * Uploads the head of the list, removes it on success, and calls itself again from the success
     * callback, so uploads run strictly one after another. The remote addresses in
     * mPicsUploadPaths therefore keep grid order. An empty list, including when there were no
     * pictures at all, goes straight to publishComment.
     */
    private void ossRecursionUpload(List<String> picPaths){
        if (picPaths == null || picPaths.size() <= 0){//图片全部上传完毕了
            publishComment();
            return;
        }
        String localPath = picPaths.get(0);
        // Empty or null paths, such as a missing compressed path, are dropped silently so they do
        // not block the chain.
        if (TextUtils.isEmpty(localPath)){//如果本地图片地址不存在，将其移除
            picPaths.remove(0);
            ossRecursionUpload(picPaths);
            return;
        } else {
            File file = new File(localPath);
            if (!file.exists()){//如果文件不存在，将其移除
                picPaths.remove(0);
                ossRecursionUpload(picPaths);
                return;
            }
            // Photos go under the "app/commodity_reviews" folder of the upload service; the
            // subscription is registered with mRxManager.
            mRxManager.add(FMOSSUtils.uploadFile(this, localPath, null, "app/commodity_reviews")
                    .compose(RxHelper.rxSchedulerHelper()).subscribe(new ResponseSubscriber<String>() {
                @Override
                protected void resonpseOnNext(String s) {
                    Log.d("商品评论上传图片","上传地址: " + s);
                    mPicsUploadPaths.add(s);
                    picPaths.remove(0);
                    ossRecursionUpload(picPaths);
                }

                @Override
                protected void resonpseOnError(int code, String message) {
                    RxToast.warning(message);
                    dismissLoadingDialog();
                }
            }));
        }
    }

    /**
     * The review type sent is 2 when the hotel group is visible (buy type 3) and 1 otherwise. The
     * four hotel scores stay 0 for non-hotel items. Every rating is truncated to an int.
     */
    private void publishComment() {
        int buyType = 1;
        int clean = 0;
        int comfort = 0;
        int service = 0;
        int facility = 0;
        int satisfactionNum = (int) satisfactionRb.getRating();
        if (hotelRbGroup.getVisibility() == View.VISIBLE){
            buyType = 2;
            clean = (int) sanitationRb.getRating();
            comfort = (int) environmentRb.getRating();
            service = (int) serviceRb.getRating();
            facility = (int) facilityRb.getRating();
        }
        String content = commentEt.getText().toString();
        int isAnonymous = 0;
        Object tag = anonymityTv.getTag();
        if (tag != null && tag instanceof Integer){
            Integer o = (Integer) tag;
            isAnonymous = o;
        }
        // The service object is created lazily on the first publish and reused for any retry.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        mRxManager.add(mStoreService.postCommodityReview(buyType, mTradeId, clean, satisfactionNum, comfort, service, facility, content,isAnonymous, mPicsUploadPaths)
                .subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object o) {
                // The result carries a completion flag and the original item position so the
                // launching list can mark that row as reviewed.
                Intent intent = new Intent();
                intent.putExtra("is_review_complete",true);
                intent.putExtra("item_position",mItemPosition);
                setResult(Activity.RESULT_OK,intent);
                RxToast.warning(getString(R.string.review_post_success_tip));
                dismissLoadingDialog();
                finish();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
                dismissLoadingDialog();
            }
        }));
    }


    /**
     * The dialog is built once and reused, and it is shown only if not already visible. Every
     * success or failure path in the upload and post chain calls dismissLoadingDialog.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null){
            mLoadingDialog = DialogUtil.creatLoadingDialog(this,R.drawable.dialog_loading,null);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the current grid. Results from the image browser replace
        // the whole list, because the user may have deleted pictures there.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePaths = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Only the compressed copy's path is kept; an empty value is skipped later by the
                // uploader.
                String picPath = localMedia.getCompressPath();
                imagePaths.add(picPath);
            }
            updateSelectData(imagePaths,false);
        } else if (requestCode == ImageDetailBrowseActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                updateSelectData(data.getStringArrayListExtra("imageList"),true);
            }
        }
    }
}
