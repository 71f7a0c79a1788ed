/*
 * Runs a hotel and location search screen: typing, or the keyboard opening with text present,
 * requests page 1 of keyword matches from StoreService, and pull-to-refresh or load-more requests
 * further pages into one SearchAdapter list. Choosing a hotel row opens its detail screen.
 * Choosing a location row, a history tag or a location tag, pressing the keyboard's search key, or
 * cancelling ends the screen through finish(). Each of those handlers first sets mType, mKeyWords
 * and mLocationId, and finish() saves the history and returns those three values as the result.
 * Only the request held in responseSubscriber is live, because each new request first unsubscribes
 * the previous one.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.FlowLayout;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound views are only usable once BaseActivity has bound the layout, so every method that
 * touches them must run from init() or later.
 */
public class HotelQueryInputActivity extends BaseActivity {
    @BindView(R.id.keyword_et)
    EditText keywordEt;
    @BindView(R.id.hotel_query_rlv)
    RecyclerView hotelQueryRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.keyword_clean_iv)
    ImageView keywordCleanIv;
    @BindView(R.id.history_fl)
    FlowLayout historyFl;
    @BindView(R.id.history_gorup)
    Group historyGorup;
    @BindView(R.id.location_fl)
    FlowLayout locationFl;

    private StoreService mStoreService;
    private SearchAdapter mSearchAdapter;
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * The page number starts at 1. A refresh, a text edit, the keyboard opening and a history tap
     * each reset it to 1, and load-more adds 1.
     */
    private int mPage = 1;
    private int mPerPage = 20;
    /**
     * Holds the server's total match count. The value 100 is used only until the first response
     * replaces it, and load-more stops once the adapter holds at least this many rows.
     */
    private int mTotalCount = 100;
    /**
     * Holds the subscriber of the most recent keyword request. It is replaced on every request so
     * that cancelLastRequest can stop a slower, older response from filling the list after the
     * keyword has changed.
     */
    private ResponseSubscriber<HotelKeyWordsDto> responseSubscriber;

    /**
     * These four values default to -1 when the caller passed none, and they are only handed on
     * unchanged to HotelDetailActivity.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Returned to the caller as the "type" extra.
     */
    private int mType = 1;//1酒店，2地区
    private String mKeyWords;
    /**
     * Stays -1 unless a type 2 entry was chosen, in which case it holds that entry's id.
     */
    private int mLocationId = -1;

    /**
     * History entries, most recent first. They are loaded from AppData in init, reordered in
     * memory by updateHistoryData, and written back only in finish().
     */
    private List<HotelKeyWordsDto.HotelKeyWordBean> mHotelSearchDatas;
    private AppData mAppData;
    /**
     * Kept in a field so that finish() can detach the same instance it attached.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Records whether the keyboard was already open on the previous layout pass. This makes one
     * keyboard opening trigger a single search, not one search per layout pass.
     */
    private boolean mIsPopUpKeyboard = false;


    /**
     * A null Integer becomes -1, which matches the defaults read back in initData. When given an
     * Activity, it starts for a result with request code 103 so that the caller receives
     * finish()'s extras. Any other Context gets a plain start, and no result comes back.
     */
    public static void launchActivity(Context context, String keyWords,
                                      Integer startGroup, Integer startChild,
                                      Integer endGroup, Integer endChild) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_words", keyWords);
        bundle.putInt("startGroup", (startGroup != null) ? startGroup : -1);
        bundle.putInt("startChild", (startChild != null) ? startChild : -1);
        bundle.putInt("endGroup", (endGroup != null) ? endGroup : -1);
        bundle.putInt("endChild", (endChild != null) ? endChild : -1);
        intent.putExtras(bundle);


        //启动酒店选择跳转
        intent.setClass(context, HotelQueryInputActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 103);
        } else {
            context.startActivity(intent);
        }

    }


    /**
     * The cancel path still goes through the overridden finish(). The caller therefore gets result
     * 200 with empty key words, location -1, and whatever mType last held.
     */
    @OnClick({R.id.cancel_tv, R.id.keyword_clean_iv, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                mKeyWords = "";
                mLocationId = -1;
                finish();
                break;
            case R.id.keyword_clean_iv:
                // The request is cancelled and the list hidden before the text is cleared.
                // Clearing the text also reaches afterTextChanged's blank branch, which repeats
                // the cancel and hide.
                cancelLastRequest();
                refreshLayout.setVisibility(View.GONE);
                keywordEt.setText("");
                break;
            case R.id.clear_iv:
                // This only empties the in-memory list and the flow layout. The emptied history is
                // persisted when finish() saves it.
                updateHistoryView(true);
                historyGorup.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_query_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.HotelSearchPagePathId);
        // The keyboard starts hidden, so the layout listener's first search happens only when the
        // user opens the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mStoreService = new StoreService();
        mAppData = new AppData();
        // initData writes the incoming keyword before initEditText attaches its TextWatcher. For
        // that reason, prefilling the box does not by itself send a request.
        initData();
        initSwipeRefresh();
        initRecyclerView(hotelQueryRlv);
        initEditText();
        initStatusManager();
        initSearchHistoryAndLocationData();
    }

    /**
     * With no extras the date fields keep -1. A blank keyword still lets the four ints be read,
     * but it leaves the box and the clear icon untouched.
     */
    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) return;
        String keyWords = bundle.getString("key_words");
        startGroup = bundle.getInt("startGroup", -1);
        startChild = bundle.getInt("startChild", -1);
        endGroup = bundle.getInt("endGroup", -1);
        endChild = bundle.getInt("endChild", -1);
        if (StringUtils.isTrimEmpty(keyWords)) {
            return;
        }
        keywordEt.setText(keyWords);
        // The cursor is placed after the last character so that further typing appends.
        keywordEt.setSelection(keyWords.length());
        keywordCleanIv.setVisibility(View.VISIBLE);

    }


    /**
     * Example: with a count of 45 and 20 rows per page, pages 1 to 3 give 20, 20 and 5 rows. The
     * next load-more sees 45 >= 45, so it closes both indicators and marks loading finished
     * without sending a request.
     */
    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (mSearchAdapter.getData().size() >= mTotalCount) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }


    /**
     * Both indicators are closed and the finished flag is cleared first, so a new query can page
     * again after an earlier query ran out of rows. The keyword is read from the box at call time.
     */
    private void loadData(boolean isRefresh) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);

        if (isRefresh) {
            mPage = 1;
        } else {
            // mPage is advanced before the request and stepped back if that load-more fails, so the
            // next try asks for the same page.
            mPage++;
        }
        String keyWords = keywordEt.getText().toString();
        getHotelKeyWords(mPage, mPerPage, keyWords);
    }

    /**
     * Each result bean is wrapped as a SEARCH_TYPE_SEVEN item. The click handler reads the bean
     * back from the adapter's data at the tapped position.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        List<SearchMultipleItem> searchMultipleItems = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(searchMultipleItems);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 1.0f));
        mSearchAdapter.bindToRecyclerView(recyclerView);
        mSearchAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean = mSearchAdapter.getData().get(position).getKeyWordsBean();
            if (hotelKeyWordBean == null) return;

            // History is updated first, because finish() for type 2 is what saves it.
            updateHistoryData(hotelKeyWordBean);
            // Type 1 opens the detail screen and keeps this one open. Type 2 ends with that
            // location as the result. Any other type sets only mType, but it has still been added
            // to history.
            mType = hotelKeyWordBean.getType();
            switch (mType) {
                case 1:
                    mKeyWords = hotelKeyWordBean.getName();
                    mLocationId = -1;
                    HotelDetailActivity.launchActivity(HotelQueryInputActivity.this,
                            hotelKeyWordBean.getId(), startGroup, startChild, endGroup, endChild);
                    break;
                case 2:
                    mKeyWords = hotelKeyWordBean.getName();
                    mLocationId = hotelKeyWordBean.getId();
                    finish();
                    break;
            }
            // This still runs after finish() for type 2, because finish() only schedules the
            // close. The flow layout therefore shows the reordered list either way.
            updateHistoryView(false);
        });
    }


    private void initEditText() {
        Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.search_circle_bg, R.color.white);
        keywordEt.setBackground(drawable);

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Every non-blank edit restarts at page 1. getHotelKeyWords cancels the request from
            // the previous keystroke, so only the latest text's results reach the list.
            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = s.toString();
                if (StringUtils.isTrimEmpty(keyWords)) {
                    keywordCleanIv.setVisibility(View.GONE);
                    cancelLastRequest();
                    refreshLayout.setVisibility(View.GONE);

                } else {
                    keywordCleanIv.setVisibility(View.VISIBLE);
                    mPage = 1;
                    getHotelKeyWords(mPage, mPerPage, keyWords);

                }
            }
        });

        // The typed text is treated as a hotel keyword. A blank keyword is not added to history,
        // but the screen still finishes and returns the blank text.
        keywordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mType = 1;
                mKeyWords = keywordEt.getText().toString();
                mLocationId = -1;
                if (!StringUtils.isTrimEmpty(mKeyWords)) {
                    HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean = new HotelKeyWordsDto.HotelKeyWordBean();
                    hotelKeyWordBean.setName(mKeyWords);
                    hotelKeyWordBean.setType(1);
                    //更新搜索历史
                    updateHistoryData(hotelKeyWordBean);
                }
                finish();

                return true;
            }
            return false;
        });

        // Example: a root view 1920 px high with a visible frame bottom of 1100 gives a difference
        // of 820. That is above 200, so the keyboard counts as open. A difference of 0 counts as
        // closed and re-arms the one-shot search.
        onGlobalLayoutListener = () -> {
            //判断窗口可见区域大小
            Rect r = new Rect();
            keywordEt.getWindowVisibleDisplayFrame(r);
            //如果根视图高度和Window可见区域底部的差大于200，则表示软键盘显示中，否则软键盘为隐藏状态。
            int heightDifference = keywordEt.getRootView().getHeight() - r.bottom;
            if (heightDifference > 200) {
                if (!mIsPopUpKeyboard) {
                    mType = 1;
                    String keyWords = keywordEt.getText().toString();
                    if (!StringUtils.isTrimEmpty(keyWords)) {
                        mKeyWords = keyWords;
                        mLocationId = -1;
                        mPage = 1;
                        getHotelKeyWords(mPage, mPerPage, mKeyWords);
                    }

                }
                mIsPopUpKeyboard = true;

            } else {
                //软件盘收起时赋值
                mIsPopUpKeyboard = false;

            }

        };
        // Registered on keywordEt's observer, and finish() removes it from the same observer.
        keywordEt.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    /**
     * The error, no-network and empty retry actions all behave the same way: each shows loading
     * and reloads page 1 with the current text.
     */
    private void initStatusManager() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);

        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
    }

    /**
     * The history group is shown only when saved history exists. Location tags are built from
     * AppData's saved locations, not from the server.
     */
    private void initSearchHistoryAndLocationData() {
        mHotelSearchDatas = mAppData.getHotelSearchData(this);


        //设置搜索历史
        if (mHotelSearchDatas != null && !mHotelSearchDatas.isEmpty()) {
            historyGorup.setVisibility(View.VISIBLE);

            historyFl.setHotelFlowLayout(mHotelSearchDatas, (view, keyWords) -> {
                Object object = view.getTag();
                // Only tags that carry a bean set the result and finish. The typed text and the
                // page 1 request below run in every case.
                if (object != null && object instanceof HotelKeyWordsDto.HotelKeyWordBean) {
                    HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean = (HotelKeyWordsDto.HotelKeyWordBean) object;

                    mType = hotelKeyWordBean.getType();
                    if (mType == 1) {
                        mKeyWords = hotelKeyWordBean.getName();
                        mLocationId = -1;
                    } else if (mType == 2) {
                        mKeyWords = hotelKeyWordBean.getName();
                        mLocationId = hotelKeyWordBean.getId();
                    }

                    //更新搜索历史
                    updateHistoryData(hotelKeyWordBean);
                    finish();
                }
                keywordEt.setText(keyWords);
                keywordEt.setSelection(keyWords.length());
                mPage = 1;
                getHotelKeyWords(mPage, mPerPage, keyWords);

            });

        } else {
            historyGorup.setVisibility(View.GONE);
        }

        //设置地点
        List<HotelLocationDto> hotelLocationDtos = mAppData.getHotelLocations(this);
        if (hotelLocationDtos != null && !hotelLocationDtos.isEmpty()) {
            List<HotelKeyWordsDto.HotelKeyWordBean> hotelKeyWordBeans = new ArrayList<>();
            for (HotelLocationDto dto : hotelLocationDtos) {
                if (dto.getId() == 0){
                    continue;
                }
                HotelKeyWordsDto.HotelKeyWordBean keyWordBean = new HotelKeyWordsDto.HotelKeyWordBean();
                keyWordBean.setType(2);
                keyWordBean.setName(dto.getName());
                keyWordBean.setId(dto.getId());
                hotelKeyWordBeans.add(keyWordBean);
            }
            if (hotelKeyWordBeans.isEmpty()) {
                return;
            }
            locationFl.setHotelFlowLayout(hotelKeyWordBeans, (view, keyWords) -> {
                Object object = view.getTag();
                if (object != null && object instanceof HotelKeyWordsDto.HotelKeyWordBean) {
                    HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean = (HotelKeyWordsDto.HotelKeyWordBean) object;
                    mType = hotelKeyWordBean.getType();
                    switch (mType) {
                        case 1:
                            mKeyWords = hotelKeyWordBean.getName();
                            mLocationId = -1;
                            break;
                        case 2:
                            mKeyWords = hotelKeyWordBean.getName();
                            mLocationId = hotelKeyWordBean.getId();
                            break;
                    }
                    //保存搜索关键字
                    updateHistoryData(hotelKeyWordBean);
                }
                // This runs even when the tag carries no bean. In that case the caller receives
                // whatever mType, mKeyWords and mLocationId already held.
                finish();
            });
        }
    }

    /**
     * 获取关键字列表
     */
    private void getHotelKeyWords(final int page, int perPage, final String keyWords) {
        mSearchAdapter.setKeyWords(keyWords);
        cancelLastRequest();
        responseSubscriber = new ResponseSubscriber<HotelKeyWordsDto>() {
            @Override
            protected void resonpseOnNext(HotelKeyWordsDto dto) {
                // A page 1 response replaces the whole list, and later pages append to it.
                if (page == 1 && mSearchAdapter != null) {
                    mSearchAdapter.getData().clear();
                }

                if (dto != null && mSearchAdapter != null) {
                    //设置总条数
                    mTotalCount = dto.getCount();
                    List<HotelKeyWordsDto.HotelKeyWordBean> hotels = dto.getHotels();
                    if (hotels != null && !hotels.isEmpty()) {
                        for (HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean : hotels) {
                            mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_SEVEN, 1, hotelKeyWordBean));
                        }
                    }

                }
                mSearchAdapter.notifyDataSetChanged();
                // An empty result switches the status view to empty and hides the list. Otherwise
                // the content is shown and the list is made visible.
                if (mSearchAdapter.getData().size() <= 0) {
                    statusLayoutManager.showEmpty();
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    statusLayoutManager.showContent();
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.updateEmptyView(200);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                refreshLayout.setVisibility(View.VISIBLE);
                statusLayoutManager.showError(code);
                // Only a failed load-more steps the page back. A failed page 1 leaves mPage at 1.
                if (page > 1) mPage--;
                // Rows that are already loaded stay visible behind the error status, and the list
                // is hidden only when nothing has loaded.
                if (mSearchAdapter.getData().size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.updateEmptyView(code);
                RxToast.warning(msg);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        };
        // The subscription is added to mRxManager, and it is stored in responseSubscriber so the
        // next call can cancel it.
        mRxManager.add(mStoreService.getHotelKeyWordsPhp(page, perPage, keyWords).subscribe(responseSubscriber));
    }

    /**
     * 取消上一次请求
     */
    private void cancelLastRequest() {
        if (responseSubscriber != null) {
            responseSubscriber.unsubscribe();
        }
    }


    /**
     * 保存搜索记录
     */
    private void updateHistoryData(HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean) {
        if (hotelKeyWordBean == null) {
            return;
        }
        int type = hotelKeyWordBean.getType();
        String hotelName = hotelKeyWordBean.getName();
        String locationName = hotelKeyWordBean.getName();
        int locationId = hotelKeyWordBean.getId();
        boolean isAddToHistory = false;
        if (mHotelSearchDatas == null) {
            mHotelSearchDatas = new ArrayList<>();
        }
        for (int i = 0; i < mHotelSearchDatas.size(); i++) {
            HotelKeyWordsDto.HotelKeyWordBean history = mHotelSearchDatas.get(i);
            if (type != history.getType()) {
                continue;
            }
            switch (history.getType()) {
                case 1:
                    if (StringUtils.equals(hotelName, history.getName())) {
                        mHotelSearchDatas.remove(i);
                        mHotelSearchDatas.add(0, history);
                        isAddToHistory = true;
                    }
                    break;
                case 2:
                    if (StringUtils.equals(locationName, history.getName()) && locationId == history.getId()) {
                        mHotelSearchDatas.remove(i);
                        mHotelSearchDatas.add(0, history);
                        isAddToHistory = true;
                    }
                    break;
            }
            // The loop stops right after a move, so the index shift caused by remove(i) never
            // affects later iterations.
            if (isAddToHistory) {
                break;
            }
        }

        if (!isAddToHistory) {
            //保存新的点击
            mHotelSearchDatas.add(0, hotelKeyWordBean);
        }
        // After an insert or a move the list holds at least one entry, so the history group
        // becomes visible.
        if (mHotelSearchDatas == null || mHotelSearchDatas.isEmpty()) {
            historyGorup.setVisibility(View.GONE);
        } else {
            historyGorup.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 更新历史记录view
     *
     * @param isClear 是否清空
     */
    private void updateHistoryView(boolean isClear) {
        if (isClear && mHotelSearchDatas != null && !mHotelSearchDatas.isEmpty()) {
            mHotelSearchDatas.clear();
        }
        if (historyFl != null) {
            historyFl.updateHotelDatas(mHotelSearchDatas);
        }
    }

    /**
     * Every exit that calls finish() ends here. The layout listener is detached, the history is
     * persisted, and result code 200 carries the type, key_words and location_id extras back to
     * the caller that used request code 103.
     */
    @Override
    public void finish() {
        keywordEt.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        mAppData.saveHotelSearchData(mHotelSearchDatas, this);
        Intent intent = new Intent();
        intent.putExtra("type", mType);
        intent.putExtra("key_words", mKeyWords);
        intent.putExtra("location_id", mLocationId);
        setResult(200, intent);
        super.finish();

    }


}
