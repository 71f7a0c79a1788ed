/*
 * Shows a paged list of search results for a keyword, optionally narrowed by a source type and a
 * destination id passed as intent extras, mixing tickets, hotels, travel guides, shops and
 * activities in one RecyclerView. init reads the extras, wires the pull-to-refresh layout and the
 * adapter, then requests page 1. Every request goes through getDetailSearch, and dealData flattens
 * each response into typed MultiItemSectionEntity rows: refresh replaces the list and load-more
 * appends to it. The item type chosen in dealData is what the divider decoration and the click
 * handler switch on to pick the spacing and the detail screen to open. mPage and mTotalCount are
 * shared between the refresh callbacks and the response handlers to drive paging.
 */
package com.talvedor.findmacau.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GlobalSearchMoreActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_rlv)
    RecyclerView searchRlv;

    /**
     * These defaults stand when an extra is missing: an empty keyword, and a null source type and
     * destination id, which are passed to the search request as they are.
     */
    private String mKeywords = "";
    private Integer mSourceType;
    private Integer mDestinationId;

    private MultiItemSectionAdapter mSearchAdapter;

    /**
     * mPage is the page last requested. mTotalCount is replaced on every response by the sum of
     * the server's per-group counts, and the list size is compared with it to decide whether
     * load-more may request again.
     */
    private int mPage = 1;
    private int mPerPage = 20;
    private int mTotalCount = 100;  // 所有数据的总和

    /**
     * Created on the first request and reused for every later one.
     */
    private AdvertService mAdvertService;

    /**
     * Starts this screen. Each extra is added only when it holds a value (a non-empty keyword,
     * non-null integers), so initData's hasExtra checks keep the field defaults for the rest.
     */
    public static void launchActivity(Context context, String keywords, Integer sourceType, Integer destinationId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(keywords)) {
            intent.putExtra("keywords", keywords);
        }

        if(sourceType != null){
            intent.putExtra("source_type", sourceType);
        }

        if(destinationId != null){
            intent.putExtra("destination_id", destinationId);
        }

        intent.setClass(context, GlobalSearchMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * The generated binding calls this for the back view; the id check means only that view
     * triggers back navigation.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.back_iv) {
            onBackPressedSupport();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_search_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        initSwipeRefresh(refreshLayout);
        initRecyclerview(searchRlv);
        getDetailSearch(true);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("keywords")) {
            mKeywords = intent.getStringExtra("keywords");
            // The title is set only when a keyword was passed; otherwise it is left unchanged.
            titleTv.setText(getString(R.string.search_tip, mKeywords));
        }

        if(intent.hasExtra("source_type")){
            // The 0 default is never used here, because the extra was checked to exist first.
            mSourceType = intent.getIntExtra("source_type", 0);
        }

        if(intent.hasExtra("destination_id")){
            mDestinationId = intent.getIntExtra("destination_id", 0);
        }
    }

    private void initSwipeRefresh(SmartRefreshLayout srl) {
        // Load-more is allowed even when the rows don't fill the screen, so a short first page can
        // still be followed by another request.
        srl.setEnableNestedScroll(true);
        srl.setEnableLoadmoreWhenContentNotFull(true);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The spinner stays open until the response arrives. Paging stops when the item
                // count reaches the server's total. For example, 20 items shown with a total of 20
                // means no further request.
                if (mSearchAdapter.getData().size() >= mTotalCount) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    getDetailSearch(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh re-enables load-more, which may have been turned off when the list
                // reached the total.
                refreshlayout.setLoadmoreFinished(false);
                getDetailSearch(true);
            }
        });
    }

    private void initRecyclerview(RecyclerView rv) {
        // The adapter starts with an empty list and is bound to the RecyclerView before any
        // request, so rows added later by dealData show up in this view.
        mSearchAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList());
        mSearchAdapter.setSourceType(9);
        mSearchAdapter.bindToRecyclerView(rv);
        mSearchAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The divider for each row is chosen from its item type. Type 800 rows get a bottom line
        // with thickness argument 10, and the other row types get the line with argument 1.
        rv.addItemDecoration(new RecycleViewItemDecoration(this) {
            @Override
            public Divider getDivider(int itemPosition) {
                if (mSearchAdapter == null) {
                    return new DividerBuilder().create();
                }
                List<MultiItemSectionEntity> DTOList = mSearchAdapter.getData();
                // Positions with no matching row, such as past the end of the data, get a divider
                // from a builder with no settings.
                if (DTOList == null || DTOList.isEmpty() || DTOList.size() <= itemPosition) {
                    return new DividerBuilder().create();
                }
                MultiItemSectionEntity multiItemSectionEntity = DTOList.get(itemPosition);
                if (multiItemSectionEntity == null) {
                    return new DividerBuilder().create();
                }
                int itemType = multiItemSectionEntity.getItemType();

                DividerBuilder builder = new DividerBuilder();
                // Every row type starts with this line. In the switch only type 800 changes it,
                // because types 900 and 1000 set the same values again.
                builder.setBottomSideLine(true, ContextCompat.getColor(GlobalSearchMoreActivity.this, R.color.window_background)
                        , 1, 0, 0);
                switch (itemType) {
                    case 800:
                        builder.setBottomSideLine(true, ContextCompat.getColor(GlobalSearchMoreActivity.this, R.color.window_background)
                                , 10, 0, 0);
                        break;
                    case 900:
                        builder.setBottomSideLine(true, ContextCompat.getColor(GlobalSearchMoreActivity.this, R.color.window_background)
                                , 1, 0, 0);
                        break;
                    case 1000:
                        builder.setBottomSideLine(true, ContextCompat.getColor(GlobalSearchMoreActivity.this, R.color.window_background)
                                , 1, 0, 0);
                        break;

                }
                return builder.create();
            }
        });
        mSearchAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        // Opens the detail screen for the tapped row. The header count is added because the
        // listener's position is relative to the data list, while getItemViewType counts header
        // views too. Each case returns without navigating when the row holds no DTO of the kind
        // expected.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            int adapterType = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());
            switch (adapterType) {
                case 900:
                    HotelDto hotelDto = mSearchAdapter.getData().get(position).getHotelDto();
                    if (hotelDto == null) {
                        return;
                    }
                    HotelDetailActivity.launchActivity(GlobalSearchMoreActivity.this, hotelDto.getId(), null, null);
                    break;
                case 800:
                    CommodityDto commodityDto = mSearchAdapter.getData().get(position).getCommodityDto();
                    if (commodityDto == null) {
                        return;
                    }
                    CommodityDetailActivity.launchActivity(this, commodityDto.getCommodity_id());
                    break;
                case 1105:
                    ActiveDto activeDto = mSearchAdapter.getData().get(position).getActiveDto();
                    if (activeDto == null) {
                        return;
                    }
                    ActiveDetailActivity.launchActivity(this, activeDto.getActivity_id());
                    break;
                case 1000:
                    ShopDto shopDto = mSearchAdapter.getData().get(position).getShopDto();
                    if (shopDto == null) {
                        return;
                    }
                    LocalDetailActivity.launchActivity(this, shopDto.getSource_id());
                    break;
                // Any other type, such as the guide rows 701 to 704 built in dealData, is treated
                // as a guide: layout type 2 opens the video screen, and any other layout type
                // opens the web view.
                default:
                    StrategyDto strategyDto = mSearchAdapter.getData().get(position).getStrategyDto();
                    if (strategyDto == null) {
                        return;
                    }
                    if (strategyDto.getLayout_type() == 2) {
                        VideoDetailActivty.launchActivity(GlobalSearchMoreActivity.this, strategyDto);
                    } else {
                        X5WebViewActivity.launchActivity(GlobalSearchMoreActivity.this, strategyDto);
                    }
                    break;
            }
        });
    }

    public void getDetailSearch(boolean isClearData) {
        // A refresh restarts at page 1. Load-more asks for the next page. The page number is
        // advanced before the request and stepped back if a load-more request fails.
        mPage = isClearData ? 1 : mPage + 1;
        mAdvertService = mAdvertService == null ? new AdvertService() : mAdvertService;
        // The subscription is handed to mRxManager from the base class rather than kept here.
        mRxManager.add(mAdvertService.getDetailSearch(mKeywords, mSourceType, mDestinationId, mPage, mPerPage)
                .subscribe(new ResponseSubscriber<DetailSearchDto>(this) {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto detailSearchDto) {
                        dealData(detailSearchDto, isClearData);
                    }

                    @Override
                    protected void resonpseOnError(int errer, String message) {
                        RxToast.warning(message);
                        if (!isClearData) {
                            mPage--;
                        }
                        // The error code goes to the adapter's empty view. Both spinners are
                        // closed because either kind of request may have failed, and load-more is
                        // re-enabled so the user can try again.
                        mSearchAdapter.updateEmptyView(errer);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    /**
     * Turns one response page into rows. The spinners are closed and load-more re-enabled first,
     * so they end even for a null response, and on refresh the list is cleared before appending.
     * mTotalCount is rebuilt from the counts of the groups present: with tickets count 5, hotels
     * count 3 and nothing else it becomes 8, so load-more stops once 8 rows are shown. A null
     * response leaves it at 0, which makes the next load-more stop at once.
     */
    private void dealData(DetailSearchDto detailSearchDto, boolean isClearData) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
        // On success the adapter's empty view is given 200, where a failed request passes the
        // error code instead.
        mSearchAdapter.updateEmptyView(200);
        if (isClearData) {
            mSearchAdapter.setNewData(null);
        }
        mTotalCount = 0;


        if (detailSearchDto == null) {
            return;
        }

        DetailSearchDto.TicketsBean ticketsDto = detailSearchDto.getTickets();
        DetailSearchDto.HotelsBean hotelsDto = detailSearchDto.getHotels();
        DetailSearchDto.StrategiesBean strategiesDto = detailSearchDto.getTravel_guides();
        DetailSearchDto.ShopsBean shopDto = detailSearchDto.getShops();
        DetailSearchDto.ActiveSearchDto activityDto = detailSearchDto.getActivitys();

        // Groups are appended in a fixed order: tickets, hotels, guides, shops, activities. On
        // load-more each page repeats that order after the rows already shown, so rows of one kind
        // are not brought together across pages.
        if (ticketsDto != null) {
            mTotalCount = mTotalCount + ticketsDto.getCount();
            List<CommodityDto> datas = ticketsDto.getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (CommodityDto commodityDto : datas) {
                    mSearchAdapter.addData(new MultiItemSectionEntity(800, 1, commodityDto));
                }
            }
        }

        if (hotelsDto != null) {
            mTotalCount = mTotalCount + hotelsDto.getCount();
            List<HotelDto> datas = hotelsDto.getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (HotelDto hotelDto : datas) {
                    mSearchAdapter.addData(new MultiItemSectionEntity(900, 1, hotelDto));
                }
            }
        }

        if (strategiesDto != null) {
            mTotalCount = mTotalCount + strategiesDto.getCount();
            List<StrategyDto> datas = strategiesDto.getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (StrategyDto strategyDto : datas) {
                    // The guide's row type follows its layout type. 0 gives 702; 1 gives 701 with
                    // one photo or none and 703 with several; 2 gives 704. Other layout types add
                    // no row.
                    switch (strategyDto.getLayout_type()) {
                        case 0:
                            mSearchAdapter.addData(new MultiItemSectionEntity(702, strategyDto));
                            break;
                        case 1:
                            List<String> photos = strategyDto.getPhotos();
                            if (photos != null && !photos.isEmpty()) {
                                if (photos.size() == 1) {
                                    mSearchAdapter.addData(new MultiItemSectionEntity(701, strategyDto));
                                } else {
                                    mSearchAdapter.addData(new MultiItemSectionEntity(703, strategyDto));
                                }
                            } else {
                                mSearchAdapter.addData(new MultiItemSectionEntity(701, strategyDto));
                            }
                            break;
                        case 2:
                            mSearchAdapter.addData(new MultiItemSectionEntity(704, strategyDto));
                            break;
                        default:
                            break;
                    }
                }
            }
        }


        if (shopDto != null) {
            mTotalCount = mTotalCount + shopDto.getCount();
            List<ShopDto> datas = shopDto.getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (ShopDto dto : datas) {
                    mSearchAdapter.addData(new MultiItemSectionEntity(1000, 1, dto));
                }
            }
        }


        if (activityDto != null) {
            mTotalCount = mTotalCount + activityDto.getCount();
            List<ActiveDto> datas = activityDto.getDatas();
            if (datas != null && !datas.isEmpty()) {
                for (ActiveDto activeDto : datas) {
                    mSearchAdapter.addData(new MultiItemSectionEntity(1105, 1, activeDto));
                }
            }
        }

    }
}
