/*
 * Shows one commodity option chosen for a date, asks the presenter to load that commodity's
 * groups, and hands the loaded groups back to the presenter to build the group views, total price
 * and bottom menu. newInstance packs the arguments into a Bundle, and init reads them back through
 * getExtrasData once the presenter is attached. The presenter reports back through
 * getCommodityGroupsSuccess, scrollBottom and jumpPayConfirmPage. The payment screen's answer
 * comes back in onActivityResult, which either updates the price in place or closes the host
 * activity with result 200. RxBus registration in init is paired with unregistration in onDestroy,
 * which also detaches and drops the presenter.
 */
package com.talvedor.findmacau.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.contract.CommodityAttributesContract;
import com.talvedor.findmacau.store.presenter.CommodityAttributesPresenter;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;

public class CommodityAttributesFragment extends BaseFragment implements CommodityAttributesContract.View {


    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.group_root_ll)
    LinearLayout groupRootLl;
    @BindView(R.id.bottom_menu)
    ConstraintLayout bottomMenu;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;

    private CommodityAttributesContract.Presenter mPresenter;

    /**
     * ISO 8601 date taken from the arguments, or empty when the key is absent, in which case the
     * date row is hidden; it is sent with both the groups request and the next-step call.
     */
    private String date_iso8601;//时间

    private int commodity_id;//商品ID

    private String commodity_title;//主标题

    private int commodity_option_id; //副标题id
    private String sub_title; //副标题

    /**
     * The Bundle keys written here must match the ones getExtrasData reads back; the option bean
     * travels as a Parcelable.
     */
    public static CommodityAttributesFragment newInstance(CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean,
                                                          String date_iso8601,
                                                          String commodity_title,
                                                          int commodity_id) {
        CommodityAttributesFragment fragment = new CommodityAttributesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("commodityOptionsBean", commodityOptionsBean);
        bundle.putString("date_iso8601", date_iso8601);
        bundle.putString("commodity_title", commodity_title);
        bundle.putInt("commodity_id", commodity_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_attributes;
    }

    /**
     * Reselect logs an event and pops back to the previous screen. Next step passes the stored
     * title, subtitle, id and date to the presenter; sub_title is still null when no option bean
     * was supplied.
     */
    @OnClick({R.id.reselect_btn, R.id.next_step_btn, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reselect_btn:
                FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyReSelect");
                pop();
                break;
            case R.id.next_step_btn:
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyReservationNextStep");
                mPresenter.gotoNextStep(commodity_title,sub_title,commodity_id,date_iso8601);
                break;
        }
    }

    /**
     * The presenter is created and attached before getExtrasData because that call can start
     * getCommodityGroups, which does nothing while mPresenter is null.
     */
    @Override
    protected void init() {
        setStatisticPagePathId(FMEventUtils.EventID.CommodityAttributePagePathId);
        RxBus.getDefault().register(this);
        mPresenter = new CommodityAttributesPresenter(mActivity);
        mPresenter.attchView(this);
        getExtrasData();
    }

    private void getExtrasData() {
        Bundle bundle = getArguments();
        // Without arguments every field keeps its Java default (commodity_id 0, strings null), so
        // no groups are requested and the views keep their layout state.
        if (bundle == null) {
            return;
        }
        CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean = bundle.getParcelable("commodityOptionsBean");
        date_iso8601 = bundle.getString("date_iso8601", "");
        commodity_title = bundle.getString("commodity_title", "");
        // Defaults to -1 when the key is absent, which the positive-id check below treats as
        // nothing to load.
        commodity_id = bundle.getInt("commodity_id", -1);
        if (StringUtils.isTrimEmpty(date_iso8601)) {
            dateTv.setVisibility(View.GONE);
        } else {
            dateTv.setVisibility(View.VISIBLE);
            // Turns the ISO date into year-month-day text using the given Chinese date pattern.
            String normalTimes = TimeUtils.getNormalTimes(date_iso8601, "yyyy年MM月dd日");
            dateTv.setText(normalTimes);
        }
        if (commodityOptionsBean != null) {

            sub_title = commodityOptionsBean.getName();
            commodity_option_id = commodityOptionsBean.getCommodity_option_id();
            nameTv.setText(sub_title);
            String code = commodityOptionsBean.getCode();
            int level = commodityOptionsBean.getLevel();
            // Groups are requested only for a positive id, for example 12 but not 0 or -1; the
            // option's level and code go along with the stored date.
            if (commodity_id > 0)
                getCommodityGroups(commodity_id, level, code);
        }
    }


    @Override
    public void getCommodityGroupsSuccess(CommodityGroupsDto cgd) {
        // mPresenter is set to null in onDestroy, so a result arriving after that is dropped
        // rather than applied to a destroyed view.
        if (mPresenter != null) {
            mPresenter.updateUI(commodity_id, groupRootLl, totalPriceTv, nextStepBtn, bottomMenu, cgd);
        }
    }

    @Override
    public void getCommodityGroups(int commodity_id, int commodity_relation_option_level, String code) {
        if (mPresenter != null) {
            mPresenter.getCommodityGroups(commodity_id, commodity_relation_option_level, code, date_iso8601);
        }
    }

    @Override
    public void scrollBottom() {
        // post defers the scroll until after the pending layout pass, so fullScroll reaches the
        // bottom of views the presenter has just added.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void jumpPayConfirmPage(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.mContext, ConfirmPayActivity.class);
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from request 100 is handled; any other combination is ignored.
        if (requestCode == 100 && resultCode == 200) {
            boolean b = data.getBooleanExtra("end_pay", false);
            // The error code defaults to 0, which matches no case below, so only the end_pay flag
            // can then close the screen.
            int code = data.getIntExtra("submit_order_error_code", 0);
            CommodityPriceDto commodityPriceDto = data.getParcelableExtra("commodity_price_dto");
            // Codes 500, 2702 and 2703 forward the returned Intent to the host activity with
            // result 200 and finish it.
            switch (code) {
                case 500://服务异常
                    mActivity.setResult(200, data);
                    mActivity.finish();
                    break;
                case 2701://价格变更
                    // A price change keeps this screen open and redraws the total and button from
                    // the returned price, but only when that price object came back.
                    if (commodityPriceDto != null && mPresenter != null) {
                        mPresenter.priceChange(commodityPriceDto, totalPriceTv, nextStepBtn);
                    }
                    break;
                case 2702:
                    mActivity.setResult(200, data);
                    mActivity.finish();
                    break;
                case 2703:
                    mActivity.setResult(200, data);
                    mActivity.finish();
                    break;
            }
            // end_pay is checked after the switch, so it closes the host activity even when the
            // error code was 2701 or 0.
            if (b) {
                mActivity.setResult(200, data);
                mActivity.finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in init; the presenter is then detached
        // and cleared so the null checks above skip late calls.
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

}
