/*
 * Lists the user's collected items, fetched page by page through AuthService.myCollect, and opens
 * a detail screen chosen by each item's source type when one is tapped. init injects the service,
 * wires the refresh layout and the adapter, then auto-refreshes, which reaches
 * getCollectData(true). Pull-to-refresh reloads from page 1, and load-more asks for the next page
 * until the adapter holds as many items as the count from the last response. The page counter and
 * that count are shared between the refresh callbacks and the response handler.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * ClassName: MyCollectActivity <br/>
 * Description: 我的收藏 <br/>
 */
public class MyCollectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Set by getActivityComponent().inject(this) in init, so it is null before that call.
     */
    @Inject
    AuthService authService;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerview; the refresh callbacks and the response handler both read and
     * append to its data list, so it must exist before the first refresh fires.
     */
    private UserAuthAdapter collectAdapter;
    /**
     * Total count reported by the server, used as the load-more limit. It stays 100 until the
     * first response, and a response without a count sets it to 0, which makes the next load-more
     * stop at once.
     */
    private int reviewCounts = 100;
    /**
     * Page last requested, starting at 1; getCollectData resets it on refresh and advances it
     * before each load-more.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private  int perPage = 20;


    /**
     * Starts this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyCollectActivity.class);
        activity.startActivity(intent);
    }


    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        // Only the back icon is bound, and a click on it acts like the system back key.
        if(view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //隐式埋点
        setStatisticPagePathId(FMEventUtils.EventID.MyCollectPagePathId);
        // Injection comes first so that authService exists by the time the auto-refresh below
        // sends a request.
        getActivityComponent().inject(this);
        initSwipeRefresh();
        initRecyclerview();
        // Runs last because the refresh callback reads collectAdapter and authService; it triggers
        // onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化下拉刷新和加载
     */
    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        // Allows load-more even when the first page does not fill the screen, so a short list can
        // still fetch more.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Both indicators stop right away instead of waiting for the network; the response
                // handler stops them again when the response arrives.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                List list = collectAdapter.getData();
                // Example: with a count of 45 from the server and 45 items in the adapter,
                // load-more is marked finished and no request is sent; with 40 items the next page
                // is fetched.
                if(list.size() >= reviewCounts) {
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                getCollectData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Re-enables load-more, which an earlier end-of-list may have turned off.
                refreshLayout.setLoadmoreFinished(false);
                getCollectData(true);
            }
        });
    }

    private void initRecyclerview() {
        // Starts empty; the response handler appends items to it.
        List<UserAuthMultipleItem> list = new ArrayList<>();
        collectAdapter = new UserAuthAdapter(list);
        collectAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // A one-column grid, so each row spans the full width; the span lookup below still asks
        // each item for its span size.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // Reads spans from this local list, which is the one handed to the adapter above.
        collectAdapter.setSpanSizeLookup((gridLayoutManager, position) -> list.get(position).getSpanSize());
        collectAdapter.bindToRecyclerView(recyclerView);
        // Set after bindToRecyclerView so the adapter has a RecyclerView to inflate the empty
        // layout into.
        collectAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 0.2F, R.color.gray));

        collectAdapter.setOnItemClickListener(this);
    }

    /**
     * Routes the tapped item by source type: 0 and 1 open the travel route detail with the whole
     * bean, 2 opens a find detail by id, 4 and 5 open a web or video page built from a
     * FeatureBean, 9 opens a web page from a StrategyDto, and 10 opens a novelty detail. Any other
     * type, or an item without a collect bean, does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<UserAuthMultipleItem> data = collectAdapter.getData();
        UserAuthMultipleItem item = data.get(position);
        MyCollectDto.CollectBean collectBean = item.getCollectBean();
        if(collectBean == null) {
            return;
        }
        Integer source_type = collectBean.getSource_type();
        // A missing type falls back to 0 so that unboxing in the switch cannot throw; such items
        // open as route details.
        source_type = source_type == null ? 0 : collectBean.getSource_type();
        switch (Integer.valueOf(source_type)) {
            case 0:          //行程
                TravelRouteDetailActivity.launchActivity(this, collectBean);
                break;
            case 1:  //行程
                TravelRouteDetailActivity.launchActivity(this, collectBean);
                break;
            case 2: //优惠活动
                Integer source_id = collectBean.getSource_id();
                // A missing id is passed as -1.
                FindDetailsActivity.launchActivity(this, source_id == null ? -1 : source_id);
                break;
            case 4:    //专题
                String content_url = collectBean.getContent_url();
                // Returning here inside the switch leaves the tap with no effect when the item has
                // no content URL.
                if(StringUtils.isEmpty(content_url)) {
                    return;
                }
                MyCollectDto.CollectBean.ShareBean shareBean = collectBean.getShare();
                // Stays null when the item has no share data, so the opened page gets no share
                // model.
                ShareModelDto share_model = null;
                if(shareBean != null) {
                    share_model = new ShareModelDto();
                    share_model.setShare_content(shareBean.getShare_content());
                    share_model.setShare_icon_url(shareBean.getShare_logo());
                    share_model.setShare_url(shareBean.getShare_url());
                    share_model.setShare_title(shareBean.getShare_title());
                }
                Integer collect_id = collectBean.getSource_id();
                Integer type = collectBean.getSource_type();
                String title = collectBean.getTitle();
                Integer hot_count = collectBean.getHot_count();
                FeatureDto.FeatureBean featureBean = new FeatureDto.FeatureBean();
                featureBean.setTitle(title);
                featureBean.setContent_url(content_url);
                // The type is kept as received, which is 4 in this branch.
                featureBean.setType(type);
                featureBean.setFeature_id(collect_id);
                featureBean.setBrowse_count(hot_count);
                featureBean.setShare_model(share_model);

                Integer sub_type = collectBean.getSub_type();
                // Null-checked before the comparison because unboxing a null sub type would throw;
                // sub type 2 opens the video screen, and anything else opens the web view.
                if(sub_type != null && sub_type == 2) {
                    VideoDetailActivty.launchActivity(this, featureBean);
                    return;
                }

                X5WebViewActivity.launchActivity(this, featureBean);
                break;

            case 5: //视频
                // Reuses the variable declared in case 4, since all cases of a switch share one
                // scope.
                content_url = collectBean.getContent_url();
                if(StringUtils.isEmpty(content_url)) {
                    return;
                }
                MyCollectDto.CollectBean.ShareBean shareBean1 = collectBean.getShare();
                ShareModelDto share_model1 = null;
                if(shareBean1 != null) {
                    share_model1 = new ShareModelDto();
                    share_model1.setShare_content(shareBean1.getShare_content());
                    share_model1.setShare_icon_url(shareBean1.getShare_logo());
                    share_model1.setShare_url(shareBean1.getShare_url());
                    share_model1.setShare_title(shareBean1.getShare_title());
                }
                FeatureDto.FeatureBean featureBean1 = new FeatureDto.FeatureBean();
                featureBean1.setTitle(collectBean.getTitle());
                featureBean1.setContent_url(collectBean.getContent_url());
                featureBean1.setType(collectBean.getSource_type());
                featureBean1.setFeature_id(collectBean.getSource_id());
                featureBean1.setBrowse_count(collectBean.getHot_count());
                featureBean1.setShare_model(share_model1);
                // This branch always opens the video screen, with no sub type check.
                VideoDetailActivty.launchActivity(this, featureBean1);
                break;
            case 9:
                StrategyDto strategyDto = new StrategyDto();
                strategyDto.setSource_type(9);
                strategyDto.setTravel_guide_id(collectBean.getSource_id());
                strategyDto.setContent_url(collectBean.getContent_url());

                // Unlike cases 4 and 5, the share model is always created here and has no fields
                // set when there is no share data.
                ShareModelDto shareModelDto = new ShareModelDto();
                MyCollectDto.CollectBean.ShareBean shareBean2 = collectBean.getShare();
                if(shareBean2 != null) {
                    shareModelDto.setShare_content(shareBean2.getShare_content());
                    shareModelDto.setShare_icon_url(shareBean2.getShare_logo());
                    shareModelDto.setShare_url(shareBean2.getShare_url());
                    shareModelDto.setShare_title(shareBean2.getShare_title());
                }
                strategyDto.setShare_model(shareModelDto);
                X5WebViewActivity.launchActivity(this, strategyDto);
                break;
            case 10:
                source_id = collectBean.getSource_id();
                // A missing id is passed as 0 here, not -1 as in case 2.
                NoveltyDetailActivity.launchActivity(this, source_id == null ? 0 : source_id);
                break;
        }
    }


    /**
     * 获取我的收藏数据
     * @param isClearData 是否清空数据
     */
    private void getCollectData(boolean isClearData) {
        // The page is advanced before the request; a failed load-more steps it back again.
        page = isClearData ? 1: page + 1;
        // The subscription is added to mRxManager; both callbacks close over isClearData, so each
        // response knows whether it answers a refresh or a load-more.
        mRxManager.add(authService.myCollect(page, perPage)
                .subscribe(new ResponseSubscriber<MyCollectDto>() {
                    @Override
                    protected void resonpseOnNext(MyCollectDto result) {

                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        // Passes 200 as the code, to the same method the error path hands its
                        // failure code to.
                        collectAdapter.updateEmptyView(200);
                        // A null body stops here with the indicators already finished and, on a
                        // refresh, the previous list still shown.
                        if(result == null) {return;}

                        // Old data is cleared only when the response arrives, so the previous list
                        // stays visible until then; the adapter is notified right after clear().
                        if(isClearData) {collectAdapter.getData().clear(); collectAdapter.notifyDataSetChanged();}

                        // A missing count becomes 0; a count of 45 means load-more stops once 45
                        // items are shown.
                        reviewCounts = result.getCount() != null ? result.getCount(): 0;

                        List<MyCollectDto.CollectBean> reviewTargetList = result.getReview_targets();
                        // An empty page adds nothing, but the count above has already been
                        // updated.
                        if(reviewTargetList == null || reviewTargetList.isEmpty()) {
                            return;
                        }
                        for (MyCollectDto.CollectBean bean : reviewTargetList) {
                            // Each bean becomes a collect-type item of span 1, filling the single
                            // grid column.
                            collectAdapter.addData(new UserAuthMultipleItem(UserAuthMultipleItem.MY_COLLECT_DATA, 1, bean));
                        }
                    }
                    @Override
                    protected void resonpseOnError(int code,String message) {
                        // On a load-more error the page counter is rolled back.
                        if(!isClearData) {page = page - 1;}
                        RxToast.warning(message);
                        collectAdapter.updateEmptyView(code);
                        // Load-more is left enabled so the user can retry by scrolling again.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }


}
