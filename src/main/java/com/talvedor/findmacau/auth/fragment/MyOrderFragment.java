/*
 * Shows one tab of the user's orders, paged from AuthService.myOrder with the status taken from
 * the fragment arguments, in a pull-to-refresh RecyclerView. Refresh clears the list and resets
 * page to 1. Load-more advances page until the adapter holds as many rows as the server-reported
 * count. Both go through getOrderData, whose callbacks end the refresh and load-more animations,
 * append rows, and roll page back on error. Tapping a row opens order detail, and the comment
 * button opens the comment screen, both with request code 110 and the row position.
 * onActivityResult uses that position to mark the order reviewed in place.
 */
package com.talvedor.findmacau.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.MyOrderDetailActivity2;
import com.talvedor.findmacau.auth.activity.PDFViewActivity;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.MyOrderDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.activity.WriteCommodityCommentActivity;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserAuthAdapter orderAdapter;
    private AuthService authService;
    /**
     * page is 1-based. It is incremented before a load-more fetch and decremented again if that
     * fetch fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    private int per_page = 20;
    /**
     * Set by onRefresh and cleared only by a successful response, so the first successful page
     * replaces the old list. While it is set, getOrderData skips its count guard.
     */
    private boolean isNeedClearData = false;
    /**
     * Until a response arrives, the guards compare against 100. After each success it holds the
     * server count, or 0 when the count is null, which stops further paging.
     */
    private int reviewCounts = 100; //记录服务器返回的总数据量

    /**
     * getOrderData reads "status" from these arguments on every fetch, so the fragment must carry
     * them. Creating it through this method ensures that.
     */
    public static MyOrderFragment newInstance(String status,String tabTitle) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("tab_title", tabTitle);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Skipped when the layout views are not bound yet, because autoRefresh needs refreshLayout.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        if(refreshLayout == null){
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Order matters here. authService and the adapter created in initView must exist before
     * autoRefresh triggers onRefresh, which uses both.
     */
    @Override
    protected void init() {
        authService = new AuthService();
        initView();
        refreshLayout.autoRefresh();

    }


    private void initView() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a count of 45 and 20 per page, pages 1 to 3 fill 45 rows. The next
                // load-more then sees 45 >= 45, ends both animations, marks no more data, and
                // sends no request. Otherwise page advances and getOrderData fetches it.
                if (orderAdapter.getData().size() >= reviewCounts) {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadmore();
                    refreshlayout.setLoadmoreFinished(true);
                    return;
                } else {
                    page++;
                    getOrderData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isNeedClearData = true;
                // The list is emptied at once so old rows vanish during the request.
                // isNeedClearData makes the response clear it again before appending page 1.
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                page = 1;
                getOrderData();
            }
        });

        // The adapter works on this list; the rest of the class reads and mutates it directly
        // through getData().
        List<UserAuthMultipleItem> userAuthMultipleItems = new ArrayList<>();
        orderAdapter = new UserAuthAdapter(userAuthMultipleItems);

        // Rows without an OrderBean are ignored. Request code 110 is shared with the comment
        // screen, so onActivityResult handles results from both.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderDto.OrderBean orderBean = orderAdapter.getData().get(position).getOrderBean();
            if (orderBean == null) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("trade_id", orderBean.getTrade_id());
            bundle.putInt("item_position", position);//同步刷新时需要的值
            intent.putExtras(bundle);
            intent.setClass(mContext, MyOrderDetailActivity2.class);
            startActivityForResult(intent, 110);
        });

        // Dispatches on the child's id. look_voucher_tv opens the attachment, write_comment_tv
        // opens the comment screen, and any other id does nothing.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderDto.OrderBean orderBean = orderAdapter.getData().get(position).getOrderBean();
            if (orderBean == null) {
                return;
            }
            int i = view.getId();
            if (i != R.id.look_voucher_tv) {
                if (i == R.id.write_comment_tv) {
                    // The launch is handed to SingleCall with a LoginValid added before doCall, so
                    // it is tied to that login check instead of running directly.
                    SingleCall.getInstance().setAction(() -> {
                        int trade_id = orderBean.getTrade_id();
                        int buy_type = orderBean.getBuy_type();
                        // For buy_type 3 the hotel id is sent under commodity_id; for example,
                        // buy_type 3 with hotel_id 7 sends 7, while any other type sends
                        // getCommodity_id.
                        int commodity_id = buy_type == 3 ? orderBean.getHotel_id() : orderBean.getCommodity_id();
                        // Empty strings are used when the order has no snapshot.
                        String options_desc = "";
                        String title = "";
                        String photo_url = "";
                        MyOrderDto.OrderBean.SnapshootBean snapshoot = orderBean.getSnapshoot();
                        if (snapshoot != null) {
                            options_desc = snapshoot.getOptions_desc();
                            title = snapshoot.getTitle();
                            photo_url = snapshoot.getPhoto_url();
                        }


                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("trade_id", trade_id);
                        bundle.putInt("item_position", position);//同步刷新时需要的值
                        bundle.putInt("commodity_id", commodity_id);
                        bundle.putInt("buy_type", buy_type);
                        bundle.putString("title", title);
                        bundle.putString("options_desc", options_desc);
                        bundle.putString("photo_url", photo_url);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, WriteCommodityCommentActivity.class);
                        startActivityForResult(intent, 110);
                    }).addValid(new LoginValid(mContext)).doCall();
                }
            } else {
                String attachmentUrl = orderBean.getAttachment_url();
                String attachmentType = orderBean.getAttachment_type();

                // 根据类型选择要跳转的界面, 如果没有附件就直接跳过
                if (StringUtils.isTrimEmpty(attachmentUrl)) {
                    return;
                }
                if (StringUtils.isTrimEmpty(attachmentType)) {
                    return;
                }

                switch (attachmentType) {
                    case "pdf":
                        PDFViewActivity.launchActivity(mContext, attachmentUrl);
                        break;
                    case "image":
                        // The title is the electronic_voucher string with full-width colons
                        // removed. Image and html attachments open the same way.
                        String voucherTitle = getString(R.string.electronic_voucher).replace("：", "");
                        X5WebViewActivity.launchActivityWithTitle(mContext, attachmentUrl, voucherTitle);
                        break;
                    case "html":
                        String voucherTitle1 = getString(R.string.electronic_voucher).replace("：", "");
                        X5WebViewActivity.launchActivityWithTitle(mContext, attachmentUrl, voucherTitle1);
                        break;
                    case "word":
                        // Word attachments are not loaded directly. Their URL is inserted into the
                        // office_online format string, and that result is opened in the web view.
                        String onlineUrl = getString(R.string.office_online, attachmentUrl);
                        String voucherTitle2 = getString(R.string.electronic_voucher).replace("：", "");
                        X5WebViewActivity.launchActivityWithTitle(mContext, onlineUrl, voucherTitle2);
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 10f));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // come first.
        orderAdapter.bindToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        orderAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    private void getOrderData() {
        // Same guard as in onLoadmore; a pending refresh always passes it.
        if (!isNeedClearData && orderAdapter.getData().size() >= reviewCounts) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
            return;
        }
        // Requests the current page, 20 per page, for this tab's status. The subscription is added
        // to mRxManager from BaseFragment.
        mRxManager.add(authService.myOrder(page, per_page, getArguments().getString("status")).subscribe(new ResponseSubscriber<MyOrderDto>() {
            @Override
            protected void resonpseOnNext(MyOrderDto myOrderDto) {
                // Every success ends both animations and re-enables load-more, even when the body
                // is null.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);

                if (myOrderDto == null) {
                    return;
                }

                if (isNeedClearData) {
                    orderAdapter.getData().clear();
                    isNeedClearData = false;
                }

                // A null count becomes 0, so the next onLoadmore sees size >= 0 and stops paging.
                reviewCounts = myOrderDto.getCount() == null ? 0 : myOrderDto.getCount();
                List<MyOrderDto.OrderBean> orderBeanList = myOrderDto.getList();
                // An empty page still redraws, because the list may have just been cleared above.
                // The empty view is told 200 here and on a filled page, and gets the error code on
                // failure.
                if (orderBeanList == null || orderBeanList.isEmpty()) {
                    orderAdapter.updateEmptyView(200);
                    orderAdapter.notifyDataSetChanged();
                    return;
                }
                for (MyOrderDto.OrderBean orderBean : orderBeanList) {
                    // Rows are appended one at a time, each with the MY_ORDER_TYPE type.
                    orderAdapter.addData(new UserAuthMultipleItem(UserAuthMultipleItem.MY_ORDER_TYPE, 1, orderBean));
                }
                orderAdapter.updateEmptyView(200);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                // Example: a load-more raised page to 3 and failed, so page returns to 2 and the
                // next load-more asks for 3 again. Page 1 is never lowered, and isNeedClearData
                // stays set, so the next success still replaces the list.
                if (page > 1) {
                    page--;
                }
                orderAdapter.updateEmptyView(errorCode);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
                orderAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 with RESULT_OK is handled, and the result must carry is_review_complete
        // true and an item_position of at least 0.
        if (requestCode != 110 || resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        boolean isReviewComplete = data.getBooleanExtra("is_review_complete", false);
        int itemPosition = data.getIntExtra("item_position", -1);
        if (!isReviewComplete || itemPosition <= -1 || orderAdapter == null) {
            return;
        }

        List<UserAuthMultipleItem> orderBeans = orderAdapter.getData();
        if (orderBeans == null || orderBeans.isEmpty()) {
            return;
        }
        // The returned position must still index the same row, because the list is not searched by
        // trade_id.
        UserAuthMultipleItem userAuthMultipleItem = orderBeans.get(itemPosition);
        if (userAuthMultipleItem == null) {
            return;
        }
        MyOrderDto.OrderBean orderBean = userAuthMultipleItem.getOrderBean();
        if (orderBean == null) {
            return;
        }

        // The order is marked reviewed in place and only that row is redrawn, without refetching
        // the page.
        orderBean.setIs_reviewed(1);
        orderAdapter.getData().get(itemPosition).setOrderBean(orderBean);
        orderAdapter.notifyItemChanged(itemPosition);

    }
}
