/*
 * Shows a paged list of items for one module sub-id, loaded from StoreService with pull-to-refresh
 * and load-more. The two launch helpers pack modulesub_id, title and an optional page_path_id into
 * the intent. init reads those extras, sets up the refresh layout and the adapter, then requests
 * page 1. loadData is the only fetch path, and it shares mPage, mTotalCount and the adapter's data
 * with the refresh and load-more callbacks. Tapping a row opens a detail screen chosen by the
 * row's content_type.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.StoreHotDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.store.adapter.ModuleListAdapter;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleListActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView titleTv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  private ModuleListAdapter mModuleAdapter;
  /**
   * Replaced by the count in each successful reply. onLoadmore stops paging once the adapter holds
   * at least this many items.
   */
  private int mTotalCount = 100;
  /**
   * 1-based index of the page most recently requested. A refresh resets it to 1 and each load-more
   * adds one.
   */
  private int mPage = 1;
  private int mPerPage = 10;
  private StoreService mStoreService;
  /**
   * Backing list handed to the adapter. Later changes go through the adapter's setNewData and
   * addData, not through this field.
   */
  private List<DatasDto.DataBean> data = new ArrayList<>();
  private int mModulesubId;

  /**
   * page_path_id is only stored when non-null, so initData can use containsKey to tell whether a
   * value was passed.
   */
  public static void launchActivity(Context context, int modulesub_id, String title,Integer pagePathId) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("modulesub_id", modulesub_id);
    if (pagePathId != null){
      bundle.putInt("page_path_id", pagePathId);
    }
    bundle.putString("title", title);
    intent.putExtras(bundle);
    intent.setClass(context, ModuleListActivity.class);
    context.startActivity(intent);
  }

  /**
   * Puts the same extras as launchActivity, but starts the screen for a result under requestCode.
   */
  public static void launchActivityForResult(Activity context, int modulesub_id, String title,Integer pagePathId,
      int requestCode) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("modulesub_id", modulesub_id);
    if (pagePathId != null){
      bundle.putInt("page_path_id",pagePathId);
    }
    bundle.putString("title", title);
    intent.putExtras(bundle);
    intent.setClass(context, ModuleListActivity.class);
    context.startActivityForResult(intent,requestCode);
  }

  @OnClick(R.id.back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        this.onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  protected void init(@Nullable Bundle savedInstanceState) {
    initData();
    initSwipeRefresh(refreshLayout);
    initRecyclerview(recyclerView);

    loadData(true);
  }


  private void initData() {
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      return;
    }
    // If the key is absent this reads as 0, and that id is then sent with every page request.
    mModulesubId = extras.getInt("modulesub_id");
    String title = extras.getString("title","");
    titleTv.setText(title);
    if (extras.containsKey("page_path_id")){
      setStatisticPagePathId(extras.getInt("page_path_id"));
    }
  }

  private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {

    refreshLayout.setEnableNestedScroll(true);
    // Lets load-more fire even when a short first page doesn't fill the screen.
    refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        // The indicators are closed before any request is made, and loadData's callbacks close
        // them again when the reply arrives.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        List<DatasDto.DataBean> adapterData = mModuleAdapter.getData();
        // Example: with a count of 25 and mPerPage 10, three pages leave 25 items, so the next
        // pull marks loading finished instead of asking for page 4.
        if (adapterData.size() >= mTotalCount) {
          refreshLayout.setLoadmoreFinished(true);
        } else {
          //加载更多
          loadData(false);
        }
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Turns load-more back on if an earlier end-of-list check had switched it off.
        refreshLayout.setLoadmoreFinished(false);
        //刷新
        loadData(true);
      }
    });
  }

  private void initRecyclerview(RecyclerView recyclerview) {
    mModuleAdapter = new ModuleListAdapter(data);
    mModuleAdapter.bindToRecyclerView(recyclerview);
    mModuleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new RecycleViewItemDecoration(this, 10.0f));
    mModuleAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    // position indexes the adapter's current data list, and null entries are ignored.
    mModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
      DatasDto.DataBean dto = mModuleAdapter.getData().get(position);
      if (dto == null) {
        return;
      }
      int contentType = dto.getContent_type();
      int contentId = dto.getContent_id();
      switch (contentType) {
        case 1: //商品
          CommodityDetailActivity.launchActivity(this, contentId);
          break;
        case 2:// 酒店
          HotelDetailActivity.launchActivity(this, contentId, null, null);
          break;
        // Content type 3 is copied into a StrategyDto. A layout_type of 2 opens the video screen,
        // and any other value opens the web view.
        case 3:
          StrategyDto strategyDto = new StrategyDto();
          strategyDto.setShare_model(dto.getShare_model());
          strategyDto.setTravel_guide_id(dto.getContent_id());
          strategyDto.setContent_url(dto.getContent_url());
          strategyDto.setPhotos(dto.getPhotos());
          strategyDto.setSource_type(dto.getSource_type());
          strategyDto.setTitle(dto.getTitle());
          strategyDto.setBrowse_count(dto.getBrowse_count());
          strategyDto.setReview_count(dto.getReview_count());
          int layoutType = dto.getLayout_type();
          Map<String, String> params = new HashMap<>();
          if (layoutType == 2) {
            params.put("type ", "视频");
            VideoDetailActivty.launchActivity(ModuleListActivity.this, strategyDto);
          } else {
            params.put("type ", "文章");
            X5WebViewActivity.launchActivity(ModuleListActivity.this, strategyDto);
          }
          break;
        case 5:
          ActiveDetailActivity.launchActivity(this, contentId + "");
          break;
        default:
          break;
      }
    });
  }

  private void loadData(boolean isRefresh) {
    // The service is created on first use and reused by every later page request.
    mStoreService = mStoreService == null ? new StoreService() : mStoreService;
    // mPage advances before the request; a failed load-more steps it back so the next load-more
    // requests that page again.
    mPage = isRefresh ? 1 : mPage + 1;
    mRxManager.add(
        mStoreService.getModuleList(mPage, mPerPage, mModulesubId)
            .subscribe(new ResponseSubscriber<StoreHotDto>(this) {
              @Override
              protected void resonpseOnNext(StoreHotDto storeHotDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
                // mPage is 1 only for a refresh or the first load. The old list is therefore
                // cleared when the new reply arrives, before the null checks, so an empty page-1
                // reply leaves the empty view showing.
                if (mPage == 1) {
                  mModuleAdapter.setNewData(null);
                }
                if (storeHotDto == null) {
                  return;
                }
                // Updated before the list check, so an empty page still sets the limit that
                // onLoadmore compares against.
                mTotalCount = storeHotDto.getCount();
                List<DatasDto.DataBean> list = storeHotDto.getList();
                if (list == null || list.isEmpty()) {
                  return;
                }
                // Items are appended one by one after any existing rows, so load-more pages stack
                // in request order.
                for (DatasDto.DataBean dataBean : list) {
                  mModuleAdapter.addData(dataBean);
                }
              }

              @Override
              protected void resonpseOnError(int stateCode, String msg) {
                // Shows the server message and restores the indicators, and leaves the current
                // list as it was.
                RxToast.warning(msg);
                if (!isRefresh) {
                  mPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
              }
            })
    );
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_module_list;
  }

}
