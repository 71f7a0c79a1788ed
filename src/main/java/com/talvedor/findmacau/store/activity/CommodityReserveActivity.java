/*
 * Shows the reservable options of one commodity and, when that commodity needs a date, a calendar
 * popup that limits picks to in-stock booking dates. init reads the launch extras, builds the
 * calendar only if a date is needed, sets up the list and then loads options; fetching selectable
 * dates starts from getData and may auto-pick a lone date. The chosen date (mDateIso8601) and the
 * tapped option (mCommodityOptionsBean) are shared state: picking a date reloads options for that
 * date, and a reserve tap or a date pick opens CommodityAttributesFragment into
 * attribute_container once both are known. Back and finish pop that fragment before leaving.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.PlanSelectableDateDto;
import com.talvedor.findmacau.data.remote.dto.SelectableDateStock;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.EventDecorator;
import com.talvedor.findmacau.store.adapter.EventTextDecorator;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.fragment.CommodityAttributesFragment;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.itemdecoration.SpacesItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommodityReserveActivity extends BaseActivity {

    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.products_rlv)
    RecyclerView productsRlv;

    /**
     * Stays 0 when the extras carry no commodity; getCommdityList skips only negative ids, so 0
     * still sends a request.
     */
    private int mCommodityId;
    private String mCommodityTitle;
    /**
     * Set on every item-child tap before the sold-out check, so it holds the last tapped option
     * even if that one is sold out; the date listener reads it to open attributes.
     */
    private CommodityGroupsDto.CommodityOptionsBean mCommodityOptionsBean;//选择的商品
    /**
     * Null until a date is picked or auto-picked; sent as the date argument of getCommodityGroups
     * on each list load.
     */
    private String mDateIso8601;//被选择的日期
    /**
     * Copied from isSkipAttribute whenever setCalendarData opens the popup; when true, a pick in
     * the popup goes straight on to the attributes fragment.
     */
    private boolean mIsNeedSkip;//是否需要跳转到属性界面
    private StoreService mStoreService;
    private AppConfig mAppConfig;
    private StoreAdapter mProductsAdapter;
    /**
     * 1 shows the date row and fetches dates, 0 hides it and skips the calendar; any value other
     * than 0 still builds the calendar in initDateWidget.
     */
    private int mIsNeedSelectDate;//是否需要选择日期，默认为0
    /**
     * Built only in initDateWidget; stays null when no date is needed, and setCalendarData then
     * returns at once.
     */
    MaterialCalendarView mCalendarView;
    LinearLayout mCalendarRootView;
    //选时日期的标题
    TextView mSelectTitleTv;
    //日历
    PopupWindow mDatePopWindow;
    /**
     * Filled by getSelectableDateList; entries are matched by their code in
     * queryCorrespondingCalendarData.
     */
    private List<PlanSelectableDateDto> mPlanSelectableDateDtos;// 可选日期列表

    public static void launchActivity(Context context, CommodityDetailDto commodityDetailDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("commodityDetailDto", commodityDetailDto);
        intent.putExtras(bundle);
        intent.setClass(context, CommodityReserveActivity.class);

        // From an Activity the screen starts with request code 100 so a result can come back; any
        // other Context cannot receive a result and needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.back, R.id.date_tv})
    public void onViewClicked(View view) {
        // Back pops the attributes fragment if one is on top, else closes the screen. The date row
        // opens the calendar for the entry with code "A", not for the last tapped option, and a
        // pick there does not go on to attributes.
        switch (view.getId()) {
            case R.id.back:
                if (getTopFragment() != null) {
                    getSupportDelegate().pop();
                }else {
                    finish();
                }
                break;
            case R.id.date_tv:
                queryCorrespondingCalendarData("A", true,false,false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_reserve;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getData must run before initDateWidget because it sets mIsNeedSelectDate, which decides
        // whether the calendar is built; initRecyclerView must run before getCommdityList, whose
        // callback fills the adapter and the header view.
        setStatisticPagePathId(FMEventUtils.EventID.CommodityReservationPagePathId);
        // Paired with the unregister in onDestroy.
        RxBus.getDefault().register(this);
        mAppConfig = new AppConfig();
        mStoreService = new StoreService();
        getData();
        initDateWidget();
        initRecyclerView();
        getCommdityList();
    }

    /**
     *接受上一个列表界面传入的参数，传入的时要不要选日期
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        CommodityDetailDto commodityDetailDto = bundle.getParcelable("commodityDetailDto");
        if (commodityDetailDto != null) {
            mIsNeedSelectDate = commodityDetailDto.getSelect_date();
            mCommodityId = commodityDetailDto.getCommodity_id();
            mCommodityTitle = commodityDetailDto.getTitle();

            // Fetching starts here; its response may auto-pick a single date and reload the list.
            if (mIsNeedSelectDate == 1) {
                dateTv.setVisibility(View.VISIBLE);
                // 获取可选日期列表
                getSelectableDateList();
            } else if (mIsNeedSelectDate == 0) {
                dateTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 构建日期widget
     */
    private void initDateWidget(){

        // Nothing is built when no date is needed, so mCalendarView and mCalendarRootView stay
        // null.
        if (mIsNeedSelectDate == 0){
            return;
        }

        mCalendarView = new MaterialCalendarView(this);
        mCalendarView.setSelectionColor(ContextCompat.getColor(this, R.color.colorShallowPrimary));
        mCalendarView.setArrowColor(ContextCompat.getColor(this, R.color.colorShallowPrimary));
        mCalendarView.setShowOtherDates(6);
        mCalendarView.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        mCalendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        mCalendarView.setHeaderTextAppearance(R.style.CustomDayHeaderAppearance);
        mCalendarView.setWeekDayTextAppearance(R.style.CustomWeekDayTextAppearance);
        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Monday is the first weekday here; setCalendarData re-commits the state with Sunday.
        mCalendarView.state().edit().setFirstDayOfWeek(Calendar.MONDAY).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // Dismisses the popup, stores the pick as ISO 8601, shows it with its weekday in dateTv,
        // then reloads the options for that date.
        mCalendarView.setOnDateChangedListener((widget, day, selected) -> {
            mDatePopWindow.dismiss();

            mDateIso8601 = TimeUtils.getISO8601Times(day.getDate());
            CharSequence dayOfWeek = TimeUtils.getWeekOfDate(this, mDateIso8601);
            dateTv.setText(getString(R.string.activity_date,
                    TimeUtils.getDateFormString(day.getDate(), "yyyy年MM月dd日"), dayOfWeek));

            //更具日期刷新商品列表
            getCommdityList();

            // Opens attributes only if an option was tapped earlier and the popup was opened with
            // isSkipAttribute true.
            if (mCommodityOptionsBean == null) return;
            if (!StringUtils.isTrimEmpty(mDateIso8601) && mIsNeedSkip) {
                loadRootFragment(R.id.attribute_container,
                        CommodityAttributesFragment.newInstance(mCommodityOptionsBean, mDateIso8601, mCommodityTitle, mCommodityId), true, true);
            }
        });


        // Popup content: the calendar with a legend line beneath it; it is set into the popup on
        // first show.
        mCalendarRootView = new LinearLayout(this);
        mCalendarRootView.setGravity(Gravity.START);
        mCalendarRootView.setOrientation(LinearLayout.VERTICAL);
        mCalendarRootView.addView(mCalendarView);

        TextView tipTv = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(ConvertUtils.dp2px(15), 0, 0, ConvertUtils.dp2px(10));
        tipTv.setLayoutParams(layoutParams1);
        tipTv.setText(R.string.calendar_tip);
        tipTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.grey_box), null, null, null);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));

        mCalendarRootView.addView(tipTv);
    }

    private void initRecyclerView() {
        ArrayList<StoreMultipleItem> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productsRlv.setLayoutManager(layoutManager);
        mProductsAdapter = new StoreAdapter(list);

        //选时日期的标题
        mSelectTitleTv = new TextView(this);
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSelectTitleTv.setLayoutParams(layoutParams2);
        mSelectTitleTv.setGravity(Gravity.CENTER_VERTICAL);
        mSelectTitleTv.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(20), ConvertUtils.dp2px(16),
                ConvertUtils.dp2px(10));
        mSelectTitleTv.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
        mSelectTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSelectTitleTv.setText(getString(R.string.optional_set_meal));
        // The header stays above the options; addCommodityData replaces its text with select_title
        // on each load.
        mProductsAdapter.addHeaderView(mSelectTitleTv);

        mProductsAdapter.bindToRecyclerView(productsRlv);
        mProductsAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        productsRlv.addItemDecoration(new SpacesItemDecoration(20));
        // Each tap first records the tapped option, then acts on the child view id.
        mProductsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCommodityOptionsBean = mProductsAdapter.getData().get(position).getCommodityOptionsBean();
            String code = mCommodityOptionsBean.getCode();
            int id = view.getId();
            if (id == R.id.reserve_btn) {
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyReservation");
                int commodityOptionId = mCommodityOptionsBean.getCommodity_option_id();
                int isSoldOut = mCommodityOptionsBean.getIs_sold_out();
                int isCanSelect = mCommodityOptionsBean.getIscan_select();

                // Sold-out taps do nothing further.
                if (isSoldOut == 1) return;

                // A selectable option opens attributes directly when no date is needed or one is
                // already chosen; otherwise it opens the calendar for this option's code and goes
                // on to attributes after a pick.
                if (isCanSelect == 1) {
                    //虚拟时不在乎日期 这个时候跳转属性
                    if (mIsNeedSelectDate == 1) {
                        if (!StringUtils.isTrimEmpty(mDateIso8601)) {
                            // 日期不为空，不弹窗
                            loadRootFragment(R.id.attribute_container,
                                    CommodityAttributesFragment.newInstance(mCommodityOptionsBean,
                                            mDateIso8601, mCommodityTitle, mCommodityId), true, true);
                        } else {
                            queryCorrespondingCalendarData(code, true, false, true);
                        }
                    } else if (mIsNeedSelectDate == 0) {
                        loadRootFragment(R.id.attribute_container,
                                CommodityAttributesFragment.newInstance(mCommodityOptionsBean,
                                        mDateIso8601, mCommodityTitle, mCommodityId), true, true);
                    }
                } else {
                    //在乎日期 弹窗没得日历
                    if (mIsNeedSelectDate == 1) {
                        // An option that is not selectable only shows its calendar and never leads
                        // to attributes.
                        queryCorrespondingCalendarData(code, true, false, false);
                    }
                }
            } else if (id == R.id.detail_tv) {
                // Replaces the tapped detail text with the option's full description in nav_text
                // colour.
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
                textView.setText(mCommodityOptionsBean.getDescription());
            }
        });
    }

    //获取商品列表
    private void getCommdityList() {
        if (mCommodityId < 0) return;

        // Each call replaces the list: on success addCommodityData clears and refills it and 200
        // goes to updateEmptyView; on failure the server code goes there instead and the old items
        // stay.
        mRxManager.add(mStoreService.getCommodityGroups(mAppConfig.getCurrencyType(), mCommodityId,
                -1, null, mDateIso8601)
                .subscribe(new ResponseSubscriber<CommodityGroupsDto>(this) {
                    @Override
                    protected void resonpseOnNext(CommodityGroupsDto o) {
                        addCommodityData(o);
                        mProductsAdapter.updateEmptyView(200);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                        mProductsAdapter.updateEmptyView(code);
                    }
                }));
    }

    // 获取可选日期列表
    private void getSelectableDateList() {
        mRxManager.add(mStoreService.getSelectableDateList(mCommodityId)
                .subscribe(new ResponseSubscriber<List<PlanSelectableDateDto>>(this) {
                    @Override
                    protected void resonpseOnNext(List<PlanSelectableDateDto> planSelectableDateDtos) {
                        // Stores the list, then sets up the calendar for code "A" with isInit
                        // true, which auto-picks a single date and otherwise opens the popup.
                        mPlanSelectableDateDtos = planSelectableDateDtos;
                        queryCorrespondingCalendarData("A", true, true, false);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    //查找对应bdcode的日历数据
    private void queryCorrespondingCalendarData(String bdCode, boolean isTip, boolean isInit, boolean isSkipAttribute){

        // No date needed means no calendar and no popup.
        if (mIsNeedSelectDate == 0){
            return;
        }

        PlanSelectableDateDto planSelectableDateDto = null;

        // The first entry whose code equals bdCode wins; no list or no match passes null, which
        // pins the calendar to today.
        if (mPlanSelectableDateDtos != null && !mPlanSelectableDateDtos.isEmpty()){
            for (PlanSelectableDateDto selectableDateDto : mPlanSelectableDateDtos){
                if (StringUtils.equals(selectableDateDto.getCode(), bdCode)){
                    planSelectableDateDto = selectableDateDto;
                    break;
                }
            }
        }
        setCalendarData(planSelectableDateDto, isTip,isInit,isSkipAttribute);

    }

    //设置广约日历数据
    private void setCalendarData(PlanSelectableDateDto planSelectableDateDto, boolean isTip, boolean isInit,
                                 boolean isSkipAttribute) {


        // Returns without showing anything when the calendar was never built.
        if(mCalendarView == null) return;
        if (mCalendarView.state() == null) return;

        MaterialCalendarView.StateBuilder builder = mCalendarView.state()
                .edit()
                .setFirstDayOfWeek(Calendar.SUNDAY);

        List<SelectableDateStock> dates = null;
        if (planSelectableDateDto != null){
            dates = planSelectableDateDto.getDates();
        }

        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        // No entry or no dates: only today can be shown, and the popup still opens if isTip is
        // true.
        if (planSelectableDateDto == null || dates == null || dates.size() <= 0) {
            builder.setMinimumDate(CalendarDay.today());
            builder.setMaximumDate(CalendarDay.today());
        } else {
            // A single date on the init call is picked automatically with no popup, shown in
            // dateTv, selected in the calendar and used to reload the list; later calls with one
            // date still open the popup.
            if (dates.size() == 1 && isInit) {
                //只有一个日期的话，就不提示日历
                isTip = false;

                Date date = TimeUtils.getDateFormString(dates.get(0).getBooking_date());
                mDateIso8601 = TimeUtils.getISO8601Times(date);
                CharSequence dayOfWeek = TimeUtils.getWeekOfDate(this, mDateIso8601);
                dateTv.setText(getString(R.string.activity_date,
                        TimeUtils.getDateFormString(date, "yyyy" + "年" + "MM" + "月" + "dd" + "日"), dayOfWeek));
                mCalendarView.setSelectedDate(date);
                getCommdityList();
            }

            // Only dates with non-zero stock become selectable, and the range runs from the first
            // to the last kept entry in list order, so the list must be sorted by date. Example:
            // stocks 0, 3, 0, 5 on days 1 to 4 keep days 2 and 4, giving range 2 to 4 with day 3
            // inside the range but undecorated.
            for (SelectableDateStock dateStock : dates) {
                if (dateStock.getCommodity_stock() != 0) {
                    calendarDays.add(CalendarDay.from(TimeUtils.getDateFormString(dateStock.getBooking_date())));
                }
            }
            // 全部售罄时没有可选日期
            if (calendarDays.isEmpty()) {
                builder.setMinimumDate(CalendarDay.today());
                builder.setMaximumDate(CalendarDay.today());
            } else {
                builder.setMinimumDate(calendarDays.get(0));
                builder.setMaximumDate(calendarDays.get(calendarDays.size() - 1));
            }
        }


        // The range and first-day changes apply on commit; decorators are then rebuilt so marks
        // from an earlier code do not remain. EventTextDecorator gets the full list, sold-out
        // dates included, and gets null when there is no entry.
        builder.commit();
        mCalendarView.removeDecorators();
        mCalendarView.addDecorator(new EventDecorator(calendarDays));
        mCalendarView.addDecorator(new EventTextDecorator(dates));

        // mIsNeedSkip changes only when the popup opens, so it always reflects the latest popup
        // request.
        if(mIsNeedSelectDate == 1 && isTip) {
            mIsNeedSkip = isSkipAttribute;
            showDatePopWindow();
        }
    }

    private void addCommodityData(CommodityGroupsDto datas) {
        // Clearing first makes each response replace the list; a null response leaves it empty
        // with the header text unchanged.
        mProductsAdapter.getData().clear();

        if (datas != null) {
            String select_title = datas.getSelect_title();
            mSelectTitleTv.setText(select_title);
            List<CommodityGroupsDto.CommodityOptionsBean> commodity_options = datas.getCommodity_options();
            if (commodity_options != null && commodity_options.size() > 0) {
                for (CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean : commodity_options) {
                    mProductsAdapter.addData(new StoreMultipleItem(StoreMultipleItem.COMMODITY_RESERVE, 1, commodityOptionsBean));
                }
            }
        }

        // A full refresh is needed because items were removed and added without per-item
        // notifications.
        mProductsAdapter.notifyDataSetChanged();
    }

    private void showDatePopWindow(){
        // Created once and reused; focusable with a background, so taps outside and the back key
        // go to the popup first.
        if (mDatePopWindow == null){
            mDatePopWindow = new PopupWindow(this);
            mDatePopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mDatePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mDatePopWindow.setAnimationStyle(R.style.PopupWindowAnimStyle);
            mDatePopWindow.setFocusable(true);
            mDatePopWindow.setTouchable(true);
            mDatePopWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.background)));

            mDatePopWindow.setContentView(mCalendarRootView);
        }

        // Skips a second show; the popup is placed just under dateTv, e.g. dateTv at y=300 with
        // height 48 puts its top at 348.
        if (!mDatePopWindow.isShowing()){
            int[] ints = new int[2];
            dateTv.getLocationOnScreen(ints);
            mDatePopWindow.showAtLocation(dateTv, Gravity.NO_GRAVITY, ints[0],
                    ints[1] + dateTv.getHeight());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back pops the attributes fragment and consumes the key; with no fragment the default
        // handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){

            if (getTopFragment() != null) {
                getSupportDelegate().pop();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {

        // Any attributes fragment on top is popped before the activity finishes.
        if (getTopFragment() != null) {
            getSupportDelegate().pop();
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in init so the bus no longer holds this activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
