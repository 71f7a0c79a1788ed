/*
 * Drives the article search screen: it wires the input box, history panel, pull-to-refresh layout
 * and result list to a presenter, and turns the presenter's callbacks into list and status
 * changes. Each search starts in searchFeature, which resets or advances the page. It ends in
 * searchSuccess or searchFail, which append rows or show an error and release the refresh and
 * load-more spinners. Error and no-network retries, pull-to-refresh, load-more, history taps and
 * reconnection all go through searchFeature. Rows are added to and cleared from the adapter's own
 * data list in place.
 */
package com.talvedor.findmacau.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.main.contract.FeatureSearchContract;
import com.talvedor.findmacau.main.presenter.FeatureSearchPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.FlowLayout;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;

import java.util.List;

public class FeatureSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener, FeatureSearchContract.View {
    /**
     * The list returned by the adapter's getData, captured once in init; appending here changes
     * the rows the adapter shows, so notifyDataSetChanged must follow.
     */
    private List<SearchMultipleItem> data;
    @BindView(R.id.input_bg_ll)
    LinearLayout inputBgLl;
    @BindView(R.id.etInput)
    AutoCompleteTextView searchEdit;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fl_keyword)
    FlowLayout flowLayout;

    /**
     * 1-based page to request; reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    private int per_page = 20;
    /**
     * Server-reported result count, replaced on each successful response; the starting 100 only
     * matters before the first success. With per_page 20 and a count of 45, load-more stops once
     * three pages have filled the list to 45 rows.
     */
    private int total_count = 100;

    private SearchAdapter searchAdapter;

    private MultipleStatusLayoutManager statusLayoutManager;

    private FeatureSearchContract.Presenter mPresenter;

    /**
     * Starts the screen with no extras; all search state comes from the input box and the
     * presenter.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeatureSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feature_search;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        // Returning true asks the base class for the network callbacks handled near the end of
        // this class.
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getActivityComponent().inject(this);
        Drawable tintDrawable = DrawableUtil.tintDrawable(this, R.drawable.search_circle_bg, R.color.white);
        inputBgLl.setBackground(tintDrawable);

        // The presenter is created and attached before the init calls so they can report back
        // through this view.
        mPresenter = new FeatureSearchPresenter(this);
        mPresenter.attchView(this);
        mPresenter.initSearchView(searchEdit, clearIv, historyRl);
        mPresenter.initRefreshView(refreshLayout, header);
        // initRecyclerView must install a SearchAdapter on recyclerView, because the cast at the
        // end of init depends on it.
        mPresenter.initRecyclerView(flowLayout, recyclerView);

        // The status manager wraps refreshLayout and swaps it for loading, error or no-network
        // views.
        statusLayoutManager = MultipleStatusLayoutManager.generate(refreshLayout);
        // Error and no-network retry taps both show loading and rerun the search from page 1
        // without progress.
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                searchFeature(true, false);
            }

        });
        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                searchFeature(true, false);
            }
        });

        searchAdapter = (SearchAdapter) recyclerView.getAdapter();
        data = searchAdapter.getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the loaded rows reach the server count, it ends both spinners and marks load-more
        // finished so the layout stops asking. Otherwise it fetches the next page.
        if (((SearchAdapter) recyclerView.getAdapter()).getData().size() >= total_count) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        } else {
            searchFeature(false, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh cancels any pending load-more and re-enables paging before reloading page 1.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        searchFeature(true, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Result rows open their content; history rows rerun the search with their text.
        switch (adapter.getItemViewType(position)) {
            case SearchMultipleItem.SEARCH_TYPE_ONE://文章type
                FMEventUtils.getInstance(this).onUMEvent("user_search_and_open  ");

                FeatureSearchDto.FeatureSearchBean featureSearchBean = ((SearchMultipleItem) adapter.getData().get(position)).getFeatureSearchBean();
                // Rows without a bean, and rows whose URL is blank or only whitespace, do nothing.
                if (featureSearchBean==null){
                    return;
                }

                String content_url = featureSearchBean.getContent_url();
                int sub_type = featureSearchBean.getSub_type();
                if (StringUtils.isTrimEmpty(content_url))
                    return;

                // Copies the search result into a FeatureBean, the type the detail screens take.
                FeatureDto.FeatureBean featureBean = new FeatureDto.FeatureBean();
                featureBean.setFeature_id(featureSearchBean.getTypeId());
                featureBean.setType(featureSearchBean.getType());
                featureBean.setContent_url(featureSearchBean.getContent_url());
                featureBean.setTitle(featureSearchBean.getTitle());
                featureBean.setDesc(featureSearchBean.getDesc());
                featureBean.setShare_model(featureSearchBean.getShare_model());

                // sub_type 2 opens the video screen, 0 and 1 open the web page or Taobao link, and
                // any other value is ignored.
                if (sub_type == 2) {//视频
                    VideoDetailActivty.launchActivity(this, featureBean);
                } else if (sub_type == 0 || sub_type == 1) {//图集，文章

                    if (!StringUtils.isEmpty(content_url)) {
                        // Any URL containing "taobao" goes to FMAppInfoUtils.openTaobao instead of
                        // the in-app browser.
                        if (content_url.contains("taobao")) {//淘宝链接特殊处理
                            FMAppInfoUtils.openTaobao(this, content_url);
                        } else {
                            X5WebViewActivity.launchActivity(this, featureBean);
                        }
                    }

                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_TWO://历史记录type

                // Puts the history text in the box with the cursor at its end, then searches from
                // page 1 with progress shown.
                String content = ((SearchMultipleItem) adapter.getData().get(position)).getContent();
                searchEdit.setText(content);
                searchEdit.setSelection(content.length());
                searchFeature(true, true);
                break;
            default:
                break;
        }

    }


    /**
     * Cancel leaves the screen. Both clear buttons call updateHistoryData and differ only in the
     * first argument: true for the history clear icon, false for the input clear icon.
     */
    @OnClick({R.id.cancel_tv, R.id.history_clear_iv, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                onBackPressedSupport();
                break;
            case R.id.history_clear_iv:
                // mPresenter is null after onDestroy, so clicks that arrive late are skipped.
                if (mPresenter != null) {
                    mPresenter.updateHistoryData(true, flowLayout, searchEdit, recyclerView, refreshLayout, historyRl);
                }
                break;
            case R.id.clear_iv:
                if (mPresenter != null)
                    mPresenter.updateHistoryData(false, flowLayout, searchEdit, recyclerView, refreshLayout, historyRl);
                break;
        }
    }

    /**
     * 搜索文章
     */
    @Override
    public void searchFeature(boolean isRefresh, boolean showProgress) {
        // Refresh empties the adapter's rows and restarts at page 1. Load-more advances page
        // first, so the request below asks for the new page.
        if (isRefresh) {
            ((SearchAdapter) recyclerView.getAdapter()).getData().clear();
            page = 1;
        } else {
            page++;
        }

        searchAdapter.setKeyWords(searchEdit.getText().toString());
        // The same query text goes to the adapter and the presenter; this activity is passed as
        // context only when showProgress is true, otherwise null.
        mPresenter.search(showProgress ? this : null, page, per_page, searchEdit.getText().toString());
    }

    /**
     * 点击搜索快捷关键字
     */
    @Override
    public void clickHistory(String content) {
        // Same steps as tapping a history row: fill the box, move the cursor to the end, search
        // from page 1 with progress.
        searchEdit.setText(content);
        searchEdit.setSelection(content.length());
        searchFeature(true, true);
    }

    /**
     * 文章搜索成功
     */
    @Override
    public void searchSuccess(FeatureSearchDto dto) {
        // Any response hides the history panel and shows the list, even when it returns no rows.
        FMUiUtils.setVisibility(historyRl, View.GONE);
        FMUiUtils.setVisibility(recyclerView, View.VISIBLE);
        statusLayoutManager.showContent();
        refreshLayout.setEnableLoadmore(true);
        if (dto != null) {
            // Overwritten on every success; onLoadmore compares the row count against it.
            total_count = dto.getCount();
            List<FeatureSearchDto.FeatureSearchBean> list = dto.getList();
            if (list != null && list.size() > 0) {
                for (FeatureSearchDto.FeatureSearchBean bean : list) {
                    // Each result becomes a SEARCH_TYPE_ONE row after the rows already loaded; a
                    // refresh has cleared those rows beforehand.
                    data.add(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_ONE, 1, bean));
                }
            }

        }
        searchAdapter.notifyDataSetChanged();

        // When no rows are loaded at all, the status layout shows its error state with code 200
        // instead of the list.
        if (data == null || data.size() <= 0) {
            statusLayoutManager.showError(200);
        }
        searchAdapter.updateEmptyView(200);
        // Both spinners are released and paging is re-enabled, clearing any finished mark set in
        // onLoadmore.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * 文章搜索失败
     */
    @Override
    public void searchFail(int code, String msg) {
        // The failure code goes to both the status layout and the adapter's empty view; rows
        // already loaded stay in the list.
        statusLayoutManager.showError(code);
        searchAdapter.updateEmptyView(code);

        FMUiUtils.setVisibility(historyRl, View.GONE);
        FMUiUtils.setVisibility(recyclerView, View.VISIBLE);

        // Shows the message only when it has visible characters.
        if (!StringUtils.isTrimEmpty(msg)) {
            ToastUtils.showShort(msg);
        }

        refreshLayout.setEnableLoadmore(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType type) {
        super.onNetConnected(type);
        // The manager is null until init assigns it, so earlier callbacks are ignored; once it
        // exists, reconnecting reloads page 1.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            searchFeature(true, false);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            // Disconnection only switches to the no-network view and leaves the rows untouched.
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Search data is saved each time the screen stops, not only when it closes.
        mPresenter.saveSearchDataToLocal();
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before it is set to null; the click handler checks for that
        // null.
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }
}
