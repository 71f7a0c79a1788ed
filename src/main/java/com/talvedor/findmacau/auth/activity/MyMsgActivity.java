/*
 * Shows the user's messages in a paged, pull-to-refresh list and opens a review detail page when a
 * message is tapped. On start it injects the service, tells the home page to hide its message
 * badge, builds the refresh layout and adapter, and then triggers an automatic refresh. Refresh
 * and load-more both go through getMsgData, which keeps page in step with the server and appends
 * each returned message as one list item. The server's count, stored in total_counts, decides when
 * load-more stops.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.MessagesDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 说明: 消息
 */
public class MyMsgActivity extends BaseActivity {

    @Inject
    AuthService authService;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts at 100 only as a cap before the first response; every successful response overwrites
     * it with the server count.
     */
    private int total_counts=100; //总数
    /**
     * Page of the most recent request, starting at 1; it is moved before each request and moved
     * back if a load-more fails.
     */
    private int page = 1; // 当前第几业
    private int perPage = 20; //每页数据个数

    private UserAuthAdapter msgAdapter; //消息

    /**
     * 入口
     * @param activity
     */
    public static void launchActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MyMsgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection has to come before any request, because getMsgData reads authService.
        setStatisticPagePathId(FMEventUtils.EventID.MyMsgPagePathId);
        getActivityComponent().inject(this);
        // Registration here is matched by unregister in onDestroy.
        RxBus.getDefault().register(this);

        // 刷新个人页 and 移除robot
        Bundle bundle = new Bundle();
        // The bundle asks the "EVENT_HOME_PAGE" subscriber to hide the "msg" badge on tab position
        // 4, since opening this page counts as reading messages.
        bundle.putString("push_tag", "msg");
        bundle.putInt("tab_badge_position", 4);
        bundle.putBoolean("is_show_badge", false);
        RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");

        initSwipeRefresh();
        initRecyclerview();
        // autoRefresh runs the onRefresh callback below, so the first page is loaded by
        // getMsgData(true).
        refreshLayout.autoRefresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    /***********************************     All View Click    **************************************/

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
        }
    }

    /***********************************     结束    **************************************/


    /**
     * 刷新，加载
     */
    private void initSwipeRefresh() {
        // 启用嵌套滚动
        refreshLayout.setEnableNestedScroll(true);
        //没满屏时，也可以加载
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Stops paging once the list holds the server's count: with a count of 45 and 20
                // per page, the third page brings the list to 45 and the next pull ends here.
                if(msgAdapter.getData().size() >= total_counts){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Marking load-more finished stops further load-more callbacks until a refresh
                    // turns it back on.
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                getMsgData(false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A refresh resets the finished flag so paging can resume after the list was
                // exhausted.
                refreshLayout.setLoadmoreFinished(false);
                getMsgData(true);
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initRecyclerview() {
        List<UserAuthMultipleItem> msgData = new ArrayList<>();
        msgAdapter = new UserAuthAdapter(msgData);
        msgAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // One column, with each item's span size coming from the lookup below.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        msgAdapter.setSpanSizeLookup((gridLayoutManager1, position) -> msgData.get(position).getSpanSize());

        msgAdapter.bindToRecyclerView(recyclerView);
        // The empty-state layout is shown while the adapter holds no items.
        msgAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 0.2f, R.color.gray));

        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are read from the adapter, so position matches what is on screen.
            UserAuthMultipleItem item = (UserAuthMultipleItem)adapter.getData().get(position);
            MessagesDto.MessageBean messageBean = item.getMessageBean();
            // Items without a message bean ignore taps.
            if (messageBean!=null) {
                int user_message_id = messageBean.getUser_message_id();
                int review_id = messageBean.getReview_id();
                int source_id=messageBean.getSource_id();
                int source_type=messageBean.getSource_type();
                // The list position is passed along with the message and review ids.
                ReviewDetailActivity.launchActivity(this, user_message_id, review_id,source_id, source_type, position);
            }
        });
    }

    /**
     * 获取消息数据
     * @param isClearData
     */
    private void getMsgData(boolean isClearData) {
        // A refresh restarts at page 1; a load-more asks for the next page, for example page 2
        // becomes 3 before the request is made.
        if (isClearData) {
            page = 1;
        } else {
            page = page +1;
        }

        mRxManager.add(authService.messageList(page, perPage)
                .subscribe(new ResponseSubscriber<MessagesDto>(){
                    @Override
                    protected void resonpseOnNext(MessagesDto info) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        // The empty view is updated with 200 on every response, while the error
                        // path passes the server's code instead.
                        msgAdapter.updateEmptyView(200);
                        if(info == null){
                            return;
                        }
                        // Old items are cleared only after a refresh succeeds, so a failed refresh
                        // leaves the current list on screen.
                        if (isClearData) {
                            msgAdapter.getData().clear();
                            msgAdapter.notifyDataSetChanged();
                        }

                        total_counts = info.getCount();
                        List<MessagesDto.MessageBean> messageBeanList = info.getList();
                        // An empty or missing list still updates total_counts above but adds
                        // nothing.
                        if (messageBeanList == null || messageBeanList.isEmpty()) {
                            return;
                        }

                        for (MessagesDto.MessageBean bean : messageBeanList) {
                            // Each message becomes one MY_MESSAGE_DATA item spanning 1, which
                            // fills the single column.
                            msgAdapter.addData(new UserAuthMultipleItem(UserAuthMultipleItem.MY_MESSAGE_DATA,1, bean));
                        }
                    }
                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Undoes the page increment from a failed load-more so the next pull asks
                        // for the same page again; a refresh stays at page 1.
                        if (!isClearData) {
                            page = page - 1;
                        }
                        RxToast.warning(message);
                        msgAdapter.updateEmptyView(code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
