/*
 * Shows a paged list of activities filtered by a category tab and a date choice, with
 * pull-to-refresh and load-more. init creates the service, sets up the refresh layout and adapter,
 * then reads the "type" extra and fetches the categories. setTab turns the categories into tabs;
 * selecting a tab stores its tag in currentActiveType and reloads page 1. The tabs and the date
 * dialog both change the shared filter fields (currentActiveType, dateType, startDate, endData)
 * that getActiveList sends with every request, so each filter change calls getActiveList(true) to
 * restart from page 1.
 */
package com.talvedor.findmacau.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.ActiveListDto;
import com.talvedor.findmacau.data.remote.dto.ActiveTypeDto;
import com.talvedor.findmacau.data.remote.service.ActiveService;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.findmacau.widget.hoteldateselected.DateInfo;
import com.talvedor.findmacau.widget.hoteldateselected.DayInfo;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ActiveActivity extends BaseActivity {

    private ActiveService activeService;

    private  ActiveAdapter activeAdapter;

    /**
     * Page most recently requested. A refresh resets it to 1, and a failed load-more moves it back
     * by one.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Total item count reported by the server. The starting 100 only gates load-more until the
     * first response replaces it.
     */
    private int mTotalCount = 100;

    private List<ActiveTypeDto> activeTypeDtos = new ArrayList<>();

    /**
     * Holds the "type" extra, which setTab uses as a tab index, until a tab is selected. From then
     * on it holds that tab's tag and is sent as the category in each list request.
     */
    private int currentActiveType = 0;

    /**
     * Date filter code sent to the server, set from the dialog: 0 all, 3 week, 4 seven days, 5
     * month, 6 custom range.
     */
    private int dateType = 0;

    /**
     * Which dialog choice to highlight: -1 all, -2 week, -3 seven days, -4 month, -5 custom range.
     * Any value outside -1 to -4 makes the dialog restore the saved range instead.
     */
    private int selectDateType = -1;

    /**
     * Group and child positions of the last confirmed custom range in the dialog's date list; -1
     * means none.
     */
    private int startGroup = -1;
    private int startChild = -1;

    private int endGroup = -1;
    private int endChild = -1;

    /**
     * Set only for a custom range (dateType 6), and the quick choices clear both. endData stays
     * null for a single-day pick.
     */
    private String startDate;

    private String endData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.active_time)
    TextView activeTime;
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Opens the list with no "type" extra, so initData falls back to tab index 0.
     */
    public static void launchActivity(Context context){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(context,ActiveActivity.class);
        context.startActivity(intent);
    }

    /**
     * type becomes the initial tab index read in initData.
     */
    public static void launchActivity(Context context,int type){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        intent.putExtras(bundle);
        intent.setClass(context,ActiveActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Activity  activity,int type,int requestCode){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        intent.putExtras(bundle);
        intent.setClass(activity,ActiveActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @OnClick({R.id.active_classify,R.id.active_map, R.id.active_time, R.id.active_time_iv, R.id.back_iv,R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.search_iv:
                GlobalSearchNewActivity.launchActivity(this, 5, null);
                break;
            case R.id.active_classify:
                showClassifyDialog();
                break;
            case R.id.active_time:
            case R.id.active_time_iv:
                showTimeDialog();
                break;
            // The home page is told to switch to tab 3. The same bundle, now also carrying
            // actives_map, is posted to the flow map event. After 200 ms
            // finishOtherActivity(MainActivity.class) is called.
            case R.id.active_map:
                FMEventUtils.getInstance(this).onUMEvent("kShopEventKeyMap");
                Bundle eventBundle = new Bundle();
                eventBundle.putInt("switch_tab_position", 3);
                RxBus.getDefault().post(eventBundle, "EVENT_HOME_PAGE");
                eventBundle.putBoolean("actives_map", true);
                RxBus.getDefault().post(eventBundle,"EVENT_FLOW_MAP");
                new WeakHandler().postDelayed(() -> AppManager.getInstance().finishOtherActivity(MainActivity.class),200);
                break;
        }
    }

    /**
     * 选择活动分类
     */
    private void showClassifyDialog(){
        // Full-screen, focusable popup with a three-column grid of the categories in
        // activeTypeDtos.
        View contentView = getLayoutInflater().inflate(R.layout.popup_active_classify,null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        PopupTypeAdapter popupTypeAdapter = new PopupTypeAdapter(activeTypeDtos);
        popupTypeAdapter.bindToRecyclerView(recyclerView);
        popupTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tab at the same position as the tapped item, which relies on
                // activeTypeDtos and the tabs being in the same order. Tapping the current tab
                // fires only onTabReselected, so nothing reloads.
                tabLayout.getTabAt(position).select();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.popup_animStyle);
        popupWindow.showAtLocation(rootView,Gravity.TOP,0,0);
    }

    private void showTimeDialog(){
        ActiveDateChooseDialog dialog = new ActiveDateChooseDialog(ActiveActivity.this);
        TextView dateTypeAll = dialog.findViewById(R.id.date_type_all);
        TextView dateTypeWeek = dialog.findViewById(R.id.date_type_week);
        TextView dateTypeSeven = dialog.findViewById(R.id.date_type_seven);
        TextView dateTypeMonth = dialog.findViewById(R.id.date_type_month);

        // Both backgrounds use a corner radius of 10. Every choice is reset to normal before the
        // current one is highlighted.
        GradientDrawable normal = new DrawableUtil.DrawableBuilder(ActiveActivity.this)
                .setGradientRoundRadius(10)
                .setColor(R.color.active_data_type_bg)
                .createGradientDrawable();

        GradientDrawable select = new DrawableUtil.DrawableBuilder(ActiveActivity.this)
                .setGradientRoundRadius(10)
                .setColor(R.color.colorPrimary)
                .createGradientDrawable();

        dateTypeAll.setBackground(normal);
        dateTypeWeek.setBackground(normal);
        dateTypeSeven.setBackground(normal);
        dateTypeMonth.setBackground(normal);

        if(selectDateType == -1){
            dateTypeAll.setTextColor(getResources().getColor(R.color.white));
            dateTypeAll.setBackground(select);
        }else if(selectDateType == -2){
            dateTypeWeek.setTextColor(getResources().getColor(R.color.white));
            dateTypeWeek.setBackground(select);
        }else if(selectDateType == -3){
            dateTypeSeven.setTextColor(getResources().getColor(R.color.white));
            dateTypeSeven.setBackground(select);
        }else if(selectDateType == -4){
            dateTypeMonth.setTextColor(getResources().getColor(R.color.white));
            dateTypeMonth.setBackground(select);
        }else{
            // A custom range (-5) has no button of its own, so the dialog is given the saved
            // positions to mark instead.
            dialog.setRange(startGroup,startChild,endGroup,endChild);
        }

        // Each quick choice drops any custom dates and reloads from page 1 with its own dateType.
        // The saved range positions are left as they are, but they are restored only while
        // selectDateType is -5.
        dateTypeAll.setOnClickListener(view -> {
            selectDateType = -1;
            activeTime.setText(getString(R.string.active_time));
            dateType = 0;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });

        dateTypeWeek.setOnClickListener(view -> {
            selectDateType = -2;
            activeTime.setText(getString(R.string.type_week));
            dateType = 3;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });

        dateTypeSeven.setOnClickListener(view -> {
            selectDateType = -3;
            activeTime.setText(getString(R.string.type_seven));
            dateType = 4;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });

        dateTypeMonth.setOnClickListener(view -> {
            selectDateType = -4;
            activeTime.setText(getString(R.string.type_month));
            dateType = 5;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.sure).setOnClickListener(view -> {
            AcitiveDateInfo acitiveDateInfo = dialog.getSeleteDate();
            List<DateInfo> list = acitiveDateInfo.getList();
            startGroup = acitiveDateInfo.getStartGroupPosition();
            startChild = acitiveDateInfo.getStartChildPosition();
            endGroup = acitiveDateInfo.getEndGroupPosition();
            endChild = acitiveDateInfo.getEndChildPosition();
            // All four at -1 means nothing was picked, so the current filter is kept.
            if(startGroup == -1 && startChild == -1 && endGroup == -1 && endChild == -1){
                dialog.dismiss();
                return;
            }
            // A pick always has a start position. An end of -1 means a single day, and endDate
            // then stays null.
            DayInfo dayInfoStart = list.get(startGroup).getList().get(startChild);
            String startDate = dayInfoStart.getDate();
            String endDate = null;
            if(!(endGroup == -1 || endChild == -1)){
                DayInfo dayInfoEnd = list.get(endGroup).getList().get(endChild);
                endDate = dayInfoEnd.getDate();
            }
            // custom date range
            dateType = 6;
            this.startDate = startDate;
            this.endData = endDate;
            getActiveList(true);
            selectDateType = -5;
            // Dates are split on '-', and the month and day parts are padded to two digits for the
            // label, so parts 3 and 7 become "03-07".
            String[] sta = startDate.split("-");
            sta[1] = sta[1].length() == 1?"0"+sta[1]:sta[1];
            sta[2] = sta[2].length() == 1?"0"+sta[2]:sta[2];
            if(!(endGroup == -1 || endChild == -1)){
                String[] end = endDate.split("-");
                end[1] = end[1].length() == 1?"0"+end[1]:end[1];
                end[2] = end[2].length() == 1?"0"+end[2]:end[2];
                activeTime.setText(sta[1]+"-"+sta[2] + " ~ " + end[1]+"-"+end[2]);
            }else{
                // For a single day the end positions copy the start, so reopening the dialog
                // passes the same day as both ends to setRange.
                endGroup = startGroup;
                endChild = startChild;
                activeTime.setText(sta[1]+"-"+sta[2]);
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        activeService = new ActiveService();
        initView();
        initData();
    }


    private void initData() {
        currentActiveType = getIntent().getIntExtra("type",0);
        getType();
    }

    private void initView() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Both handlers close the indicators at once rather than waiting for the request.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Load-more stops once the adapter holds the server's count. For example, with 10
                // per page and a count of 23, the third page brings the total to 23 items, so the
                // next pull marks loading finished.
                if(activeAdapter.getData().size() >= mTotalCount){
                    refreshLayout.setLoadmoreFinished(true);
                }else{
                    getActiveList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // A refresh re-enables the load-more that an earlier pull may have turned off.
                refreshLayout.setLoadmoreFinished(false);
                getActiveList(true);
            }
        });
        activeAdapter = new ActiveAdapter(new ArrayList<>());
        activeAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown while the adapter holds no items.
        activeAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        activeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = ((ActiveDto)adapter.getData().get(position)).getActivity_id();
            ActiveDetailActivity.launchActivity(ActiveActivity.this,id);
        });
    }

    private void getType(){
        mRxManager.add(activeService.getActiveType()
                .subscribe(new ResponseSubscriber<List<ActiveTypeDto>>(ActiveActivity.this) {
                    @Override
                    protected void resonpseOnNext(List<ActiveTypeDto> data) {
                        // activeTypeDtos, which the category popup lists, is replaced only by a
                        // non-empty list, so an empty response keeps the old categories.
                        if(data != null && data.size() >0){
                            activeTypeDtos = data;
                        }
                        // Called only when the response carries a list.
                        if(data != null){
                            setTab(data);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        RxToast.warning(message);
                    }
                }));
    }

    private void setTab(List<ActiveTypeDto> data){
        // The listener is added before the tabs, and addTab(tab, false) selects nothing, so the
        // first list request comes from firstTab.select() below. If data is empty, or
        // currentActiveType is not a valid index, no tab is selected and no list is loaded here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentActiveType = (int) tab.getTag();
                getActiveList(true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // More than six categories make the tabs scrollable and centred. Six or fewer share the
        // width in fixed mode.
        if(data.size() > 6){
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for(ActiveTypeDto activeTypeDto:data){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(activeTypeDto.getActivity_typesub_name());
            // onTabSelected reads this tag back with an (int) cast and sends it as the category.
            tab.setTag(activeTypeDto.getActivity_typesub_id());
            tabLayout.addTab(tab,false);
        }
        TabLayout.Tab firstTab = tabLayout.getTabAt(currentActiveType);
        if(firstTab != null){
            firstTab.select();
        }
        // Posted so it runs after layout. It scrolls 72 dp per unit of currentActiveType, as read
        // when the runnable runs; for example, 5 gives 360 dp.
        if(data.size() > 6){
            if(currentActiveType > 3){
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.smoothScrollTo(SizeUtils.dp2px(72) * currentActiveType,0);
                    }
                });
            }
        }
    }
    
    private void getActiveList(boolean isClearData){
        // A refresh asks for page 1, and load-more asks for the next page, so 2 becomes 3.
        mPage = isClearData?1:mPage +1;
        mRxManager.add(activeService.getActiveList(mPage,mPerPage,currentActiveType,
                dateType,startDate,endData)
                .subscribe(new ResponseSubscriber<ActiveListDto>(ActiveActivity.this) {
                    @Override
                    protected void resonpseOnNext(ActiveListDto data) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        activeAdapter.updateEmptyView(200);
                        activeAdapter.updateEmptyView(200);
                        // Old items are cleared only after the new first page has arrived, so a
                        // failed refresh leaves the previous list on screen.
                        if(isClearData){
                            activeAdapter.setNewData(null);
                        }
                        // Updated on every page, so onLoadmore always compares against the latest
                        // count.
                        mTotalCount = data.getCount();
                        List<ActiveDto> list = data.getList();
                        if(list != null && list.size() > 0){
                            for(ActiveDto activeDto:list){
                                activeAdapter.addData(activeDto);
                            }
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Undoes the increment from a failed load-more, so the next pull asks for
                        // the same page again.
                        if(!isClearData){
                            mPage--;
                        }
                        RxToast.warning(message);
                    }
                }));
    }
}
