/*
 * Shows a one-column list of advert items in a pull-to-refresh layout. init sets up the refresh
 * listener, seeds five items, then wires a delayed load-more that appends one item per request.
 * The span lookup and the adapter both start from the same local list. Refresh only shows the
 * spinner for two seconds and reloads nothing.
 */
package com.talvedor.findmacau.membership;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.main.adapter.AdvertItemAdapter;
import com.talvedor.findmacau.main.adapter.AdvertMultipleItem;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_rlv)
    RecyclerView fragment_rlv;

    @BindView(R.id.fragment_srf)
    SwipeRefreshLayout fragment_srf;

    private List<MultipleItem> list;

    /**
     * The arguments bundle is empty; it is set so the fragment always has non-null arguments.
     */
    public static OneFragment newInstance() {
        OneFragment fragment = new OneFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void init() {
        // The refresh listener is attached before the list is built, so pulling works even while
        // the adapter is being set up.
        init_swipeLayout();

        final List<AdvertMultipleItem> data = new ArrayList<>();
        // Every seed item gets view type 10003 and span size 1.
        data.add(new AdvertMultipleItem(10003, 1));
        data.add(new AdvertMultipleItem(10003, 1));
        data.add(new AdvertMultipleItem(10003, 1));
        data.add(new AdvertMultipleItem(10003, 1));
        data.add(new AdvertMultipleItem(10003, 1));

        final AdvertItemAdapter advertItemAdapter = new AdvertItemAdapter(getActivity(),data);
        advertItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //模拟网络请求
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The new item copies the view type of the first row; with the seed data
                        // that is the type of the first seed item.
                        int type = advertItemAdapter.getItemViewType(0);

                        advertItemAdapter.getData().add(new AdvertMultipleItem(type,1));
                        advertItemAdapter.notifyDataSetChanged();
                        // Load-more is marked complete only after the append and notify, so the
                        // adapter can ask for more again.
                        advertItemAdapter.loadMoreComplete();
                    }
                },1000);
            }
        },fragment_rlv);
        // One span per row, so each item's span size of 1 fills the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),1);
        fragment_rlv.setLayoutManager(gridLayoutManager);
        advertItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Span sizes come from the local seed list by position, not from the adapter's
                // current data.
                return data.get(i).getSpanSize();
            }
        });
        fragment_rlv.setAdapter(advertItemAdapter);
        advertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Acts only while the spinner is showing; after 2000 ms it is hidden, without changing the
        // list.
        if (fragment_srf.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment_srf.setRefreshing(false);
                }
            }, 2000);
        }
    }

    private void init_swipeLayout() {
        // The spinner cycles through these four colors.
        fragment_srf.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        fragment_srf.setOnRefreshListener(this);
    }

}
