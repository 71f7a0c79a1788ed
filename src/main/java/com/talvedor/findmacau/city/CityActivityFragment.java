/*
 * Shows a paged, filterable list of activities. init creates the service and sets up the refresh
 * layout and list, then fetches the activity types; their arrival builds one tab per type and
 * selects the first, which loads page one. Every filter change (tab, preset period or confirmed
 * custom range) updates currentActiveType, dateType, startDate and endData, then calls
 * getActiveList(true); load-more calls getActiveList(false). getActiveList keeps mPage and
 * mTotalCount, which the load-more listener compares with the adapter's size to decide whether
 * more pages exist.
 */
package com.talvedor.findmacau.city;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.AcitiveDateInfo;
import com.talvedor.findmacau.active.ActiveAdapter;
import com.talvedor.findmacau.active.ActiveDateChooseDialog;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.active.PopupTypeAdapter;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.ActiveListDto;
import com.talvedor.findmacau.data.remote.dto.ActiveTypeDto;
import com.talvedor.findmacau.data.remote.service.ActiveService;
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

/**
 * @描述 活动
 */

public class CityActivityFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.active_time)
    TextView activeTime;
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;

    /**
     * Holds the items on screen; its size is compared with mTotalCount to stop load-more.
     */
    private ActiveAdapter activeAdapter;
    private ActiveService activeService;
    /**
     * 1-based page of the last request: reset to 1 on a fresh load, raised by one on load-more,
     * and lowered again if that load-more fails.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Total reported by the server on the last successful page; before the first response it is
     * 100, so load-more stays allowed.
     */
    private int mTotalCount = 100;
    /**
     * Replaced only by a non-empty server list; tabs are built in this list's order, so position i
     * in the classify popup matches tab i.
     */
    private List<ActiveTypeDto> activeTypeDtos = new ArrayList<>();
    /**
     * Sub-type id read from the selected tab's tag and sent with every list request.
     */
    private int currentActiveType = 0;
    private int dateType = 0; //活动时间类型，0=全部，3=本周，4=七天内，5=本月 ，6=自定义
    /**
     * Which option the time dialog highlights on reopening: -1 all, -2 this week, -3 seven days,
     * -4 this month, -5 custom range.
     */
    private int selectDateType = -1;
    /**
     * Custom range sent with the request; both are null for the preset options, and endData stays
     * null when only a start day was confirmed.
     */
    private String startDate;
    private String endData;
    /**
     * Group and child positions of the last confirmed custom range in the dialog's date list, used
     * to restore it; -1 means nothing picked.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;

    public static CityActivityFragment newInstance() {
        CityActivityFragment fragment = new CityActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.active_classify, R.id.active_time, R.id.active_time_iv, R.id.active_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.active_classify:
                showClassifyDialog();
                break;
            case R.id.active_time_iv:
            case R.id.active_time:
                showTimeDialog();
                break;
            case R.id.active_map:
                // The same Bundle gains actives_map after the first post, so the second post
                // carries both switch_tab_position and actives_map.
                FMEventUtils.getInstance(getContext()).onUMEvent("kShopEventKeyMap");

                Bundle bundle = new Bundle();
                bundle.putInt("switch_tab_position", 3);
                RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                bundle.putBoolean("actives_map", true);
                RxBus.getDefault().post(bundle, "EVENT_FLOW_MAP");
                // The 200 ms delay lets both posts go out before AppManager is asked to finish
                // activities other than MainActivity.
                new WeakHandler().postDelayed(() -> {
                    AppManager.getInstance().finishOtherActivity(MainActivity.class);
                }, 200);
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    protected void init() {
        headLayout.setVisibility(View.GONE);
        activeService = new ActiveService();
        initView();
        initData();
    }

    /**
     * Full-screen popup at the top of rootView listing the fetched types in a 3-column grid;
     * before the types arrive the grid is empty.
     */
    private void showClassifyDialog() {

        View contentView = getLayoutInflater().inflate(R.layout.popup_active_classify, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        RecyclerView classifyRecyclerView = contentView.findViewById(R.id.recycler_view);
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PopupTypeAdapter popupTypeAdapter = new PopupTypeAdapter(activeTypeDtos);
        popupTypeAdapter.bindToRecyclerView(classifyRecyclerView);
        popupTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting the tab runs its listener, which sets the type and reloads; picking
                // the tab that is already selected goes to the empty onTabReselected, so nothing
                // reloads.
                tabLayout.getTabAt(position).select();
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(R.style.popup_animStyle);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);

    }

    /**
     * Paints the four preset buttons unselected, highlights the one matching selectDateType, or
     * for a custom range restores the saved positions in the dialog.
     */
    private void showTimeDialog() {

        ActiveDateChooseDialog dialog = new ActiveDateChooseDialog(getContext());

        TextView dateTypeAll = dialog.findViewById(R.id.date_type_all);
        TextView dateTypeWeek = dialog.findViewById(R.id.date_type_week);
        TextView dateTypeSeven = dialog.findViewById(R.id.date_type_seven);
        TextView dateTypeMonth = dialog.findViewById(R.id.date_type_month);

        // Both drawables use radius 10; the neutral one is shared by all four buttons before one
        // is overridden.
        GradientDrawable drawable = new DrawableUtil.DrawableBuilder(getContext())
                .setGradientRoundRadius(10)
                .setColor(R.color.active_data_type_bg)
                .createGradientDrawable();

        GradientDrawable selectedDrawable = new DrawableUtil.DrawableBuilder(getContext())
                .setGradientRoundRadius(10)
                .setColor(R.color.colorPrimary)
                .createGradientDrawable();


        dateTypeAll.setBackground(drawable);
        dateTypeWeek.setBackground(drawable);
        dateTypeSeven.setBackground(drawable);
        dateTypeMonth.setBackground(drawable);

        // Example: after choosing this week selectDateType is -2, so reopening shows the week
        // button in white on the primary colour.
        if (selectDateType == -1) {
            dateTypeAll.setTextColor(getResources().getColor(R.color.white));
            dateTypeAll.setBackground(selectedDrawable);
        } else if (selectDateType == -2) {
            dateTypeWeek.setTextColor(getResources().getColor(R.color.white));
            dateTypeWeek.setBackground(selectedDrawable);
        } else if (selectDateType == -3) {
            dateTypeSeven.setTextColor(getResources().getColor(R.color.white));
            dateTypeSeven.setBackground(selectedDrawable);
        } else if (selectDateType == -4) {
            dateTypeMonth.setTextColor(getResources().getColor(R.color.white));
            dateTypeMonth.setBackground(selectedDrawable);
        } else {
            // Only -5, set after a confirmed custom range, reaches this branch.
            dialog.setRange(startGroup, startChild, endGroup, endChild);
        }


        // Each preset sets its label and dateType code, clears the custom dates, reloads from page
        // 1 and closes; the saved positions are kept but only read when selectDateType is -5.
        dateTypeAll.setOnClickListener(v -> {
            selectDateType = -1;
            activeTime.setText(getString(R.string.active_time));
            dateType = 0;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });
        dateTypeWeek.setOnClickListener(v -> {
            selectDateType = -2;
            activeTime.setText(getString(R.string.type_week));
            dateType = 3;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });
        dateTypeSeven.setOnClickListener(v -> {
            selectDateType = -3;
            activeTime.setText(getString(R.string.type_seven));
            dateType = 4;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });
        dateTypeMonth.setOnClickListener(v -> {
            selectDateType = -4;
            activeTime.setText(getString(R.string.type_month));
            dateType = 5;
            startDate = null;
            endData = null;
            getActiveList(true);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.sure).setOnClickListener(v -> {
            AcitiveDateInfo besSeleteData = dialog.getSeleteDate();
            List<DateInfo> list = besSeleteData.getList();
            startGroup = besSeleteData.getStartGroupPosition();
            startChild = besSeleteData.getStartChildPosition();
            endGroup = besSeleteData.getEndGroupPosition();
            endChild = besSeleteData.getEndChildPosition();

            // Nothing picked: close without touching the current filter.
            if (startGroup == -1 && startChild == -1 && endGroup == -1 && endChild == -1) {
                dialog.dismiss();
                return;
            }
            // Date strings are looked up in the dialog's list by group position, then child
            // position.
            String startDateTime = list.get(startGroup).getList().get(startChild).getDate();

            String endDateTime = null;
            // The end is optional; with only a start picked endDateTime stays null and the request
            // carries no end date.
            if (endGroup != -1 && endChild != -1) {
                endDateTime = list.get(endGroup).getList().get(endChild).getDate();
            }
            // dateType 6 marks a custom range; the reload starts before the label is formatted.
            dateType = 6;
            startDate = startDateTime;
            endData = endDateTime;
            getActiveList(true);
            selectDateType = -5;

            // pad month and day to two digits
            String[] startDateArray = startDateTime.split("-");
            startDateArray[1] = startDateArray[1].length() == 1 ? "0" + startDateArray[1] : startDateArray[1];
            startDateArray[2] = startDateArray[2].length() == 1 ? "0" + startDateArray[2] : startDateArray[2];

            // Single day: end positions copy the start ones so the dialog reopens with a one-day
            // range, and the label shows only the start.
            if (endGroup == -1 || endChild == -1) {
                endGroup = startGroup;
                endChild = startChild;
                activeTime.setText(startDateArray[1] + "-" + startDateArray[2]);
            } else {
                String[] endDateArray = endDateTime.split("-");
                endDateArray[1] = endDateArray[1].length() == 1 ? "0" + endDateArray[1] : endDateArray[1];
                endDateArray[2] = endDateArray[2].length() == 1 ? "0" + endDateArray[2] : endDateArray[2];
                activeTime.setText(startDateArray[1] + "-" + startDateArray[2] + " ~ " + endDateArray[1] + "-" + endDateArray[2]);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Only the types are fetched here; the first list load comes from setTab selecting the first
     * tab.
     */
    private void initData() {
        getType();
    }

    private void initView() {

        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Indicators stop at once; the response of the request started below stops them
                // again.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Example: a count of 25 with 10 per page gives pages of 10, 10 and 5; at 25 items
                // load-more is marked finished.
                if (activeAdapter.getData().size() >= mTotalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                } else {
                    getActiveList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Re-enables load-more that an earlier end of data may have switched off.
                refreshlayout.setLoadmoreFinished(false);
                getActiveList(true);
            }
        });


        // Starts empty; bindToRecyclerView attaches it and the empty view set below shows while it
        // has no items.
        activeAdapter = new ActiveAdapter(new ArrayList<>());

        activeAdapter.bindToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activeAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        // The adapter registers no child views, so the detail screen opens on a whole-row click.
        activeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener gets a raw adapter, so the item is cast to ActiveDto.
            ActiveDto activeDto = (ActiveDto) adapter.getData().get(position);
            ActiveDetailActivity.launchActivity(getActivity(), activeDto.getActivity_id());
        });
    }


    /**
     * A non-empty result is stored and turned into tabs; a null or empty one leaves no tabs, so no
     * list is ever requested; an error only shows a toast.
     */
    private void getType() {
        mRxManager.add(activeService.getActiveType().subscribe(new ResponseSubscriber<List<ActiveTypeDto>>(getContext()) {
            @Override
            protected void resonpseOnNext(List<ActiveTypeDto> activeTypeDtos) {
                if (activeTypeDtos != null && activeTypeDtos.size() > 0) {
                    CityActivityFragment.this.activeTypeDtos = activeTypeDtos;
                    setTab(activeTypeDtos);
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
            }
        }));

    }

    /**
     * The listener is added before the tabs so that selecting tab 0 at the end fires onTabSelected
     * and loads the first page.
     */
    private void setTab(List<ActiveTypeDto> activeTypeDtos) {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the sub-type id stored in the loop below.
                currentActiveType = (int) tab.getTag();
                getActiveList(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // More than 6 types, e.g. 7, gives centred scrollable tabs; up to 6 share the width in
        // fixed mode.
        if (activeTypeDtos.size() > 6) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (ActiveTypeDto activeTypeDto : activeTypeDtos) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(activeTypeDto.getActivity_typesub_name());
            tab.setTag(activeTypeDto.getActivity_typesub_id());
            // Added unselected so no tab is selected until the explicit select below.
            tabLayout.addTab(tab,false);
        }
        tabLayout.getTabAt(0).select();
    }

    /**
     * Example: at page 2 a load-more asks for page 3 and falls back to 2 if it fails; any fresh
     * load asks for page 1.
     */
    private void getActiveList(boolean isClearData) {
        mPage = isClearData ? 1 : mPage + 1;

        // The filter fields are read when the request is built, so the latest tab and date choice
        // apply.
        mRxManager.add(activeService.getActiveList(mPage, mPerPage, currentActiveType, dateType, startDate, endData).subscribe(new ResponseSubscriber<ActiveListDto>(getContext()) {
            @Override
            protected void resonpseOnNext(ActiveListDto activeListDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Every success re-allows load-more; the listener checks the new total next time.
                refreshLayout.setLoadmoreFinished(false);
                activeAdapter.updateEmptyView(200);
                activeAdapter.updateEmptyView(200);
                // Clearing happens only on success, so old items stay visible while a reload runs
                // or when it fails.
                if (isClearData) {
                    activeAdapter.setNewData(null);
                }
                // Each page overwrites the total used by the load-more check.
                mTotalCount = activeListDto.getCount();
                List<ActiveDto> list = activeListDto.getList();
                // Items are appended one by one; a null or empty page adds nothing.
                if (list != null && list.size() > 0) {
                    for (ActiveDto activeDto : list) {
                        activeAdapter.addData(activeDto);
                    }
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // A failed load-more rolls the page back so a retry asks for the same page; a
                // fresh load is already at 1.
                if (!isClearData) {
                    mPage--;
                }
                RxToast.warning(message);
            }

        }));
    }


}
