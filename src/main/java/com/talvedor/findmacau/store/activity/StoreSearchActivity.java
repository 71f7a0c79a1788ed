/*
 * Runs a paged store search screen. A keyword comes from the input, a history entry or a tapped
 * text row, and is sent to the presenter with the page number, page size and optional destination
 * id. Each result page is appended to the adapter that the presenter put on the list. Results come
 * back through searchSuccess and searchFail, which switch the status view, keep the paging
 * counters and reset the refresh layout. init must run before any search, because it creates the
 * presenter, the status manager and the adapter reference that later calls use; onStop saves
 * search data and onDestroy detaches the presenter.
 */
package com.talvedor.findmacau.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.StoreSearchDto;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.store.contract.StoreSearchContract;
import com.talvedor.findmacau.store.presenter.StoreSearchPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.FlowLayout;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class StoreSearchActivity extends BaseActivity implements StoreSearchContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.search_ll)
    LinearLayout inputBgLl;
    @BindView(R.id.etInput)
    AutoCompleteTextView searchEdit;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.history_tip)
    TextView historyTip;
    @BindView(R.id.history_clear_iv)
    ImageView historyClearIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.fl_keyword)
    FlowLayout flowLayout;
    @BindView(R.id.commodity_rlv)
    RecyclerView commodityRlv;
    @BindView(R.id.status)
    View status;


    /**
     * Switches the status view among loading, content, empty and error states; it is built in
     * initMultipleStatusView, so it stays null until init has run.
     */
    private MultipleStatusLayoutManager statusLayoutManager;

    private StoreSearchContract.Presenter mPresenter;

    /**
     * Page number of the latest request: reset to 1 on refresh, raised before a load-more, and
     * lowered by searchFail when above 1.
     */
    private int page = 1;
//    每一页显示条数
    private int per_page = 20;
    /**
     * Total result count reported by the server. It starts at 100 until the first success replaces
     * it, and onLoadmore stops paging once the adapter holds this many rows.
     */
    private int total_count = 100;


    private SearchAdapter searchAdapter;

    private boolean itemDecorationAdded = false;


    /**
     * Destination filter sent with every search; it is null when the launching intent carried none
     * or carried 0.
     */
    private Integer mDestinationId;


    /**
     * The destination id goes into the extras only when non-null, so initData reads its absence as
     * no filter.
     */
    public static void launchActivity(Context context, Integer destinationId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (destinationId != null) {
            bundle.putInt("destination_id", destinationId);
        }
        intent.putExtras(bundle);
        intent.setClass(context, StoreSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both clear buttons show content first and then let the presenter reset the history and list
     * views; the boolean is true from the history clear icon and false from the input clear icon.
     */
    @OnClick({R.id.cancel_tv, R.id.history_clear_iv, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                onBackPressedSupport();
                break;
            case R.id.history_clear_iv:
                if (mPresenter != null) {
                    statusLayoutManager.showContent();
                    mPresenter.updateHistoryData(true, flowLayout, searchEdit, commodityRlv,
                            refreshLayout, historyTip, historyClearIv);
                }
                break;

            case R.id.clear_iv:
                if (mPresenter != null) {
                    statusLayoutManager.showContent();
                    mPresenter.updateHistoryData(false, flowLayout, searchEdit, commodityRlv,
                            refreshLayout, historyTip, historyClearIv);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.ReservationSearchPagePathId);
        initData();
        Drawable commodityTypeDrawable = DrawableUtil.tintDrawable(StoreSearchActivity.this,
                R.drawable.search_circle_bg, R.color.white);
        inputBgLl.setBackground(commodityTypeDrawable);

        // The presenter must exist and be attached before the init calls below, which use it to
        // set up the input, the refresh layout and the list.
        mPresenter = new StoreSearchPresenter(this);
        mPresenter.attchView(this);

        mPresenter.initSearchView(searchEdit, clearIv, historyTip, historyClearIv);
        mPresenter.initRefreshView(refreshLayout, header);
        mPresenter.initRecyclerView(flowLayout, commodityRlv);
        initMultipleStatusView();
        // The adapter is the one initRecyclerView set on the list, so it is read only after that
        // call.
        searchAdapter = (SearchAdapter) commodityRlv.getAdapter();

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        // A missing key yields the default 0, which the next line turns into null, so a
        // destination id of 0 means no filter.
        mDestinationId = bundle.getInt("destination_id", 0);
        mDestinationId = mDestinationId == 0 ? null : mDestinationId;
    }

    private void initMultipleStatusView() {
        // The error, no-network and empty retry taps all do the same thing: show loading and run a
        // fresh page-1 search with a null context.
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        /**
         * 错误点击
         */
        statusLayoutManager.setErrorListener(view -> {
            if (null != statusLayoutManager) {
                statusLayoutManager.showLoading();
                searchStore(null, true);
            }
        });
        /**
         * 无网络点击
         */
        statusLayoutManager.setNoNetworkListener(view -> {
            if (null != statusLayoutManager) {
                statusLayoutManager.showLoading();
                searchStore(null, true);
            }
        });

        /**
         * 空数据点击
         */
        statusLayoutManager.setEmptyListener(view -> {
            if (null != statusLayoutManager) {
                statusLayoutManager.showLoading();
                searchStore(null, true);
            }
        });
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Paging stops when the rows shown reach the server count. With per_page 20 and a count of
        // 45, two pages give 40 rows, which is below 45, so page 3 is fetched; once 45 rows are
        // held, the next pull closes paging.
        if (searchAdapter.getData().size() >= total_count) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        } else {
            searchStore(null, false);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh ends any running load-more and reopens paging before it restarts from
        // page 1.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        searchStore(null, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Rows are handled by view type: a text row copies its content into the input and searches
        // again, product and hotel rows open their detail screens, and every other type is
        // ignored.
        switch (adapter.getItemViewType(position)) {
            case SearchMultipleItem.SEARCH_TYPE_TWO:
//                点击热搜
                String content = ((SearchMultipleItem) adapter.getData().get(position)).getContent();
                searchEdit.setText(content);
                searchEdit.setSelection(content.length());
                searchStore(this, true);
                break;

            case SearchMultipleItem.SEARCH_TYPE_FOUR:
                FMEventUtils.getInstance(this).onUMEvent("store_search_and_user_open");
//                商品
                CommodityDto commodityDto = ((SearchMultipleItem) adapter.getData().get
                        (position)).getCommodityDto();
                // A product row without its payload does nothing.
                if (commodityDto == null) {
                    return;
                }

                CommodityDetailActivity.launchActivity(this, commodityDto.getCommodity_id());
                break;

            case SearchMultipleItem.SEARCH_TYPE_EIGHT:
                FMEventUtils.getInstance(this).onUMEvent("store_search_and_user_open");
//                酒店
                HotelDto hotelsBean = ((SearchMultipleItem) adapter.getData().get(position))
                        .getHotelsBean();
                if (hotelsBean == null) {
                    return;
                }
                // The hotel's reserve date goes along with its id; the last argument is passed as
                // null.
                HotelDetailActivity.launchActivity(this, hotelsBean.getId(), hotelsBean
                        .getReserve_date(), null);
                break;

            default:
                break;
        }
    }

    @Override
    public void searchSuccess(StoreSearchDto storeSearchDto) {
        FMUiUtils.setVisibility(historyTip, View.GONE);
        FMUiUtils.setVisibility(historyClearIv, View.GONE);
        FMUiUtils.setVisibility(commodityRlv, View.VISIBLE);
        statusLayoutManager.showContent();
        refreshLayout.setEnableLoadmore(true);
        // The decoration is added only on the first success, so it does not build up on the list.
        if (!itemDecorationAdded) {
            commodityRlv.addItemDecoration(new RecycleViewItemDecoration(this, 1.0F));
            itemDecorationAdded = true;
        }


        if (storeSearchDto != null) {
            // The count is replaced on every success and feeds the stop check in onLoadmore.
            total_count = storeSearchDto.getCount();
            List<CommodityDto> commodityList = storeSearchDto.getList();
            // Rows are appended to what the adapter already holds. A refresh emptied it in
            // searchStore beforehand, so load-more pages stack onto the earlier ones.
            if (commodityList != null && commodityList.size() > 0) {
                for (CommodityDto commodity : commodityList) {
//                    如果购物类型是3代表是酒店
                    if (commodity.getBuy_type() == 3) {
                        HotelDto hotelsBean = new HotelDto();
                        hotelsBean.setId(commodity.getCommodity_id());
                        hotelsBean.setPic(commodity.getPhoto_url());
                        hotelsBean.setList_tag_photo_url(commodity.getList_tag_photo_url());
                        hotelsBean.setCommodity_tag_str(commodity.getCommodity_tag());
                        hotelsBean.setName(commodity.getTitle());
                        hotelsBean.setLevel_name(commodity.getLevel_name());
                        hotelsBean.setSold_count_total(commodity.getSold_count_total());
                        hotelsBean.setSold_count_total_str(commodity.getSold_count_total_str());
                        hotelsBean.setIs_sold(commodity.getIs_sold_out());
                        hotelsBean.setStart_price(commodity.getPresent_price());
                        hotelsBean.setReserve_date(commodity.getReserve_date());
                        searchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_EIGHT, 1, hotelsBean));
                    } else {
                        searchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_FOUR, 1, commodity));
                    }
                }
            }
        }

        searchAdapter.notifyDataSetChanged();
        // The empty state appears only when the adapter holds no rows after appending, so an empty
        // later page under a filled list keeps the content view.
        if (searchAdapter.getData() == null || searchAdapter.getData().size() <= 0) {
            statusLayoutManager.showEmpty();
        }
        // Success passes 200 as the code here, while searchFail passes the server's error code.
        searchAdapter.updateEmptyView(200);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Paging is left open after every success; onLoadmore closes it itself when the count is
        // reached.
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void searchFail(int errorCode, String errorMessage) {
        statusLayoutManager.showError(errorCode);
        if (page > 1) {
            page--;
        }

        searchAdapter.updateEmptyView(errorCode);

        FMUiUtils.setVisibility(historyTip, View.GONE);
        FMUiUtils.setVisibility(historyClearIv, View.GONE);
        FMUiUtils.setVisibility(commodityRlv, View.VISIBLE);
        // The toast appears only when the message has non-whitespace text.
        if (!StringUtils.isTrimEmpty(errorMessage)) {
            RxToast.error(errorMessage);
        }
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        // A failed load-more keeps the rows from earlier pages; a failed refresh had already
        // cleared them in searchStore.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchStore(Context mContext, boolean isRefresh) {
        // A refresh clears the rows and restarts at page 1; otherwise the page number goes up
        // before the request is made. A failed load-more steps the page number back, so the next
        // try asks for the same page again.
        if (isRefresh) {
            searchAdapter.getData().clear();
            page = 1;
        } else {
            page++;
        }
        // The adapter is given the same input text that is sent to the presenter as the keyword.
        searchAdapter.setKeyWords(searchEdit.getText().toString());

        // No request is sent once onDestroy has cleared the presenter.
        if (mPresenter != null) {
            mPresenter.search(mContext, page, per_page, searchEdit.getText().toString(),
                    mDestinationId);
        }
    }

    @Override
    public void clickHistory(String keyword) {
        // Called with a history keyword: it fills the input, moves the cursor to the end and
        // starts a fresh page-1 search.
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        searchStore(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_search;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 200, and with a true refresh_data extra, reruns
        // the search from page 1.
        if (requestCode == 100 && resultCode == 200) {
            boolean isRefresh = data.getBooleanExtra("refresh_data", false);
            if (isRefresh) {
                searchStore(this, true);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // The presenter is asked to save search data every time the screen stops, not only
            // when it closes.
            mPresenter.saveSearchDataToLocal();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy, so later clicks and
        // retries that check mPresenter send nothing.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
