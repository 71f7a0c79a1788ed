/*
 * Drives the feature search screen. It keeps a list of past queries, wires the autocomplete search
 * box, the history flow layout, the refresh layout and the result list, and forwards network
 * search results to the view. initRecyclerView and updateHistoryData read the searchDatas list
 * that initSearchView fills, so initSearchView should run first; otherwise both treat the history
 * as absent. search tracks its subscription in RxManager and reports through searchSuccess or
 * searchFail. detachView disposes those subscriptions and drops every reference.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.activity.FeatureSearchActivity;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.main.contract.FeatureSearchContract;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.FlowLayout;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

public class FeatureSearchPresenter implements FeatureSearchContract.Presenter {

    private FeatureSearchContract.View mView;
    private Activity mActivity;

    private RxManager mRxManager;
    private AdvertService advertService;
    private AppData appData;
    /**
     * Shared history list: it backs the dropdown adapter and the flow layout, is reordered on taps
     * and is persisted by saveSearchDataToLocal.
     */
    private List<String> searchDatas;

    /**
     * The presenter builds its own RxManager, AdvertService and AppData; mView stays null until
     * attchView is called.
     */
    public FeatureSearchPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        advertService = new AdvertService();
        appData = new AppData();
    }

    @Override
    public void attchView(FeatureSearchContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void detachView() {
        // After this call, saveSearchDataToLocal is the only method that checks for the nulled
        // fields.
        this.mView = null;
        this.mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        advertService = null;
        appData = null;
    }

    @Override
    public void initSearchView(AutoCompleteTextView etSearch, ImageView ivSearchClear, RelativeLayout rlSearchHistory) {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        KeyboardUtils.showSoftInput(etSearch);

        // searchDatas keeps the very list object that getFeatureSearchData returns, so later edits
        // change that object rather than a new list.
        if (appData.getFeatureSearchData() != null && appData.getFeatureSearchData().size() > 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            searchDatas = appData.getFeatureSearchData();
        } else {
            rlSearchHistory.setVisibility(View.GONE);
            searchDatas = new ArrayList<>();
        }

        // The adapter is built on searchDatas, so the autocomplete dropdown offers the stored
        // history entries.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.item_home_search, R.id.content_tv, searchDatas);
        etSearch.setAdapter(adapter);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search callback runs before the text is checked, so a blank query still triggers
            // a search but is never recorded.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mView.searchFeature(true, true);
                String search = etSearch.getText().toString();
                if (!StringUtils.isTrimEmpty(search)) {
                    searchDatas.add(0, search);
                    adapter.add(search);
                    adapter.notifyDataSetChanged();
                }

            }
            // The keyboard is hidden after any editor action, not only a search, and returning
            // false leaves the action to the default handling.
            KeyboardUtils.hideSoftInput(etSearch);
            return false;
        });

        etSearch.setOnItemClickListener((parent, view, i, l) -> {
            // Tapping a suggestion copies its text into the box and searches at once.
            if (view instanceof TextView) {
                String autoStr = ((TextView) view).getText().toString();
                etSearch.setText(autoStr);
                mView.searchFeature(true, true);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only when the text contains something other than
                // whitespace.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    FMUiUtils.setVisibility(ivSearchClear, View.GONE);
                } else {
                    FMUiUtils.setVisibility(ivSearchClear, View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void updateHistoryData(boolean b, FlowLayout flowlayout, EditText etSearch, RecyclerView recyclerView, SmartRefreshLayout refreshlayout, RelativeLayout rlSearchHistory) {
        // When b is true, the history is wiped in memory, under both stored keys and in the flow
        // layout; when b is false, only the search text is cleared.
        if (b) {
            if (searchDatas != null) {
                searchDatas.clear();
            }
            appData.clearTarget(mActivity, "APP_DATA_FEATURE_SEARCH_DATA");
            appData.clearTarget(mActivity,"feature_search");

            flowlayout.removeAllViews();
        } else {
            etSearch.setText("");
        }
        // After a wipe the list is empty and the history panel hides; otherwise the chips are
        // rebuilt from the remaining entries.
        if (searchDatas != null && searchDatas.size() > 0) {
            flowlayout.setFlowLayout(searchDatas, (view, data) -> {

                if (mView != null) {
                    if (!StringUtils.isTrimEmpty(data)) {
                        mView.clickHistory(data);
                    }
                }

            });
            FMUiUtils.setVisibility(rlSearchHistory, View.VISIBLE);
        } else {
            FMUiUtils.setVisibility(rlSearchHistory, View.GONE);
        }
        // Either branch returns to the history state: results are hidden and load-more is switched
        // off.
        FMUiUtils.setVisibility(recyclerView, View.GONE);
        refreshlayout.setEnableLoadmore(false);
    }

    @Override
    public void initRefreshView(SmartRefreshLayout mRefreshLayout, MaterialHeader mMaterialHeader) {
        mMaterialHeader.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // The cast requires the host to be a FeatureSearchActivity, otherwise it throws a
        // ClassCastException.
        mRefreshLayout.setOnRefreshLoadmoreListener((FeatureSearchActivity)mActivity);
    }

    @Override
    public void initRecyclerView(FlowLayout flowLayout, RecyclerView recyclerView) {

        // The result list is hidden while there is history to show and is visible when the history
        // is null or empty.
        if (searchDatas != null && searchDatas.size() > 0) {

            recyclerView.setVisibility(View.GONE);

            flowLayout.setFlowLayout(searchDatas, (view, data) -> {
                mView.clickHistory(data);
                if (mView != null) {
                    if (!StringUtils.isTrimEmpty(data)) {
                        // A tapped chip moves to the front; for example, tapping "c" in
                        // ["a","b","c"] gives ["c","a","b"], and then the layout is refreshed.
                        if (searchDatas.contains(data)) {
                            int index = searchDatas.indexOf(data);
                            searchDatas.remove(index);
                            searchDatas.add(0, data);
                        }
                        flowLayout.updateDatas(searchDatas);
                    }

                }

            });
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter starts empty and stays local; the screen reaches it through the RecyclerView
        // it is bound to, and it shows the no-data layout until items arrive.
        List<SearchMultipleItem> data = new ArrayList<>();
        SearchAdapter mSearchAdapter = new SearchAdapter(data);
        mSearchAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        if (mActivity instanceof FeatureSearchActivity) {
            mSearchAdapter.setOnItemClickListener((FeatureSearchActivity)mActivity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSearchAdapter.bindToRecyclerView(recyclerView);
        mSearchAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    @Override
    public void search(Context context, int page, int rows, String cityCode) {
        // Adding the subscription to mRxManager lets detachView dispose of it. The callbacks use
        // mView, so this should run only while a view is attached.
        mRxManager.add(advertService.featureSearch(page, rows, cityCode).subscribe(new ResponseSubscriber<FeatureSearchDto>(context) {
            @Override
            protected void resonpseOnNext(FeatureSearchDto data) {
                mView.searchSuccess(data);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                mView.searchFail(code, msg);
            }
        }));
    }

    @Override
    public void saveSearchDataToLocal() {
        // appData is checked because detachView nulls it. An empty history is never written here,
        // so clearing the stored data depends on the clearTarget calls in updateHistoryData.
        if (appData != null) {
            if (searchDatas != null && searchDatas.size() > 0) {
                appData.saveFeatureSearchData(searchDatas);
            }
        }
    }
}
