/*
 * Shows the user's points total, its money value, an expiry notice and a paged history of point
 * records, loaded through AuthService.myIntegral. init injects the service, registers with RxBus,
 * builds the views and requests page 1; pull-to-refresh reloads page 1, and load-more asks for the
 * next page while the adapter holds fewer records than the last reported count. A status layout
 * switches between loading, error, empty and content, and a response with no body shows an empty
 * message whose link sends the home screen to its second tab. The rule link opens the URL kept
 * from the last response.
 */
package com.talvedor.findmacau.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.IntegralDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * ClassName: MyIntegralActivity <br/>
 * Description: 我的积分 <br/>
 */
public class MyIntegralActivity extends BaseActivity {


    @Inject
    AuthService authService;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rule_description_tv)
    TextView ruleDescriptionTv;
    /**
     * Built from the status view in initView; retrying from its error state reloads page 1.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    private UserAuthAdapter mIntegralAdapter;
    /**
     * Points-rule page URL from the latest response; the rule link does nothing while it is blank.
     */
    private String mIntegralRuleUrl;
    private int mPage = 1;
    /**
     * Page size sent with each request.
     */
    private int mPerPage = 10;
    /**
     * Load-more limit: 100 until the first response, then the count the server reports.
     */
    private int mTotalCount = 100;

    /**
     * Starts this screen from the given Context with an explicit intent and no extras.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    /**
     * The switch below handles only back_iv and rule_description_tv, so a click on any other bound
     * id does nothing.
     */
    @OnClick({R.id.back_iv, R.id.rule_description_tv, R.id.notice_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.rule_description_tv:
                if(StringUtils.isTrimEmpty(mIntegralRuleUrl)) {
                    return;
                }
                X5WebViewActivity.launchActivity(this, mIntegralRuleUrl);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //隐式埋点
        setStatisticPagePathId(FMEventUtils.EventID.IntegralPagePathId);
        // Injection, RxBus registration and view setup all come before the first request, because
        // getMyIntegral clears mIntegralAdapter and calls authService, so both must exist.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        initView();
        getMyIntegral(true);
    }

    private void initView() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(view -> {
            if(statusLayoutManager != null) {
                // Shows the spinner, then reloads from page 1.
                statusLayoutManager.showLoading();
                getMyIntegral(true);
            }
        });
        // The empty state has no action of its own; its clickable text handles navigation.
        statusLayoutManager.setEmptyListener(view -> {

        });


        // Tints the help icon with the selector colour and places it to the left of the rule text.
        Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_help, R.color.textcolor_selector);
        ruleDescriptionTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The header background fades from top to bottom between the two colours.
        GradientDrawable drawableBuilder = new DrawableUtil.DrawableBuilder(this)
                .setGradientColors(new int[]{R.color.colorPurple, R.color.bg_shallow_primary})
                .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .createGradientDrawable();
        bg.setBackground(drawableBuilder);

        smartRefreshLayout.setEnableNestedScroll(true);
        // Load-more stays possible when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The indicators stop right away; the response handler stops them again when the
                // response arrives.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                List list = mIntegralAdapter.getData();
                // Example: with a reported count of 25 and 25 records shown, load-more is marked
                // finished and no request is sent; with 20 shown, the next page is fetched.
                if(list.size() >= mTotalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                getMyIntegral(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Re-enables load-more after an earlier end-of-list.
                refreshLayout.setLoadmoreFinished(false);
                getMyIntegral(true);

            }
        });

        List<UserAuthMultipleItem> list = new ArrayList<>();
        mIntegralAdapter = new UserAuthAdapter(list);
        // A plain vertical list with no item click handling.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIntegralAdapter.bindToRecyclerView(recyclerView);
    }


    private void getMyIntegral(boolean isClearData) {
        // Unlike a load-more, a refresh empties the list before the request is sent, so the list
        // stays blank until the response or error arrives.
        if(isClearData) {
            mPage = 1;
            mIntegralAdapter.getData().clear();
            mIntegralAdapter.notifyDataSetChanged();
        }else {
            mPage += 1;
        }
        mRxManager.add(authService.myIntegral(mPage, mPerPage)
                .subscribe(new ResponseSubscriber<IntegralDto>(this) {

                    @Override
                    protected void resonpseOnNext(IntegralDto result) {
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setLoadmoreFinished(false);
                        // A null body is the only case that shows the empty state; a non-null body
                        // with an empty list still shows content.
                        if(result == null) {
                            SpannableStringBuilder emptyText = new SpanUtils().append(getString(R.string.have_no_integral) + "\n")
                                    .append(getString(R.string.get_more_integral_tip))
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            Bundle bundle = new Bundle();
                                            // Asks the home screen, through the EVENT_HOME_PAGE
                                            // event, to switch to tab position 1.
                                            bundle.putInt("switch_tab_position", 1);
                                            RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                                            // After a 100 ms delay, closes every activity except
                                            // MainActivity, including this one, so the user lands
                                            // on the home screen.
                                            new WeakHandler().postDelayed(()-> AppManager.getInstance().finishOtherActivity(MainActivity.class), 100);
                                        }
                                    })
                                    .setForegroundColor(ContextCompat.getColor(MyIntegralActivity.this, R.color.colorPrimary))
                                    .create();
                            statusLayoutManager.showEmpty(R.drawable.null_integral, emptyText);
                        }else {
                            statusLayoutManager.showContent();
                        }
                        // Called in both branches; setData returns at once when the result is
                        // null.
                        setData(result);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // The error code decides what the status layout shows; the list keeps
                        // whatever it already holds.
                        statusLayoutManager.showError(code);
                        RxToast.warning(message);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    /**
     * Fills the header and appends one history item per record; the count it stores caps later
     * load-more calls.
     */
    private void setData(IntegralDto dto) {
        if(dto == null) {
            return;
        }
        String integral_expire_tips = dto.getIntegral_expire_tips();
        int total_integral_score = dto.getTotal_integral_score();
        int integral_price = dto.getIntegral_price();

        // The notice slides in when the tip is not blank and slides out otherwise.
        if(!StringUtils.isTrimEmpty(integral_expire_tips)) {
            noticeTv.setText(integral_expire_tips);
            AnimUtil.inFromTopAnim(this, noticeTv);
        }else {
            AnimUtil.outFromTopAnim(this, noticeTv);
        }
        mIntegralRuleUrl = dto.getIntegral_rule_url();
        mTotalCount = dto.getCount();
        // Concatenated into a String so that setText does not treat the int as a resource id.
        integralTv.setText(total_integral_score + "");
        amountTv.setText(integral_price + "");

        List<IntegralDto.IntegralBean> list = dto.getList();
        // With no records the list stays as it was, though the header and the count are already
        // updated.
        if(list == null || list.isEmpty()) {
            return;
        }
        for (IntegralDto.IntegralBean integralBean : list) {
            // Each record becomes a points-type item of span 1.
            mIntegralAdapter.addData(new UserAuthMultipleItem(UserAuthMultipleItem.MY_INTEGRAL_DATA, 1, integralBean));
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registration in init.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
