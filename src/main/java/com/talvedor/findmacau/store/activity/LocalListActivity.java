/*
 * Shows a paged, pull-to-refresh list of shops for one module sub-id and opens a detail screen for
 * a tapped row. The launch helpers pack the sub-id, title and optional page path id into extras,
 * and init reads them, sets up the adapter and refresh layout, then loads page one.
 * getShopModuleList serves first load, refresh and load more, with mPage, mTotalCount and the
 * adapter's rows carrying state between calls.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.adapter.LocalAdapter;
import com.talvedor.findmacau.find.adapter.LocalMultipleItem;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LocalListActivity extends BaseActivity {
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  private int mModulesubId;

  LocalAdapter mLocalAdapter;
  private FindService mFindService;
  private int mPage = 1;
  private int mPerPage = 10;
  /**
   * Load more stops once the adapter holds this many rows. Each successful response overwrites it
   * with the reported count, and until one arrives up to 100 rows are allowed.
   */
  int mTotalCount = 100;

  /**
   * page_path_id is put only when given, so initData can tell a missing id from 0 and use the
   * default path.
   */
  public static void launchActivity(Context context, int modulesubId, String title, Integer pagePathId) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("modulesub_id", modulesubId);
    if (pagePathId != null) bundle.putInt("page_path_id", pagePathId);
    bundle.putString("title", title);
    intent.putExtras(bundle);
    intent.setClass(context, LocalListActivity.class);
    context.startActivity(intent);
  }
  public static void launchActivityForResult(Activity activity, int modulesubId, String title, Integer pagePathId, int requestCode) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("modulesub_id", modulesubId);
    if (pagePathId != null) bundle.putInt("page_path_id", pagePathId);
    bundle.putString("title", title);
    intent.putExtras(bundle);
    intent.setClass(activity, LocalListActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_local_list;
  }

  @OnClick({R.id.back_iv})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.back_iv) {
      onBackPressed();
    }
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    // initData runs first so mModulesubId is set before the request. The adapter is created before
    // the first load because the response callbacks write into it.
    initData();
    initRecyclerview(recyclerview);
    initSwipeRefresh(refreshLayout);
    getShopModuleList(true);
  }

  private void initData() {
    Bundle bundle = getIntent().getExtras();
    // Without extras, mModulesubId stays 0, the title keeps its layout text and no page path id is
    // set. The list still loads, with sub-id 0.
    if(bundle == null) return;
    mModulesubId = bundle.getInt("modulesub_id");
    String title = bundle.getString("title");
    if (!TextUtils.isEmpty(title)) {
      titleTv.setText(title);
    }
    int pagePathId = FMEventUtils.EventID.LocalRecommendPagePathId;
    // getInt returns 0 for an absent key, so containsKey is what tells a missing id from a real 0.
    if (bundle.containsKey("page_path_id")) {
      pagePathId = bundle.getInt("page_path_id");
    }
    setStatisticPagePathId(pagePathId);
  }

  private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
    refreshLayout.setEnableNestedScroll(true);
    refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        // Both indicators stop right away, before any request is made; the response callbacks stop
        // them again.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

        // Example: with 30 rows shown and a total of 30, load more is marked finished and no
        // request is sent. With 20 of 30 rows, the next page is fetched.
        if (mLocalAdapter.getData().size() >= mTotalCount) {
          refreshLayout.setLoadmoreFinished(true);
        } else {
          getShopModuleList(false);
        }
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
        getShopModuleList(true);
      }
    });
  }

  private void initRecyclerview(RecyclerView recyclerView) {

    mLocalAdapter = new LocalAdapter(new ArrayList<>());
    mLocalAdapter.bindToRecyclerView(recyclerView);
    mLocalAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 0.2f, R.color.gray));

    mLocalAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    // Rows without a ShopDto are ignored. Otherwise the tap is logged with the shop's source id,
    // then source type 3 opens the hotel detail screen and any other type opens the local detail
    // screen.
    mLocalAdapter.setOnItemClickListener((adapter, view, position) -> {
      MultipleItem multipleItem = mLocalAdapter.getData().get(position);
      ShopDto shopDto = multipleItem.getShopDto();
      if (shopDto == null) {
        return;
      }
      int source_type = shopDto.getSource_type();
      int source_id = shopDto.getSource_id();


      FMEventUtils.getInstance(this).onCustomEventStatistic("kShopEventKeyTopicRecommandList", Integer.valueOf
        (source_id), null, null);
      if (source_type == 3) {
        HotelDetailActivity.launchActivity(this, source_id, null, null);
      } else {
        LocalDetailActivity.launchActivity(this, source_id);
      }
    });

  }

  private void getShopModuleList(boolean isClearData) {
    mFindService = mFindService == null ? new FindService() : mFindService;
    // Refresh resets to page 1; load more advances, e.g. from page 2 to 3. A failed load more steps
    // the page back.
    mPage = isClearData ? 1 : ++mPage;
    mRxManager.add(mFindService.shopModuleList(mPage, mPerPage, mModulesubId)
      .subscribe(new ResponseSubscriber<ShopListDto>(this) {
        @Override
        protected void resonpseOnNext(ShopListDto shopList) {

          refreshLayout.finishLoadmore();
          refreshLayout.finishRefresh();
          refreshLayout.setLoadmoreFinished(false);
          // The error path passes its own code to this same method instead of 200.
          mLocalAdapter.updateEmptyView(200);

          // On refresh the old rows are cleared before the null check, so a null body leaves the
          // list empty. Load more keeps the existing rows.
          if (isClearData) mLocalAdapter.setNewData(null);
          if (shopList == null) return;
          mTotalCount = shopList.getCount();
          List<ShopDto> shops = shopList.getShops();

          if (shops != null && !shops.isEmpty()) {

            // Rows are appended through post, one addData call per shop, each wrapped in a
            // LocalMultipleItem with the fixed arguments 77 and 1.
            post(() -> {
              for (ShopDto shopDto : shops) {
                LocalMultipleItem localMultipleItem = new LocalMultipleItem(77, 1, shopDto);
                mLocalAdapter.addData(localMultipleItem);
              }
            });

          }
        }

        @Override
        protected void resonpseOnError(int code, String msg) {
          RxToast.warning(msg);
          // A failed refresh stays on page 1.
          if (!isClearData) mPage--;
          mLocalAdapter.updateEmptyView(code);
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
          refreshLayout.setLoadmoreFinished(false);
        }
      }));
  }
}
