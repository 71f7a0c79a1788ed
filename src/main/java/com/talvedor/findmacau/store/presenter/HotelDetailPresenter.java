/*
 * Drives a hotel detail screen for an attached view. It fetches hotel detail, extra detail,
 * reviews and coupons through StoreService and CouponService and reports each result or error back
 * to the view. It also builds the date picker, the room and rate-plan list, the image banners, the
 * label and notice views, the coupon and room-detail dialogs, the share flow and the online-pay
 * popup. The chosen date range and the loaded hotel detail are kept in fields that later calls
 * reuse: the ISO check-in and check-out times go into detail requests and booking launches, and
 * the stored detail feeds the rate-plan dialog. Values for the calling screen build up in one
 * Intent and are returned by setResult.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.ExpandableAdapter;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.HotelExtraDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.RatePlanBean;
import com.talvedor.findmacau.data.remote.dto.RoomTypeBean;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.store.activity.HotelPayActivity;
import com.talvedor.findmacau.store.contract.HotelDetailContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.ShadowDrawable;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateChooseDialog;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateOnClickListener;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.popwindow.EasyPopup;
import com.talvedor.fmcore.helper.RxManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Every view-building method creates its widgets with mActivity as the context, so one instance
 * serves one activity from construction until detachView.
 */
public class HotelDetailPresenter implements HotelDetailContract.Presenter {

    /**
     * The activity used for every view, dialog, string and launch here; detachView sets it to
     * null.
     */
    private Activity mActivity;
    private RxManager mRxManager;
    private StoreService mStoreService;
    private CouponService mCouponService;
    /**
     * 选择入住时间日期弹框
     */

    HotelDateChooseDialog mDateDialog;

    /**
     * Receives all request results. It is null before attchView and after detachView, and each
     * network callback checks it before reporting.
     */
    private HotelDetailContract.View mView;
    /**
     * 优惠券列表适配器
     */
    private CouponAdater mCouponAdater;

    /**
     * 选择的日期开始、结束位置
     */
    private int mStartGroup = -1;
    /**
     * A value of -1 in any of the four positions means no range is known, and the dialog then
     * opens on its default selection instead of setRange.
     */
    private int mEndGroup = -1;
    private int mStartChild = -1;
    private int mEndChild = -1;

    /**
     * 分享对话框
     */
    private Dialog mShareDialog;
    /**
     * 入住离开ISO时间
     */
    private String mCheckInIsoTime;
    /**
     * Both times are null until the date dialog reports a selection. getHotelDetail and both
     * booking launches pass them as they are at that moment.
     */
    private String mCheckOutIsoTime;
    /**
     * 线上支付popwindow弹框
     */
    private EasyPopup onlinePayPop;
    /**
     * 商品优惠券弹框
     */
    private Dialog mCommodityCouponDialog;
    /**
     * The last hotel detail returned by getHotelDetail. A tap on a rate plan row passes it to the
     * room detail dialog.
     */
    private PhpHotelDetailDto mPhpHotelDetailDto;
    /**
     * 房型套餐详细信息弹框
     */
    private Dialog mHotelRoomDetailDialog;
    /**
     * startActivityForResult：携带数据
     */
    private Intent mResultIntent;


    /**
     * The injector supplies the hosting activity. The RxManager and both services are created here
     * rather than injected, so each presenter has its own set.
     */
    @Inject
    public HotelDetailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        mStoreService = new StoreService();
        mCouponService = new CouponService();
    }

    /**
     * Every request callback reports to the view stored here. Until this is called, results are
     * dropped by the mView null checks.
     */
    @Override
    public void attchView(@NonNull HotelDetailContract.View view) {
        mView = view;

    }

    /**
     * Ends this instance's use. The view is dropped so late responses stop at the null checks, and
     * the RxManager that every request subscription was added to is cleared before all references
     * are released. Methods that touch the activity or a service are not meant to run after this.
     */
    @Override
    public void detachView() {
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        mStoreService = null;
        mCouponService = null;
    }

    /**
     * Creates the date dialog, wires its selection listener and decides which range it opens with.
     * The positions passed in are stored first; a non-blank startDate then overrides them with the
     * positions the dialog finds for startDate and endDate. This must run before
     * showHotelDateChooseDialog, which uses mDateDialog without a null check.
     */
    @Override
    public void initHotelDateChooseDialog(int startGroup, int startChild, int endGroup, int endChild, String startDate, String endDate, HotelDateOnClickListener dateOnClickListener) {

        // 为本地属性赋值，添加到Dialog中去设置日期范围
        mStartGroup = startGroup;
        mStartChild = startChild;
        mEndGroup = endGroup;
        mEndChild = endChild;

        // The dialog is created once and reused, so a second call only rebinds the listener and
        // the range.
        if (mDateDialog == null) {
            mDateDialog = new HotelDateChooseDialog(mActivity);
        }

        // The listener gets the dialog's group list plus start and end indexes; group indexes the
        // outer list and child indexes the day inside that group.
        mDateDialog.setDateOnClickListener((listGroup, groupStart, childStart, groupEnd, childEnd) -> {

            // 日期完成选择之后
            String startTime = listGroup.get(groupStart).getList().get(childStart).getDate();
            String endTime = listGroup.get(groupEnd).getList().get(childEnd).getDate();
            // The picked days are read from the dialog's own list, normalized by formatDate to
            // yyyy-MM-dd, and then converted to the pattern with a literal T and Z that the detail
            // request and the payment screen receive.
            startTime = HotelDateChooseDialog.formatDate(startTime);
            endTime = HotelDateChooseDialog.formatDate(endTime);

            mCheckInIsoTime = TimeUtils.getNewTime(startTime, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mCheckOutIsoTime = TimeUtils.getNewTime(endTime, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            // The positions are stored so that the next showHotelDateChooseDialog reopens on this
            // range instead of the default.
            this.mStartGroup = groupStart; // 在集合中开始位置
            this.mStartChild = childStart; // 在集合中开始位置
            this.mEndGroup = groupEnd; // 在集合中结束位置
            this.mEndChild = childEnd; // 在集合中结束位置

            // The four indexes are also written into the result Intent, so the calling screen
            // receives the same range when setResult runs.
            setResultData("start_group", this.mStartGroup);
            setResultData("start_child", this.mStartChild);
            setResultData("end_group", this.mEndGroup);
            setResultData("end_child", this.mEndChild);

            // The caller's listener runs only after the fields are updated, so a getHotelDetail
            // issued from it already sends the new times.
            if (dateOnClickListener != null) {
                dateOnClickListener.getDate(listGroup, groupStart, childStart, groupEnd, childEnd);
            }

            // 为了体验，在选择完成之后，等1秒关闭dialog
            if (mDateDialog.isShowing()) {
                // The dismiss is scheduled on a TimerTask 1000 ms later, which leaves the picked
                // range visible for a moment. Nothing is scheduled when the dialog is already
                // closed.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mDateDialog.dismiss();
                    }
                }, 1000);
            }


        });

        if (!StringUtils.isTrimEmpty(startDate)) {
            // The returned array is read in the order startGroup, startChild, endGroup, endChild.
            // With a blank startDate the positions passed as arguments are kept.
            int[] position = mDateDialog.getSelectedDatePosition(startDate, endDate);
            mStartGroup = position[0];
            mStartChild = position[1];
            mEndGroup = position[2];
            mEndChild = position[3];
        }

        // 接收选中日期范围的参数
        if (mStartChild == -1 || mStartGroup == -1 || mEndGroup == -1 || mEndChild == -1) {
            // 四个参数只要存在无效的，就让它走默认选择
            mDateDialog.setDefaultSelect();
        } else {
            // 设置日期选择范围
            mDateDialog.setRange(mStartGroup, mStartChild, mEndGroup, mEndChild);
        }

        // 设置日期选择回调
        mDateDialog.setSelectCallBack();
    }

    /**
     * Sets up the expandable room list, where room types are parent rows and rate plans are their
     * children. The adapter starts empty and shows the room_type_infos_null_tip text until rows
     * are supplied. hotelId and dateTv are captured for the booking action, and the date text is
     * read at tap time rather than here.
     */
    @Override
    public void initRoomRecyclerView(RecyclerView recyclerView, final TextView dateTv, final int hotelId) {
        ArrayList<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        final ExpandableAdapter multipleItemQuickAdapter = new ExpandableAdapter(multiItemEntityList);

        TextView emptyView = new TextView(mActivity);
        String emptyText = mActivity.getString(R.string.room_type_infos_null_tip);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 20dp side padding keeps the empty tip off the edges, and MATCH_PARENT lets
        // CENTER_VERTICAL place it in the middle of the list area.
        emptyView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
        emptyView.setGravity(Gravity.CENTER_VERTICAL);
        emptyView.setText(emptyText);
        emptyView.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        multipleItemQuickAdapter.setEmptyView(emptyView);

        multipleItemQuickAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The row type decides the action: room rows toggle open or closed, rate plan rows
            // open the detail dialog, and any other type is ignored.
            int type = adapter.getItemViewType(position);

            // 房间套餐
            if (type == ExpandableAdapter.HOTEL_ROOM_TYPE) {

                RoomTypeBean item = (RoomTypeBean) multipleItemQuickAdapter.getData().get(position);
                // A room type without rate plans has nothing to expand, so the tap is ignored.
                if (!item.hasSubItem()) {
                    return;
                }
                ImageView foldImageView = view.findViewById(R.id.fold_iv);
                if (item.hasSubItem()) {
                    // The fold icon is swapped by hand to match the new state: unfold after
                    // collapsing, fold after expanding.
                    if (item.isExpanded()) {
                        multipleItemQuickAdapter.collapse(position);
                        foldImageView.setImageResource(R.drawable.unfold);
                    } else {
                        multipleItemQuickAdapter.expand(position);
                        foldImageView.setImageResource(R.drawable.fold);
                    }
                }
            }
            // 套餐产品
            else if (type == ExpandableAdapter.HOTEL_RATE_PLAN) {
                RatePlanBean plan = (RatePlanBean) multipleItemQuickAdapter.getData().get(position);
                if (plan == null) {
                    return;
                }
                // getParentPosition finds the room type row that owns this plan in the flat
                // adapter list. That row supplies the room data shown beside the plan.
                int parentPosition = multipleItemQuickAdapter.getParentPosition(plan);

                RoomTypeBean parent = (RoomTypeBean) multipleItemQuickAdapter.getData().get(parentPosition);
                // Uses the detail stored by the last successful getHotelDetail; until one has
                // arrived, mPhpHotelDetailDto is null.
                showHotelRoomDetailDialog(mPhpHotelDetailDto, parent, plan);

                FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyHotelDetailRoomPlanDetail");
            }
        });

        // Only child clicks on rate plan rows are handled, and reserve_tv is the only child id
        // acted on.
        multipleItemQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int type = adapter.getItemViewType(position);

            // 只处理套餐产品的预订点击
            if (type != ExpandableAdapter.HOTEL_RATE_PLAN) {
                return;
            }
            switch (view.getId()) {
                case R.id.reserve_tv:
                    // The booking is handed to SingleCall along with a LoginValid check, so
                    // whether the action runs depends on that check and not on the click alone.
                    SingleCall.getInstance()
                            .setAction((() -> {
                                // The plan is looked up again inside the action, using the
                                // position captured when the click happened.
                                RatePlanBean plan = (RatePlanBean) multipleItemQuickAdapter.getData().get(position);
                                if (plan == null) {
                                    return;
                                }
                                // The date label's text is taken exactly as it is shown at the
                                // moment of booking.
                                String date = dateTv.getText().toString();
                                String roomType = "";
                                // carInfo summarises the choice as 'food | policy', a line break,
                                // then 'floor | bed+spec area | network'. For example, food B,
                                // policy P, floor F, bed K, spec S, area A and network N give 'B |
                                // P\nF | KS A | N'.
                                StringBuffer carInfo = new StringBuffer();
                                carInfo.append(plan.getFood_name() + " | ");
                                carInfo.append(plan.getPolicy_name() + "\n");

                                int parentPosition = multipleItemQuickAdapter.getParentPosition(plan);
                                MultiItemEntity multiItemEntity = multipleItemQuickAdapter.getData().get(parentPosition);
                                // When the parent row is not a room type, the floor, bed and area
                                // part is left out and roomType stays empty.
                                if (multiItemEntity instanceof RoomTypeBean) {
                                    RoomTypeBean parent = (RoomTypeBean) multiItemEntity;
                                    roomType = parent.getName();
                                    carInfo.append(parent.getRoom_floor() + " | ");
                                    String bedTypeName = parent.getRoom_type_bed();
                                    // A blank bed type or spec becomes an empty string before
                                    // joining, so whitespace-only parts are not shown.
                                    if (StringUtils.isTrimEmpty(bedTypeName)) {
                                        bedTypeName = "";
                                    }
                                    String bedSpecName = parent.getRoom_type_bed_spec();
                                    if (StringUtils.isTrimEmpty(bedSpecName)) {
                                        bedSpecName = "";
                                    }
                                    carInfo.append(bedTypeName + bedSpecName + " ");
                                    carInfo.append(parent.getRoom_area() + " | ");
                                }
                                carInfo.append(plan.getNetwork_name());

                                // 套餐ID
                                int specialId = plan.getId();
                                double count_price = plan.getCount_price();
                                String name = plan.getName();

                                // Passes the selection to the payment screen along with the ISO
                                // times from the last date choice made through this presenter.
                                HotelPayActivity.launchActivity(
                                        mActivity,
                                        date,
                                        roomType,
                                        hotelId,
                                        specialId,
                                        mCheckInIsoTime,
                                        mCheckOutIsoTime,
                                        carInfo.toString(),
                                        count_price,
                                        name);


                                FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyRoomTypeBook");

                            }))
                            .addValid(new LoginValid(mActivity))
                            .doCall();

                    break;
            }
        });

        // Nested scrolling is switched off and a 0.5 gray divider is added between rows before the
        // adapter is bound to the list.
        LinearLayoutManager carTypeManager = new LinearLayoutManager(mActivity);
        carTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(carTypeManager);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mActivity, 0.5f, R.color.gray));
        multipleItemQuickAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Creates the full-screen image viewer used by the review picture grid. Its loader fetches
     * each URL with Glide into a SimpleTarget and forwards the load start, the ready drawable and
     * the failure to the viewer's callback, so the viewer decides what to display.
     */
    @Override
    public ImageWatcherHelper<String> initImageWatcher() {
        ImageWatcherHelper<String> imageWatcher = ImageWatcherHelper.with(mActivity, (context, url, callback) -> GlideApp.with(context)
                .load(url)


                .into(new SimpleTarget<Drawable>() {

                                                                          @Override
                                                                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                                              callback.onResourceReady(resource);
                                                                          }

                                                                          @Override
                                                                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                                              callback.onLoadFailed(errorDrawable);
                                                                          }

                                                                          @Override
                                                                          public void onLoadStarted(@Nullable Drawable placeholder) {
                                                                              callback.onLoadStarted(placeholder);
                                                                          }
                                                                      }


                ));
        return imageWatcher;
    }


    /**
     * Binds an initially empty review adapter and places the view's header row above the reviews
     * when a view is attached. A tap on a review's picture grid opens the image viewer with that
     * grid's image views and its URL list.
     */
    @Override
    public void initReviewRecyclerView(RecyclerView recyclerView, ImageWatcherHelper<String> imageWatcher) {
        ArrayList<ReviewMultipleItem> list = new ArrayList<>();
        ReviewAdapter adapter = new ReviewAdapter(list);
        adapter.bindToRecyclerView(recyclerView);
        if (mView != null) {
            adapter.setHeaderView(mView.getHeaderView());
        }
        adapter.setNineGridItemClickListener((context, nineGridLayout, clickView, position, url, urlList) -> imageWatcher.show(clickView, nineGridLayout.getmImageViewList(), urlList));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置分割线最后两条不显示
        RecycleViewItemDecoration itemDecoration = new RecycleViewItemDecoration(mActivity, 0.5f, R.color.gray) {
            @Override
            public Divider getDivider(int itemPosition) {
                // itemCount counts header, reviews and footer as the RecyclerView sees them. With
                // one header, two reviews and a footer it is 4, so positions 2 and 3 get an empty
                // divider. With no footer it is 3, and only the last review at position 2 gets
                // one. Every other position keeps the default gray divider.
                int itemCount = adapter.getData().size() + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount();
                if (itemPosition == itemCount - 2 && adapter.getFooterLayoutCount() > 0) {
                    return new DividerBuilder()
                            .create();
                }
                if (itemPosition == itemCount - 1) {
                    return new DividerBuilder()
                            .create();
                }

                return super.getDivider(itemPosition);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

    }

    /**
     * Loads one page of the coupon center for this hotel, with null as the third argument. The
     * list, or the error code and message, is reported to the view.
     */
    @Override
    public void getCommodityDetaiCoupons(int page, int pageSize, int hotelId) {
        mRxManager.add(mCouponService.getCouponCenter(page, pageSize, null, hotelId)
                .subscribe(new ResponseSubscriber<CouponCenterDto>() {
                    @Override
                    protected void resonpseOnNext(CouponCenterDto couponCenterList) {
                        if (mView != null) {
                            mView.getCommodityDetaiCouponsSuccess(couponCenterList);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorId, String msg) {
                        if (mView != null) {
                            mView.getCommodityDetaiCouponsFail(errorId, msg);
                        }
                    }
                }));
    }

    /**
     * Logs the date event, hides the keyboard and reopens the dialog on the stored range, or on
     * the default when any index is still -1. Requires initHotelDateChooseDialog to have created
     * mDateDialog. show is skipped if the dialog is already visible.
     */
    @Override
    public void showHotelDateChooseDialog() {
        // 酒店日期选择点击事件
        FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyHotelDetailDate");

        KeyboardUtils.hideSoftInput(mActivity);
        // 选择日期的直接逻辑
        if (mStartChild == -1 || mStartGroup == -1 || mEndGroup == -1 || mEndChild == -1) {
            // 四个参数只要存在无效的，就让它走默认选择
            mDateDialog.setDefaultSelect();
        } else {
            // 设置日期选择范围
            mDateDialog.setRange(mStartGroup, mStartChild, mEndGroup, mEndChild);
        }
        // 展示弹框
        if (!mDateDialog.isShowing()) {
            mDateDialog.show();
        }

    }

    @Override
    public void showOnlinePayTip(View anchor) {
        // The tip popup is built on first use and then kept. Its text view gets 10dp horizontal
        // and 15dp vertical padding inside an 8dp-corner shadow background.
        if (onlinePayPop == null) {
            TextView textView = new TextView(mActivity);
            int corner = ConvertUtils.dp2px(8);
            int paddingH = ConvertUtils.dp2px(10);
            int paddingV = ConvertUtils.dp2px(15);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            textView.setText(R.string.online_pay_tip);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.nav_text));
            ShadowDrawable.setShadowDrawable(textView,
                    ContextCompat.getColor(mActivity, R.color.background),
                    corner,
                    Color.parseColor("#66000000"),
                    corner,
                    0,
                    0);
            // The anchor passed on the first call goes into the builder. Later calls only pass
            // their anchor to showAtAnchorView.
            onlinePayPop = new EasyPopup(mActivity)
                    .setContentView(textView)
                    .setAnimationStyle(R.style.PopupWindowAnimStyle)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setDimValue(0f)
                    .setDimColor(Color.BLACK)
                    .setAnchorView(anchor)
                    .createPopup();
        }
        if (!onlinePayPop.isShowing()) {

            onlinePayPop.showAtAnchorView(anchor, 2, 2, 0, 0);
        }
    }

    /**
     * Requests the hotel detail with the current ISO check-in and check-out times, so a call made
     * after a date selection returns data for those dates. The response is stored in
     * mPhpHotelDetailDto for the rate plan dialog and is also passed to the view.
     */
    @Override
    public void getHotelDetail(int id) {

        mRxManager.add(mStoreService.getHotelDetailPhp(id, mCheckInIsoTime, mCheckOutIsoTime)
                .subscribe(new ResponseSubscriber<PhpHotelDetailDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(PhpHotelDetailDto phpHotelDetailDto) {
                        // The detail is stored even when no view is attached, so the rate plan
                        // dialog still has it.
                        mPhpHotelDetailDto = phpHotelDetailDto;
                        if (mView != null) {
                            mView.getHotelDetailSuccess(phpHotelDetailDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorId, String msg) {
                        if (mView != null) {
                            mView.getHotelDetailFail(errorId, msg);
                        }
                    }

                }));
    }

    @Override
    public void getCommodityReviewList(int commodityId) {
        //第几页数
        int page = 1;
        //每页条数
        int pageSize = 2;
        // Fetches page 1 with two reviews. The last argument, 2, is passed to the service
        // unchanged.
        mRxManager.add(mStoreService.getCommodityReviewList(commodityId, page, pageSize, 2)
                .subscribe(new ResponseSubscriber<CommodityReviewDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CommodityReviewDto commodityReviewDto) {
                        if (mView != null) {
                            mView.getCommodityReviewListSuccess(commodityReviewDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorId, String msg) {
                        if (mView != null) {
                            mView.getCommodityReviewListFail(errorId, msg);
                        }
                    }
                }));
    }

    /**
     * On success the extra detail goes to the view. On failure the message is shown as a warning
     * toast and the view is not told.
     */
    @Override
    public void getHotelExtraDetail(int id) {
        mRxManager.add(mStoreService.getHotelExtraDetail(id)
                .subscribe(new ResponseSubscriber<HotelExtraDetailDto>() {
                    @Override
                    protected void resonpseOnNext(HotelExtraDetailDto hotelExtraDetailDto) {
                        if (mView != null) {
                            mView.getHotelExtraDetailSuccess(hotelExtraDetailDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorId, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * Fills the top banner with the commodity images, auto-play off. A null or empty list leaves
     * the banner as it is. The count label is hidden for zero or one image. Otherwise it follows
     * page changes: with 4 images, selecting page index 2 shows '3/4'.
     */
    @Override
    public void setBannerData(Banner banner, TextView indicatorTv, final List<String> commodityImageList) {
        if (commodityImageList != null && !commodityImageList.isEmpty()) {
            banner.setAutoPlay(false);
            // setPages receives a holder factory. Each holder keeps the ImageView it made in
            // createView so onBind can load into it; null and non-String items are skipped.
            banner.setPages(commodityImageList, () -> new BannerViewHolder() {
                ImageView photoIv;

                @Override
                public View createView(Context context) {
                    photoIv = new ImageView(context);
                    photoIv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    return photoIv;
                }

                @Override
                public void onBind(Context context, int position, Object data) {
                    if (data == null) {
                        return;
                    }
                    if (data instanceof String) {
                        GlideUtil.loadDefault(context, data, photoIv);
                    }
                }
            });

            banner.setIndicatorGravity(7);
            banner.setBannerStyle(0);
            banner.start();
        }

        if (commodityImageList == null || commodityImageList.size() <= 1) {
            indicatorTv.setVisibility(View.GONE);
        } else {
            indicatorTv.setVisibility(View.VISIBLE);
            //ViewPager滑动监听
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    indicatorTv.setText((position + 1) + "/" + commodityImageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 房型套餐详细信息弹框
     *
     * @param phpHotelDetailDto
     * @param roomType
     * @param ratePlan
     */
    private void showHotelRoomDetailDialog(final PhpHotelDetailDto phpHotelDetailDto, final RoomTypeBean roomType, final RatePlanBean ratePlan) {
        // 房型套餐详细数据弹框
        View view;

        // The dialog and its inflated view are created once. Later calls find the existing content
        // through room_detail_root, and every field below is rewritten for the plan that was just
        // tapped.
        if (mHotelRoomDetailDialog == null) {

            mHotelRoomDetailDialog = new Dialog(mActivity, R.style.BottomDialog);
            view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_hotel_room_detail, null);
        } else {
            view = mHotelRoomDetailDialog.findViewById(R.id.room_detail_root);
        }

        // The close listener is set again on each opening and dismisses the dialog only while it
        // is showing.
        view.findViewById(R.id.close_iv).setOnClickListener(v -> {
            if (mHotelRoomDetailDialog.isShowing()) {
                mHotelRoomDetailDialog.dismiss();
            }
        });

        TextView roomTypeTv = view.findViewById(R.id.room_type_tv);  // 房型
        Banner banner = view.findViewById(R.id.banner); // 房型图片
        TextView indicatorTv = view.findViewById(R.id.indicator_tv); // 图片指示器

        FlexboxLayout flexboxLayout = view.findViewById(R.id.flexbox_layout);
        // Old attribute cells are removed first so that reopening for another plan does not stack
        // the previous plan's cells.
        flexboxLayout.removeAllViews();

        TextView facilityTv = view.findViewById(R.id.facility_services_tv);
        Group facilityGroup = view.findViewById(R.id.facility_services_group);

        TextView addFoodTv = view.findViewById(R.id.add_food_tv); // 加餐政策
        TextView addBedTv = view.findViewById(R.id.add_bed_tv); // 加床政策

        TextView cancelTv = view.findViewById(R.id.cancel_tv);  // 取消政策
        TextView confirmTv = view.findViewById(R.id.confirm_tv); // 确认规则
        TextView priceTv = view.findViewById(R.id.price_tv);    // 价格

        Button button = view.findViewById(R.id.reserve_now_btn); // 立即预订
        // is_sold 0 disables the button as sold out, and 1 enables it with the gradient
        // background. Any other value leaves the button as it was at the previous opening.
        if (ratePlan.getIs_sold() == 0) {
            button.setText(R.string.sold_out);
            button.setEnabled(false);
            button.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray));

        } else if (ratePlan.getIs_sold() == 1) {

            button.setText(R.string.reserve_now);
            button.setEnabled(true);
            button.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_primary_gradient_square));

        }

        // The click listener is replaced on each opening so it captures the current hotel, room
        // type and plan. Booking goes through SingleCall with a LoginValid check, as the list's
        // reserve button does.
        button.setOnClickListener(v -> SingleCall.getInstance()
                .setAction((() -> {

                    String hotelName = phpHotelDetailDto.getName();
                    String roomType1 = roomType.getName();
                    // 酒店ID
                    int hotelId = phpHotelDetailDto.getId();

                    // 套餐ID
                    int specialId = ratePlan.getId();
                    StringBuffer carInfo = new StringBuffer();

                    // Builds the summary for the payment screen as 'food | policy', a line break,
                    // then 'floor | spec area | network'.
                    carInfo.append(ratePlan.getFood_name() + " | ")
                            .append(ratePlan.getPolicy_name() + "\n")
                            .append(roomType.getRoom_floor() + " | ")
                            .append(roomType.getRoom_type_bed_spec() + " ")
                            .append(roomType.getRoom_area() + " | ")
                            .append(ratePlan.getNetwork_name());

                    double count_price = ratePlan.getCount_price();
                    String name = ratePlan.getName();

                    HotelPayActivity.launchActivity(
                            mActivity,
                            hotelName,
                            roomType1,
                            hotelId,
                            specialId,
                            mCheckInIsoTime,
                            mCheckOutIsoTime,
                            carInfo.toString(),
                            count_price,
                            name);

                    FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyRoomTypeDetailBook");

                }))
                .addValid(new LoginValid(mActivity))
                .doCall());

        // Room photos fill this banner the same way the top banner is filled. With a null or empty
        // list, both the banner and its count label are hidden.
        final List<String> photos = roomType.getPhotos();

        //添加ViewPager图片
        if (photos != null && !photos.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(photos, () -> new BannerViewHolder() {
                ImageView photoIv;

                @Override
                public View createView(Context context) {
                    photoIv = new ImageView(context);
                    photoIv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    return photoIv;
                }

                @Override
                public void onBind(Context context, int position, Object data) {
                    if (data == null) {
                        return;
                    }
                    if (data instanceof String) {
                        GlideUtil.loadDefault(context, data, photoIv);
                    }
                }
            });

            banner.setAutoPlay(false);
            banner.setIndicatorGravity(6);
            banner.setBannerStyle(0);
            banner.start();
            // The 'n/total' label appears only for two or more photos and is updated on each page
            // selection.
            if (photos.size() <= 1) {
                indicatorTv.setVisibility(View.GONE);
            } else {

                indicatorTv.setVisibility(View.VISIBLE);
                //ViewPager滑动监听
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        indicatorTv.setText((position + 1) + "/" + photos.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } else {
            banner.setVisibility(View.GONE);
            indicatorTv.setVisibility(View.GONE);
        }

        // Attribute cells are added in a fixed order: bed, area, floor, broadband, occupancy,
        // smoking, breakfast. Each cell appears only when its value is present. Occupancy comes
        // from person_limit and appears only when it is above zero, so 2 gives '2人'.
        roomTypeTv.setText(roomType.getName());
        String bedTypeName = roomType.getRoom_type_bed();
        String bedTypeSpecName = roomType.getRoom_type_bed_spec();
        // Bed type and spec are joined before the blank check, so the bed cell appears when either
        // part has text.
        if (!StringUtils.isTrimEmpty(bedTypeName + bedTypeSpecName)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.bed_type),
                    bedTypeName + bedTypeSpecName);
        }

        String roomArea = roomType.getRoom_area();
        if (!StringUtils.isTrimEmpty(roomArea)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.area),
                    roomArea);
        }

        String floor = roomType.getRoom_floor();
        if (!StringUtils.isTrimEmpty(floor)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.floor),
                    floor);
        }

        String network = ratePlan.getNetwork_name();
        if (!StringUtils.isTrimEmpty(network)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.broadband),
                    network);
        }

        int roomNo = ratePlan.getPerson_limit();
        if (roomNo > 0) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.can_live),
                    roomNo + "人");
        }

        String smoking = roomType.getRoom_type_smoke();
        if (!StringUtils.isTrimEmpty(smoking)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.smokeless),
                    smoking);
        }

        String food = ratePlan.getFood_name();
        if (!StringUtils.isTrimEmpty(food)) {
            addRoomDetailAttributeView(
                    flexboxLayout,
                    mActivity.getString(R.string.breakfast),
                    food);
        }

        // A blank remark hides the whole facility group, label included, rather than leaving an
        // empty row.
        String service = ratePlan.getRemark();
        if (!StringUtils.isTrimEmpty(service)) {
            facilityTv.setText(service);
            facilityGroup.setVisibility(View.VISIBLE);
        } else {
            facilityGroup.setVisibility(View.GONE);
        }
        // Add-food and add-bed text is always written. The cancel and confirm rules below are
        // written only when non-blank; otherwise those views keep the text they already had.
        String addFood = ratePlan.getAdd_food();
        addFoodTv.setText(addFood);

        String addBed = ratePlan.getAdd_bed();
        addBedTv.setText(addBed);

        String cancel = ratePlan.getCancel_rule();
        if (!StringUtils.isTrimEmpty(cancel)) {
            cancelTv.setText(cancel);

        }

        String confirm = ratePlan.getConfirm_rule();
        if (!StringUtils.isTrimEmpty(confirm)) {
            confirmTv.setText(confirm);
        }

        // The average price is formatted with RoundingMode.UP and then prefixed with the
        // configured currency and a space.
        final String free = FMStringUtls.formatPrice(ratePlan.getAverage_price(), RoundingMode.UP, false, false, true);

        String priceStr = new AppConfig().getCurrencyType() + " " + free;
        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ConvertUtils.sp2px(16));
        // The 16sp size runs from index 3 to the end of the string, so which characters are
        // enlarged depends on how long the currency text in front is.
        builder.setSpan(span, 3, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceTv.setText(builder);

        // setContentView has to come before the cast. The view is inflated without a parent, so it
        // only gets MarginLayoutParams once the dialog has attached it.
        mHotelRoomDetailDialog.setContentView(view);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The panel takes the full display width and 80% of the display height, so a 1080×2000
        // display gives 1080×1600 pixels.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.8f);
        view.setLayoutParams(layoutParams);

        // The window is pinned to the bottom with the slide animation, and the back key or a tap
        // outside closes it.
        mHotelRoomDetailDialog.getWindow().setGravity(Gravity.BOTTOM);
        mHotelRoomDetailDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mHotelRoomDetailDialog.setCancelable(true);
        mHotelRoomDetailDialog.setCanceledOnTouchOutside(true);
        if (!mHotelRoomDetailDialog.isShowing()) {
            mHotelRoomDetailDialog.show();

        }
    }


    /**
     * 添加房型详情属性视图
     */
    private void addRoomDetailAttributeView(FlexboxLayout layout, String key, String value) {
        // Each attribute is a horizontal pair: a centred gray key, and a value that takes the rest
        // of the width (width 0, weight 1) 10dp to its right.
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView keyTv = new TextView(mActivity);
        keyTv.setGravity(Gravity.CENTER);
        keyTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
        keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        keyTv.setText(key);

        TextView valueTv = new TextView(mActivity);
        valueTv.setGravity(Gravity.CENTER_VERTICAL);
        valueTv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams valueTvLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        valueTvLp.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        valueTv.setLayoutParams(valueTvLp);
        valueTv.setText(value);

        linearLayout.addView(keyTv);
        linearLayout.addView(valueTv);

        // Cell width is half of the screen width minus 30dp, so two cells fit on a row with their
        // 10dp left margins. On a 1080px screen at density 3 this is (1080 − 90) / 2 = 495px per
        // cell, and 2 × (495 + 30) = 1050px fits within 1080.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
        layout.addView(linearLayout, lp);

    }

    /**
     * Shows the tag labels, or hides labelLayout when the list is null or empty. Old labels are
     * removed before refilling, and empty tags are skipped. Every label shares one LayoutParams
     * with 8dp side margins and 2dp top and bottom margins.
     */
    @Override
    public void addLabelsView(List<String> list, LinearLayout labelLayout, FlexboxLayout labelFlexboxLayout) {
        if (list == null || list.isEmpty()) {
            labelLayout.setVisibility(View.GONE);
            return;
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(ConvertUtils.dp2px(8), ConvertUtils.dp2px(2), ConvertUtils.dp2px(8), ConvertUtils.dp2px(2));

        labelFlexboxLayout.removeAllViews();

        for (String tag : list) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView labelTv = new TextView(mActivity);
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            labelTv.setText(tag);
            labelTv.setTextColor(ContextCompat.getColor(mActivity, R.color.find_details_orange));

            // setGapBg measures the text view, so the text and size have to be set before it runs.
            setGapBg(labelTv);

            labelTv.setLayoutParams(lp);
            labelFlexboxLayout.addView(labelTv, lp);

        }
    }
    /**
     * 绘制背景形状
     *
     * @param textView
     */


    public void setGapBg(
            TextView textView) {
        // 设置边距以保证布局完全显示出来
        textView.setPadding(ConvertUtils.dp2px(6), 0, ConvertUtils.dp2px(6), 0);
        // Draws a ticket-shaped outline sized to the measured text view: straight top and bottom
        // edges, with a half-circle notch in the middle third of each side. The padding set just
        // before is included in that measurement.
        Path path = new Path();
        // UNSPECIFIED specs give the view's natural size for its text and padding, since it has
        // not been laid out yet.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int viewHeight = textView.getMeasuredHeight();
        int viewWidth = textView.getMeasuredWidth();

        // 绘制左侧区域
        path.lineTo(0, viewHeight / 3);
        // Angles count clockwise from 3 o'clock. For height 30 the left arc uses rect
        // (−5,10,5,20), starts at the top (270°) and sweeps 180° through (5,15) to (0,20), so the
        // notch bulges into the label. Integer division gives a zero radius for heights under 6.
        path.addArc(new RectF(-viewHeight / 6, viewHeight / 3, viewHeight / 6, viewHeight * 2 / 3), 270, 180);
        path.lineTo(0, viewHeight);

        // 绘制下方区域
        path.lineTo(viewWidth, viewHeight);
        // 绘制右侧区域
        path.lineTo(viewWidth, viewHeight * 2 / 3);
        // The right notch mirrors the left one. With width 60 and height 30 the rect is
        // (55,10,65,20), and the arc runs from the bottom (90°) clockwise through (55,15) to the
        // top at (60,10).
        path.addArc(new RectF(viewWidth - viewHeight / 6, viewHeight / 3, viewWidth + viewHeight / 6, viewHeight * 2 / 3), 90, 180);
        path.lineTo(viewWidth, 0);

        // 绘制上方区域回到起始点
        path.lineTo(0, 0);

        // PathShape's standard size equals the measured size, so the path draws at 1:1 when the
        // background has that size and is scaled if the view ends up larger.
        PathShape pathShape = new PathShape(path, viewWidth, viewHeight);
        ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
        // Only the outline is painted, so the inside of the label stays transparent.
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);//设置画笔样式为描边
        shapeDrawable.getPaint().setStrokeWidth(ConvertUtils.dp2px(1));//设置画笔宽度为1dp
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(mActivity, R.color.find_details_orange));//设置画笔颜色为橙色
        shapeDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//设置标志
        shapeDrawable.getPaint().setAntiAlias(true);//设置抗锯齿
        textView.setBackground(shapeDrawable);
    }

    @Override
    public void addReserveAttentionView(LinearLayout layout, List<String> reserveNoticeList) {
        // Writes each reserve notice as a 12sp line with a bullet. A null or empty list returns
        // before removeAllViews, so notices already shown stay.
        if (reserveNoticeList == null || reserveNoticeList.isEmpty()) {
            return;
        }
        layout.removeAllViews();
        int size = reserveNoticeList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(4));
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            String text = reserveNoticeList.get(i);
            textView.setText(text);

            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_point);
            // setCompoundDrawables draws using the drawable's own bounds, so the 10×10 bounds (raw
            // pixels, not dp) have to be set first.
            drawable.setBounds(0, 0, 10, 10);

            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(ConvertUtils.dp2px(6));

            // 添加每一项预订须知
            layout.addView(textView);
        }

    }

    @Override
    public void addNodeText(LinearLayout layout, List<String> tagList, List<String> tagTipList) {
        // Pairs each tag with the tip at the same index in a vertical block. The layout is cleared
        // first, so a null or empty list on either side, or lists of different sizes, leave it
        // empty: 3 tags with 2 tips show nothing.
        layout.removeAllViews();
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        if (tagTipList == null || tagTipList.isEmpty()) {
            return;
        }
        if (tagList.size() != tagTipList.size()) {
            return;
        }


        int size = tagList.size();
        for (int i = 0; i < size; i++) {

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            int padding = ConvertUtils.dp2px(10);
            linearLayout.setPadding(padding, padding, padding, padding);

            TextView keyTv = new TextView(mActivity);

            keyTv.setText(tagList.get(i));
            keyTv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_point);
            drawable.setBounds(0, 0, 10, 10);

            keyTv.setCompoundDrawables(drawable, null, null, null);
            keyTv.setCompoundDrawablePadding(ConvertUtils.dp2px(6));

            linearLayout.addView(keyTv);

            String tip = tagTipList.get(i);
            // A blank tip leaves only the bulleted tag in the block. A tip is indented by the same
            // 10dp as the block padding and uses 1.3 line spacing.
            if (!StringUtils.isTrimEmpty(tip)) {
                TextView valueTv = new TextView(mActivity);

                valueTv.setText(tip);
                valueTv.setPadding(padding, 0, 0, 0);
                valueTv.setLineSpacing(0, 1.3f);
                valueTv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
                valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                linearLayout.addView(valueTv);

            }


            layout.addView(linearLayout);
        }

    }

    @Override
    public void showCommodityCouponsDialog(List<CouponCenterDto.PromotionsBean> allCouponsList) {
        // The coupon bottom sheet is built once, in code: a rounded white root half the screen
        // high, a title, a close icon at top right and a list below the title. The coupon adapter
        // is also created here, so before the first call updateCoupons returns early and
        // getCoupon's success handler stops at its null check. Every call then refreshes the rows
        // and shows the sheet if it is hidden.
        if (mCommodityCouponDialog == null) {

            mCommodityCouponDialog = new Dialog(mActivity, R.style.BottomDialog);

            RelativeLayout rootLayout = new RelativeLayout(mActivity);
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.5)));
            rootLayout.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                    .setGradientLTRoundRadius(20)
                    .setGradientRTRoundRadius(20)
                    .setColor(R.color.white)
                    .createGradientDrawable());

            TextView titleTv = new TextView(mActivity);
            titleTv.setGravity(Gravity.CENTER);
            // The title needs an id because the list's BELOW rule refers to it by that id.
            titleTv.setId(R.id.title_tv);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleTv.setText(mActivity.getString(R.string.coupon));
            titleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
            titleTv.setPadding(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleTv.setLayoutParams(titleLp);

            ImageView closeIv = new ImageView(mActivity);
            closeIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeIv.setId(R.id.close_iv);
            closeIv.setImageDrawable(DrawableUtil.tintDrawable(mActivity, R.drawable.blue_close, R.color.gray));
            closeIv.setOnClickListener(v -> {
                mCommodityCouponDialog.dismiss();
            });
            RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
            closeLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            closeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeLp.rightMargin = ConvertUtils.dp2px(10);
            closeLp.topMargin = ConvertUtils.dp2px(10);
            closeIv.setLayoutParams(closeLp);

            RecyclerView commodityCouponRecyclerview = new RecyclerView(mActivity);
            commodityCouponRecyclerview.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.window_background));
            commodityCouponRecyclerview.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            commodityCouponRecyclerview.setId(R.id.recyclerview);
            commodityCouponRecyclerview.addItemDecoration(new RecycleViewItemDecoration(mActivity, 10, R.color.window_background));
            commodityCouponRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            RelativeLayout.LayoutParams commodityCouponLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            commodityCouponLp.addRule(RelativeLayout.BELOW, titleTv.getId());
            commodityCouponRecyclerview.setLayoutParams(commodityCouponLp);

            rootLayout.addView(titleTv);
            rootLayout.addView(closeIv);
            rootLayout.addView(commodityCouponRecyclerview);

            /**
             * 初始化优惠券容器
             */
            ArrayList<CouponMultipleItem> couponList = new ArrayList<>();
            mCouponAdater = new CouponAdater(couponList);
            TextView emptyView = new TextView(mActivity);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText(mActivity.getString(R.string.coupon_null));
            emptyView.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mCouponAdater.setEmptyView(emptyView);

            mCouponAdater.setOnItemChildClickListener((adapater, view, position) -> {
                switch (view.getId()) {
                    /**
                     * 商品优惠券 立即获取点击事件
                     */
                    case R.id.immediate_get_tv:
                        SingleCall.getInstance()
                                .setAction(() -> {
                                    // The row is read at tap time through the captured position.
                                    // With no user coupon the status counts as 1, and only status
                                    // 1 sends a claim, so a row that getCoupon has marked 2 is not
                                    // requested again.
                                    CouponCenterDto.PromotionsBean promotionsBean = mCouponAdater.getData().get(position).getPromotionsBean();
                                    int promotionId = promotionsBean.getPromotion_id();
                                    UserCouponDto userCouponDto = promotionsBean.getUser_coupon();
                                    // 没有用户优惠券时按状态1处理，只有状态1才去领取
                                    int status = userCouponDto != null ? userCouponDto.getStatus() : 1;
                                    if (status == 1) {
                                        getCoupon(promotionId, position);
                                    }
                                })
                                .addValid(new LoginValid(mActivity))
                                .doCall();
                        break;
                }
            });

            mCouponAdater.bindToRecyclerView(commodityCouponRecyclerview);

            mCommodityCouponDialog.setContentView(rootLayout);
            // The window height is also set to half the screen, matching the root layout's height,
            // and the width to the full screen.
            WindowManager.LayoutParams lp = mCommodityCouponDialog.getWindow().getAttributes();
            lp.height = (int) (ScreenUtils.getScreenHeight() * 0.5);
            lp.width = ScreenUtils.getScreenWidth();
            mCommodityCouponDialog.getWindow().setAttributes(lp);
            mCommodityCouponDialog.getWindow().setGravity(Gravity.BOTTOM);
            mCommodityCouponDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            mCommodityCouponDialog.setCancelable(true);
            mCommodityCouponDialog.setCanceledOnTouchOutside(true);

        }
        // 更新数据
        updateCoupons(allCouponsList);
        // The rows are refreshed before show on every call, and show is skipped when the sheet is
        // already visible.
        if (!mCommodityCouponDialog.isShowing()) {
            mCommodityCouponDialog.show();

        }
    }

    /**
     * 领取优惠券
     */
    @Override
    public void getCoupon(Integer promotionId, final int position) {
        // Claims the promotion and, on success, marks the row at position as claimed. position is
        // the adapter index captured at tap time. The response is ignored if the adapter or the
        // row's bean is missing, or if the list is now shorter than that index. Errors are shown
        // as a warning toast.
        mRxManager.add(mCouponService.getCoupon(promotionId, null)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto couponPromotionDto) {

                        if (mCouponAdater == null) {
                            return;
                        }
                        List<CouponMultipleItem> data = mCouponAdater.getData();
                        if (data == null || data.size() <= position) {
                            return;
                        }

                        CouponCenterDto.PromotionsBean promotionsBean = data.get(position).getPromotionsBean();
                        if (promotionsBean == null) {
                            return;
                        }
                        // Status 2 is set on the row's user coupon, or on a new one if the row had
                        // none. If the response's first coupon carries its own user coupon, that
                        // object replaces it whole, so the server's status wins.
                        UserCouponDto userCouponDto = promotionsBean.getUser_coupon();
                        if (userCouponDto == null) {
                            userCouponDto = new UserCouponDto();
                        }
                        // 领取成功后默认更新状态为2
                        userCouponDto.setStatus(2);

                        if (couponPromotionDto != null) {
                            List<CouponPromotionDto.CouponBean> couponList = couponPromotionDto.getCoupons();
                            if (couponList != null && !couponList.isEmpty()) {
                                CouponPromotionDto.CouponBean couponBean = couponList.get(0);
                                UserCouponDto userCoupon = couponBean.getUser_coupon();
                                if (userCoupon != null) {
                                    userCouponDto = userCoupon;
                                }
                            }
                        }
                        promotionsBean.setUser_coupon(userCouponDto);

                        // 更新数据
                        CouponMultipleItem couponMultipleItem = mCouponAdater.getData().get(position);
                        couponMultipleItem.setPromotionsBean(promotionsBean);

                        // Only the changed row is rebound, which updates its claim state without
                        // refreshing the whole list.
                        mCouponAdater.notifyItemChanged(position);
                    }

                    @Override
                    protected void resonpseOnError(int errorId, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * 使用后台传回来的优惠券数据更新优惠券弹框
     *
     * @param allCouponsList
     */
    @Override
    public void updateCoupons(List<CouponCenterDto.PromotionsBean> allCouponsList) {
        // Replaces the coupon rows with the given promotions. A null or empty list returns early
        // and leaves the current rows in place. The list returned by getData is cleared and
        // refilled in place, and then a full refresh is triggered.
        if (mCouponAdater == null || allCouponsList == null || allCouponsList.isEmpty()) {
            return;
        }
        List<CouponMultipleItem> data = mCouponAdater.getData();
        if (data != null && !data.isEmpty()) {

            data.clear();
        }

        for (CouponCenterDto.PromotionsBean couponsBean : allCouponsList) {
            // Each promotion becomes a COMMODITY_DETAIL_COUPON row, with the middle argument 1 for
            // every row.
            CouponMultipleItem item = new CouponMultipleItem(CouponMultipleItem.COMMODITY_DETAIL_COUPON, 1, couponsBean);
            data.add(item);
        }
        mCouponAdater.notifyDataSetChanged();
    }

    /**
     * 对接七鱼客服系统
     */
    @Override
    public void openCustomerService(PhpHotelDetailDto phpHotelDetailDto) {
        // Opens customer service through QYUtils, passing the hotel detail and true.
        QYUtils qyUtils = new QYUtils();
        qyUtils.openQiyu(mActivity, phpHotelDetailDto, true);
        if (phpHotelDetailDto != null) {
            phpHotelDetailDto.getId();
        }
    }

    @Override
    public void share(ShareModelDto shareData) {
        // A null DTO is replaced by an empty one so that its getters can still be called. The
        // loading dialog appears when sharing starts and is dismissed on success, error or cancel.
        if (shareData == null) {
            shareData = new ShareModelDto();
        }
        // 分享的地址、分享的内容，标题，图片
        new UMUtils().share(mActivity,
                shareData.getShare_url(),
                shareData.getShare_content(),
                shareData.getShare_title(),
                shareData.getShare_icon_url(),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showShareDialog();

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        RxToast.success(mActivity.getString(R.string.share_success));
                        dismissShareDialog();
                        // The platform is turned into a label for the success event: WEIXIN and
                        // WEIXIN_CIRCLE both give 微信, QQ and QZONE give QQ, SINA gives 微博 and
                        // FACEBOOK gives FaceBook. Any other platform is logged with an empty
                        // type.
                        String type = "";
                        switch (share_media) {
                            case WEIXIN:
                                type = "微信";
                                break;
                            case WEIXIN_CIRCLE:
                                type = "微信";
                                break;
                            case QQ:
                                type = "QQ";
                                break;
                            case QZONE:
                                type = "QQ";
                                break;
                            case SINA:
                                type = "微博";
                                break;
                            case FACEBOOK:
                                type = "FaceBook";

                        }

                        HashMap<String, String> map = new HashMap<>();
                        map.put("sharetype", type);
                        FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyHotelDetailShareSuccess", map);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        RxToast.error(mActivity.getString(R.string.share_fail));
                        dismissShareDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissShareDialog();
                    }
                });
    }

    /**
     * 显示分享加载dialog
     */
    @Override
    public void showShareDialog() {

        // The loading dialog is created on first use with the dialog_loading drawable and kept for
        // later shares.
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, null);

        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {

            mShareDialog.show();
        }
    }

    @Override
    public void dismissShareDialog() {
        // Dismisses only when a dialog exists and is showing, so every share outcome can call it,
        // even before showShareDialog has run.
        if (mShareDialog != null && mShareDialog.isShowing()) {

            mShareDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int hotelId, int requestCode, int resultCode, Intent data) {
        // Handles returns from screens started for a result. Request 100 with result 200 copies
        // end_pay and submit_order_error_code into this screen's own result, finishes the activity
        // for code 2702 or when end_pay is true, and reloads the detail and the first 100 coupons
        // when the code is non-zero. Any other result code for request 100, or result 200 without
        // data, does nothing. Request 101 with result 200 reloads the same data and sets
        // refresh_data.
        switch (requestCode) {
            // 提交订单
            case 100:
                switch (resultCode) {
                    case 200:
                        if (data == null) {
                            return;
                        }
                        boolean isEndPay = data.getBooleanExtra("end_pay", false);
                        int errorCode = data.getIntExtra("submit_order_error_code", 0);

                        setResultData("end_pay", isEndPay);
                        setResultData("submit_order_error_code", errorCode);

                        // Calling finish does not leave this method. For 2702 the reload below
                        // still runs, because the code is non-zero.
                        switch (errorCode) {
                            case 2702:
                                mActivity.finish();
                                break;
                        }

                        if (isEndPay) {
                            mActivity.finish();
                        }

                        // 有一些状态返回之后，刷新数据至最新状态；
                        if (errorCode != 0) {
                            getHotelDetail(hotelId);
                            getCommodityDetaiCoupons(1, 100, hotelId);

                        } else {
                            return;
                        }


                        break;

                    default:
                        break;

                }
                break;
            case 101:
                if (resultCode == 200) {
                    getHotelDetail(hotelId);
                    getCommodityDetaiCoupons(1, 100, hotelId);
                    setResultData("refresh_data", true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 为startActivityForResult返回结果添加数据；
     *
     * @param key
     * @param value 值，只允许是：Integer、String、Boolean类型
     */
    private void setResultData(String key, Object value) {
        // One Intent collects every key across calls and is created on first use; a repeated key
        // replaces the earlier value. Values of any type other than Integer, String or Boolean are
        // dropped without an error.
        mResultIntent = mResultIntent == null ? new Intent() : mResultIntent;
        if (value instanceof Integer) {
            mResultIntent.putExtra(key, (Integer) value);
        } else if (value instanceof String) {
            mResultIntent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            mResultIntent.putExtra(key, (Boolean) value);
        }
    }

    /**
     * Sets result code 200 with everything recorded so far; if nothing was recorded, the Intent is
     * null. The caller only receives this if it runs before the activity finishes.
     */
    @Override
    public void setResult() {
        mActivity.setResult(200, mResultIntent);
    }
}
