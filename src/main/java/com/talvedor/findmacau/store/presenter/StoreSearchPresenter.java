/*
 * Presenter for store search: it keeps the search history in memory in searchDatas, wires the
 * search box, history tags, refresh layout and results list, runs searches through StoreService,
 * and writes the history back through AppData. searchDatas is created or loaded only by
 * initSearchView, and updateHistoryData, initRecyclerView and saveSearchDataToLocal read it. Each
 * of those three skips its history work while the list is null, so initSearchView has to run
 * first. Search requests are held in the RxManager that detachView clears, and each response
 * checks mView before it is used.
 */
package com.talvedor.findmacau.store.presenter;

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
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.StoreSearchDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.store.activity.StoreSearchActivity;
import com.talvedor.findmacau.store.contract.StoreSearchContract;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.FlowLayout;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchPresenter implements StoreSearchContract.Presenter {

    /**
     * Most recent entry first, since new keys and clicked tags are put at index 0. Null until
     * initSearchView runs.
     */
    private List<String> searchDatas;
    private Activity mActivity;
    private StoreSearchContract.View mView;
    private RxManager mRxManager;
    private AppData appData;
    private StoreService mStoreService;
    private AppConfig appConfig;

    public StoreSearchPresenter(Activity activity) {
        this.mActivity = activity;
        this.mRxManager = new RxManager();
        this.mStoreService = new StoreService();
        this.appData = new AppData();
        this.appConfig = new AppConfig();
    }


    @Override
    public void attchView(StoreSearchContract.View view) {
        this.mView = view;
    }

    /**
     * Once this has run, saveSearchDataToLocal returns early because appData is null, and search
     * cannot be called again because mRxManager is null.
     */
    @Override
    public void detachView() {
        this.mView = null;
        this.mActivity = null;
        this.mRxManager.clear();
        this.mRxManager = null;
        this.mStoreService = null;
        this.appData = null;
        this.appConfig = null;
    }


    @Override
    public void initSearchView(AutoCompleteTextView searchView, ImageView iv_clear,
                               TextView historyTip, ImageView historyClearIv) {
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        KeyboardUtils.showSoftInput(searchView);
        // When stored history exists, the list returned by AppData is used as it is and the
        // history tip and clear icon are shown. Otherwise a new empty list is used and both are
        // hidden.
        if(appData.getStoreSearchData() != null && appData.getStoreSearchData().size() > 0){
            historyTip.setVisibility(View.VISIBLE);
            historyClearIv.setVisibility(View.VISIBLE);
            searchDatas = appData.getStoreSearchData();
        }else {
            historyTip.setVisibility(View.GONE);
            historyClearIv.setVisibility(View.GONE);
            searchDatas = new ArrayList<>();
        }

        // The autocomplete suggestions come from searchDatas and are shown in the content_tv view
        // of item_home_search.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity,
                R.layout.item_home_search,R.id.content_tv, searchDatas);
        searchView.setAdapter(adapter);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action triggers a search. The search is requested before the key is
            // recorded, and keys that are blank after trimming are not recorded. The keyboard is
            // hidden for every editor action, and returning false lets the default handling go on.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                mView.searchStore(mActivity,true);
                String key = searchView.getText().toString();
                if(!StringUtils.isTrimEmpty(key)){
                    searchDatas.add(0,key);
                    adapter.add(key);
                    adapter.notifyDataSetChanged();
                }
            }
            KeyboardUtils.hideSoftInput(searchView);
            return false;
        });

        // Choosing a suggestion copies its text into the box and then searches, the same as
        // pressing search.
        searchView.setOnItemClickListener((parent, view, position, id) -> {
            if(view instanceof TextView){
                searchView.setText(((TextView) view).getText().toString());
                mView.searchStore(mActivity,true);
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only when the text has a character other than whitespace.
                String key = s.toString();
                if(StringUtils.isTrimEmpty(key)){
                    FMUiUtils.setVisibility(iv_clear,View.GONE);
                }else {
                    FMUiUtils.setVisibility(iv_clear,View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void updateHistoryData(boolean isClearHistoryData, FlowLayout mFlowLayout,
                                  EditText mSearchEt, RecyclerView mHistoryRecyclerView,
                                  SmartRefreshLayout mRefreshLayout, TextView historyTip, ImageView historyClearIv) {
        // Clearing empties the in-memory list, both stored keys and the tag views. Without
        // clearing, only the search box is emptied.
        if (isClearHistoryData) {
            if (null != searchDatas)
                searchDatas.clear();
            appData.clearTarget(mActivity,"APP_DATA_STORE_SEARCH_DATA");
            appData.clearTarget(mActivity,"store_search");
            mFlowLayout.removeAllViews();
        } else {
            mSearchEt.setText("");
        }
        // Tags are rebuilt from searchDatas. After a clear the list is empty, so the tip and clear
        // icon are hidden. Tapping a blank tag does nothing.
        if (null != searchDatas && searchDatas.size() > 0) {
            mFlowLayout.setFlowLayout(searchDatas, (mV, index) -> {
                if (null == mView)
                    return;
                if(StringUtils.isTrimEmpty(index))
                    return;
                mView.clickHistory(index);
            });
            FMUiUtils.setVisibility(historyTip, View.VISIBLE);
            FMUiUtils.setVisibility(historyClearIv,View.VISIBLE);
        } else {
            FMUiUtils.setVisibility(historyTip, View.GONE);
            FMUiUtils.setVisibility(historyClearIv,View.GONE);
        }
        // Both branches hide the results list and turn off load-more, which puts the screen back
        // in history mode.
        FMUiUtils.setVisibility(mHistoryRecyclerView, View.GONE);
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initRefreshView(SmartRefreshLayout refresh, MaterialHeader searchResultRefreshHeader) {
        // Pull-to-refresh is turned off for good, and load-more starts off. The refresh listener
        // is attached only when the held activity is a StoreSearchActivity.
        searchResultRefreshHeader.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        refresh.setEnableNestedScroll(true);
        refresh.setEnableRefresh(false);
        refresh.setEnableHeaderTranslationContent(false);
        refresh.setEnableLoadmore(false);
        refresh.setEnableLoadmoreWhenContentNotFull(true);
        if (null != mActivity && mActivity instanceof StoreSearchActivity){
            refresh.setOnRefreshLoadmoreListener((StoreSearchActivity) mActivity);
        }
    }

    @Override
    public void initRecyclerView(FlowLayout mFlowLayout, RecyclerView mSearchRecyclerView) {
        // With history, the results list is hidden and tags are shown. Tapping a tag searches for
        // it, then moves it to the front and refreshes the tags. Example: [a, b, c] with c tapped
        // becomes [c, a, b].
        if (null != searchDatas && searchDatas.size() > 0) {
            mSearchRecyclerView.setVisibility(View.GONE);
            //填充标签到容器
            mFlowLayout.setFlowLayout(searchDatas, (v, index) -> {
                if (null == mView)
                    return;
                if(StringUtils.isTrimEmpty(index))
                    return;
                mView.clickHistory(index);
                if(searchDatas.contains(index)){
                    int position = searchDatas.indexOf(index);
                    searchDatas.remove(position);
                    searchDatas.add(0,index);
                }
                mFlowLayout.updateDatas(searchDatas);

            });
        } else {
            mSearchRecyclerView.setVisibility(View.VISIBLE);
        }
        // The results adapter starts empty and shows the no-data layout until results arrive. Item
        // clicks go to the activity only when it is a StoreSearchActivity.
        List<SearchMultipleItem> searchMultipleItems = new ArrayList<>();
        SearchAdapter searchResultAdapter = new SearchAdapter(searchMultipleItems);
        searchResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        if (null != mActivity && mActivity instanceof StoreSearchActivity){
            searchResultAdapter.setOnItemClickListener((StoreSearchActivity) mActivity);
        }
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSearchRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mActivity));
        searchResultAdapter.bindToRecyclerView(mSearchRecyclerView);
        searchResultAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    @Override
    public void search(Context context, int page, int rows, String content, Integer district_id) {
        // The currency type from AppConfig is sent with the query. Success and failure are both
        // passed to the view if it is still attached.
        mRxManager.add(mStoreService.storeSearch(page, rows, content, appConfig.getCurrencyType(),district_id).subscribe(new ResponseSubscriber<StoreSearchDto>(context) {
            @Override
            protected void resonpseOnNext(StoreSearchDto storeSearchDto) {
                if (null != mView)
                    mView.searchSuccess(storeSearchDto);
            }

            @Override
            protected void resonpseOnError(int errorType, String errorMessage) {
                if (null != mView)
                    mView.searchFail(errorType, errorMessage);
            }
        }));
    }

    @Override
    public void saveSearchDataToLocal() {
        // An empty history is never written, so stored history is removed only by the clearTarget
        // calls in updateHistoryData.
        if(appData == null || searchDatas == null){
            return;
        }
        if(searchDatas.size() > 0){
            appData.saveStoreSearchData(searchDatas);
        }
    }


}
