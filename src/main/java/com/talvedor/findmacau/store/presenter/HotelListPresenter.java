/*
 * Drives the hotel list screen: it sets up pull-to-refresh with load-more and supplies the fixed
 * star-level filter options. A TagAdapter lays out those options three per row, with shared
 * selected and unselected backgrounds. Hotel pages and barrage entries are loaded through
 * StoreService and reported to the attached view. Requests go into an RxManager that detachView
 * clears, and each success callback first checks that a view is still attached.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HotelBarrageDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.data.remote.dto.HotelStarDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.contract.HotelListContract;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotelListPresenter implements HotelListContract.Presenter {

    private HotelListContract.View mView;
    private Activity mActivity;
    private RxManager mRxManager;
    private StoreService mStoreService;

    /**
     * Built lazily on first use and then shared by every tag view the adapter creates.
     */
    private ShapeDrawable onSeletectedBg;
    private GradientDrawable unSelectedBg;



    /**
     * Built by Dagger from the Activity; the RxManager and StoreService are created here and
     * released in detachView.
     */
    @Inject
    public HotelListPresenter(Activity activity) {
        this.mActivity = activity;
        this.mRxManager = new RxManager();
        this.mStoreService = new StoreService();
    }

    @Override
    public void initSwipeRefresh(SmartRefreshLayout refreshLayout, OnRefreshLoadmoreListener loadmoreListener) {
        // Load-more stays enabled even when the content does not fill the screen, and one listener
        // handles both refresh and load-more.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(loadmoreListener);
    }

    @Override
    public List<Parcelable> getStarLevelsDatas() {
        // Fixed list of five star filters with ids 0, 2, 3, 4 and 5 (no id 1); labels come from
        // string resources.
        List<Parcelable> mTagList = new ArrayList<>();
        HotelStarDto infinite = new HotelStarDto();
        infinite.setId(0);
        infinite.setName(mActivity.getString(R.string.infinite));
        mTagList.add(infinite);

        HotelStarDto economy = new HotelStarDto();
        economy.setId(2);
        economy.setName(mActivity.getString(R.string.economy));
        mTagList.add(economy);

        HotelStarDto c_3c_star = new HotelStarDto();
        c_3c_star.setId(3);
        c_3c_star.setName(mActivity.getString(R.string.three_star_comfortable));
        mTagList.add(c_3c_star);

        HotelStarDto c_4_star = new HotelStarDto();
        c_4_star.setId(4);
        c_4_star.setName(mActivity.getString(R.string.four_star_luxury));
        mTagList.add(c_4_star);

        HotelStarDto c_5_star = new HotelStarDto();
        c_5_star.setId(5);
        c_5_star.setName(mActivity.getString(R.string.five_star_luxury));
        mTagList.add(c_5_star);
        return mTagList;
    }

    @Override
    public TagAdapter getTagAdapter(List<Parcelable> mTagList) {
        return new TagAdapter<Parcelable>(mTagList) {

            @Override
            public View getView(FlowLayout parent, int position, Parcelable object) {
                TextView tv = new TextView(mActivity);
                // Three tags per row: the screen width minus 45dp is split three ways; e.g. on a
                // 1080px screen at 3x density 45dp is 135px, so each tag is 315px wide.
                int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45)) / 3;

                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, ConvertUtils.dp2px(40));
                // Margins by column: the first tag gets 5dp at its end, the middle one 5dp on both
                // sides, the last 5dp at its start, leaving 10dp between neighbours; position 4
                // has remainder 1 and gets both.
                int remainder = position % 3;
                if (remainder == 0) {
                    lp.setMarginEnd(ConvertUtils.dp2px(5));
                } else if (remainder == 1) {
                    lp.setMarginStart(ConvertUtils.dp2px(5));
                    lp.setMarginEnd(ConvertUtils.dp2px(5));
                } else if (remainder == 2) {
                    lp.setMarginStart(ConvertUtils.dp2px(5));
                }
                lp.topMargin = ConvertUtils.dp2px(5);
                lp.bottomMargin = ConvertUtils.dp2px(5);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                // Only HotelStarDto items get text; any other Parcelable shows an empty tag.
                if (object instanceof HotelStarDto) {
                    tv.setText(((HotelStarDto) object).getName());
                }
                int color = ContextCompat.getColor(mActivity, R.color.text_color);
                tv.setTextColor(color);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // New tags start unselected; onSelected and unSelected then swap the shared
                // drawables and text colour.
                tv.setBackground(getUnselectedBg());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackground(getOnselectedBg());
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackground(getUnselectedBg());
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
                }
            }
        };
    }


    /**
     * Ring in the primary colour with outer radius 10 and inner radius 8, created once and then
     * reused.
     */
    private Drawable getOnselectedBg() {
        if (onSeletectedBg == null) {
            onSeletectedBg = new DrawableUtil.DrawableBuilder(mActivity)
                    .setRingOutRadius(10)
                    .setRingInnerRadius(8)
                    .setRingSpaceOutAndInner(2)
                    .setColor(R.color.colorPrimary)
                    .createRingDrawable();
        }
        return onSeletectedBg;
    }

    /**
     * Rounded rectangle in the window background colour with stroke width 1 and corner radius 10,
     * created once and then reused.
     */
    private Drawable getUnselectedBg() {
        if (unSelectedBg == null) {
            unSelectedBg = new DrawableUtil.DrawableBuilder(mActivity)
                    .setColor(R.color.window_background)
                    .setGradientStrokeWidth(1)
                    .setGradientRoundRadius(10)
                    .setGradientType(
                            GradientDrawable.RECTANGLE)
                    .createGradientDrawable();
        }
        return unSelectedBg;
    }


    /**
     * Forwards the filters to StoreService with null as the fourth argument and passes the page,
     * or the error code and message, to the view if it is still attached.
     */
    @Override
    public void getHotelList(
            int page,
            int pageSize,
            String keywords,
            ArrayList<Integer> starIds,
            int priceMin,
            int priceMax,
            String checkInDate,
            String checkOutDate,
            Integer areaId,
            int sortType
    ) {
        mRxManager.add(mStoreService.getHotelListPhp(
                page,
                pageSize,
                keywords,
                null,
                starIds,
                priceMin,
                priceMax,
                checkInDate,
                checkOutDate,
                areaId,
                sortType
        ).subscribe(new ResponseSubscriber<HotelListDto>(mActivity) {
            @Override
            protected void resonpseOnNext(HotelListDto object) {
                if (mView != null) {
                    mView.getHotelListSuccess(object);
                }
            }

            @Override
            protected void resonpseOnError(int code, String str) {
                if (mView != null) {
                    mView.getHotelListFail(code, str);
                }
            }
        }));
    }

    @Override
    public void getHotelBarrageList() {
        // This subscriber is built without the activity, and failures are shown as a toast instead
        // of being passed to the view.
        mRxManager.add(mStoreService.getHotelBarrageList(null)
                .subscribe(new ResponseSubscriber<List<HotelBarrageDto>>() {
                    @Override
                    protected void resonpseOnNext(List<HotelBarrageDto> data) {
                        if (mView != null) {
                            mView.getHotelBarrageListSuccess(data);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String str) {
                        RxToast.warning(str);
                    }
                }));
    }


    @Override
    public void attchView(HotelListContract.View view) {
        this.mView = view;
    }

    /**
     * The view is nulled first so callbacks arriving during teardown are dropped, then
     * subscriptions are cleared; no other method may be called afterwards.
     */
    @Override
    public void detachView() {
        this.mView = null;
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        mStoreService = null;
    }
}
