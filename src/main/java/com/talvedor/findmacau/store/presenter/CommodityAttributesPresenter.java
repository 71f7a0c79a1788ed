/*
 * Builds a commodity's option picker one level at a time. getCommodityGroups asks StoreService for
 * one level of options and hands the DTO to the view, and updateUI turns such a DTO into a title
 * and one row per option inside a LinearLayout. Single-choice rows fetch the next level when
 * picked, and quantity rows feed updatePrice. The list field holds the rows now in the layout,
 * lastPosition marks where the next level's views begin, and total_price, set by updatePrice, is
 * read by gotoNextStep when it packs the selection into a Bundle for the payment confirmation
 * page.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.data.remote.dto.CustomEventStatisticDto;
import com.talvedor.findmacau.data.remote.dto.OrderInfoDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.contract.CommodityAttributesContract;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.widget.CommodityAttributeItemLayout;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CommodityAttributesPresenter implements CommodityAttributesContract.Presenter {
    private CommodityAttributesContract.View mView;

    private Activity mActivity;
    private RxManager mRxManager;
    private StoreService service;
    /**
     * Rows found in the layout by the last updateUI, including rows from earlier levels that were
     * kept; updatePrice, gotoNextStep and priceChange all read it.
     */
    private List<CommodityAttributeItemLayout> list = new ArrayList<>();
    /**
     * Child index where the views of the level after the last picked option begin; it stays 0
     * until an option is picked, so the first updateUI removes nothing.
     */
    private int lastPosition;
    /**
     * Total rounded to two decimals by the last updatePrice; gotoNextStep sends this value without
     * recomputing it.
     */
    private double total_price = 0d;
    private AppConfig appConfig;

    /**
     * Only the activity is passed in; the RxManager, StoreService and AppConfig are created here
     * and released in detachView.
     */
    public CommodityAttributesPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        service = new StoreService();
        appConfig = new AppConfig();
    }

    @Override
    public void attchView(CommodityAttributesContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mActivity = null;
        // Clearing the RxManager drops pending requests so their callbacks no longer reach this
        // presenter; all fields are nulled afterwards, so no other method may be called after
        // this.
        mRxManager.clear();
        mRxManager = null;
        service = null;
        appConfig = null;
        mView = null;
    }

    @Override
    public void getCommodityGroups(int commodity_id, int level, String code, String reserveDate) {
        // The request carries the current currency type from AppConfig along with the commodity
        // id, level, parent code and reservation date.
        mRxManager.add(service.getCommodityGroups(appConfig.getCurrencyType(), commodity_id, level, code, reserveDate)
                .subscribe(new ResponseSubscriber<CommodityGroupsDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CommodityGroupsDto commodityGroupsDto) {
                        // The view may have been detached while the request was in flight, in
                        // which case the result is dropped.
                        if (mView != null) {
                            mView.getCommodityGroupsSuccess(commodityGroupsDto);
                        }
                    }

                    // On failure nothing is passed to the view, so the layout keeps its current
                    // rows.
                    @Override
                    protected void resonpseOnError(int code, String str) {

                    }
                }));

    }

    /**
     * Rebuilds the picker after a level loads: views from lastPosition on are removed so a newly
     * picked option replaces deeper levels, then a title and option rows are appended, list is
     * refilled from the layout, a lone selectable choice is clicked automatically and quantity
     * views are refreshed; a null DTO empties the whole layout.
     */
    @Override
    public void updateUI(final int commodity_id, LinearLayout attributeLayout, TextView tv_total, Button btn_confirm, ConstraintLayout priceLayout, CommodityGroupsDto data) {
        // list is refilled only at the end, so an early return below leaves it empty and
        // updatePrice and gotoNextStep then see no rows.
        list.clear();
        if (data == null) {
            attributeLayout.removeAllViews();
            return;
        }
        int childViewCount = attributeLayout.getChildCount();
        // childViewCount is read before trimming and is also the fallback base in the click
        // handler. The trim runs only when lastPosition lies inside the layout; e.g. with 8
        // children and lastPosition 5, children 5 to 7 are removed, while lastPosition 0 or 8
        // removes nothing.
        if (childViewCount > 0 && lastPosition > 0 && lastPosition < childViewCount) {
            attributeLayout.removeViews(lastPosition, childViewCount - lastPosition);
        }
        final int is_next_level = data.getIs_next_level();

        final List<CommodityGroupsDto.CommodityOptionsBean> commodity_options = data.getCommodity_options();
        // The title row is added only when options follow it; sizes are converted from dp, giving
        // a 40dp tall row with 10dp side padding.
        if (commodity_options != null && commodity_options.size() > 0) {
            TextView tv = new TextView(mActivity);
            tv.setText(data.getSelect_title());
            int color = ContextCompat.getColor(mActivity, R.color.nav_text);
            tv.setTextColor(color);
            int tv_padding = ConvertUtils.dp2px(10);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.height = ConvertUtils.dp2px(40);
            tv.setLayoutParams(lp);
            tv.setPadding(tv_padding, 0, tv_padding, ConvertUtils.dp2px(4f));
            int white_color = ContextCompat.getColor(mActivity, R.color.shallow_white);
            tv.setBackgroundColor(white_color);
            attributeLayout.addView(tv);
        }
        // Missing or empty options end here, after deeper levels were already trimmed, so neither
        // title nor rows are added.
        if (commodity_options == null || commodity_options.size() <= 0) {
            return;
        }
        // One-element array so the click lambdas, which may only capture effectively final locals,
        // can share and update the last checked view of this group.
        final CheckedTextView[] oldCheckedTextView = new CheckedTextView[1];

        // Collects single-choice rows whose iscan_select is 1; if exactly one exists it is clicked
        // after layout so that choice is made without user input.
        List<CommodityAttributeItemLayout> cantSelectCategoryLayouts = new ArrayList<>();
        for (int i = 0; i < commodity_options.size(); i++) {
            // Layout type 1 (single choice) is used when the level has a next level, otherwise
            // type 2 (quantity with unit price).
            final CommodityAttributeItemLayout itemLayout = new CommodityAttributeItemLayout(mActivity, is_next_level == 1 ? 1 : 2);
            final int idx = i;
            itemLayout.setIndex(idx);
            final CommodityGroupsDto.CommodityOptionsBean detail_list = commodity_options.get(i);
            int iscan_select = detail_list.getIscan_select();
            int tyoe = itemLayout.getLayoutType();
            itemLayout.setOption_code(detail_list.getCode());
            itemLayout.setLevel(detail_list.getLevel());
            itemLayout.setIscan_select(iscan_select == 1);
            if (tyoe == 1) {
                if (iscan_select == 1) {
                    cantSelectCategoryLayouts.add(itemLayout);
                }
                itemLayout.oneCheckedTextView.setText(detail_list.getName());
                // Single selection in the group: the previous view is unchecked, and the clicked
                // one is only ever checked, never toggled off, so clicking a chosen option again
                // repeats the price reset and the fetch of its next level.
                itemLayout.oneCheckedTextView.setOnClickListener(view -> {
                    if (oldCheckedTextView[0] != null) {
                        if (oldCheckedTextView[0] != view) {
                            oldCheckedTextView[0].setChecked(false);
                        }
                    }
                    if (!itemLayout.oneCheckedTextView.isChecked()) {
                        itemLayout.oneCheckedTextView.toggle();
                    }
                    if (itemLayout.oneCheckedTextView.isChecked()) {
                        // clear=true skips summing, so the shown total becomes 0 until quantities
                        // are entered again.
                        updatePrice(true, tv_total, btn_confirm);
                        // Remember where this group's views end so the next level can replace what follows
                        int des = commodity_options.size();
                        int difference = des - idx;
                        // Example: title at child 3 and three options at 4 to 6; clicking idx 1
                        // (child 5) gives 5 + (3 - 1) = 7, the first child after this group, from
                        // which the next updateUI removes views.
                        int target_index = attributeLayout.indexOfChild(itemLayout);
                        if (target_index >= 0) {
                            lastPosition = target_index + difference;
                        } else {
                            // If the row is no longer in the layout, the group end is estimated
                            // from the child count read before trimming plus the option count.
                            lastPosition = childViewCount + commodity_options.size();
                        }
                        if (mView != null) {
                            mView.scrollBottom();
                            // The view is asked to load the level below this option's level and
                            // code; lastPosition is set first so it is ready when that result
                            // reaches updateUI.
                            mView.getCommodityGroups(commodity_id, detail_list.getLevel(), detail_list.getCode());
                        }
                    }
                    // The cast holds because this listener is set only on oneCheckedTextView.
                    oldCheckedTextView[0] = (CheckedTextView) view;
                });
            } else if (tyoe == 2) {
                // The amount view keeps the unit price that updatePrice multiplies, and the Bundle
                // passes its minimum, maximum, step and necessary flag to the row under fixed
                // keys.
                itemLayout.twoAmountView.setUnit_price(detail_list.getPresent_price());
                Bundle amountBundle = new Bundle();
                amountBundle.putInt("minimum_amount", detail_list.getReserve_min_user());
                amountBundle.putInt("goods_storage", detail_list.getReserve_max_user());
                amountBundle.putInt("increment", detail_list.getReserve_min_multiple());
                int necessary_option = detail_list.getNecessary_option();
                amountBundle.putInt("necessary", necessary_option);
                itemLayout.setAmountBundle(amountBundle);
                // The unit price label is formatted with RoundingMode.UP, the same formatting used
                // for the total and in priceChange.
                String unit_price_string = FMStringUtls.formatPrice(detail_list.getPresent_price(), RoundingMode.UP, false, false, true);
                itemLayout.twoPriceTv.setText(appConfig.getCurrencyType() + "  " + unit_price_string);
                itemLayout.twoCategoryTv.setText(detail_list.getName());
                // Any quantity change resums every quantity row rather than adjusting by the
                // difference.
                itemLayout.twoAmountView.setOnAmountChangeListener((view, amount) -> {
                    updatePrice(false, tv_total, btn_confirm);
                });
                // The price area becomes visible as soon as one quantity row is built and is not
                // hidden again here.
                priceLayout.setVisibility(View.VISIBLE);
            }
            attributeLayout.addView(itemLayout);
        }

        // list is rebuilt from the layout rather than from commodity_options, so it includes rows
        // of earlier levels still on screen and skips title TextViews.
        for (int i = 0; i < attributeLayout.getChildCount(); i++) {
            View view = attributeLayout.getChildAt(i);

            if (view instanceof CommodityAttributeItemLayout) {
                list.add((CommodityAttributeItemLayout) view);
            }
        }
        // performClick goes through the listener, so updatePrice, lastPosition and the next-level
        // fetch all run as for a user tap.
        if (cantSelectCategoryLayouts.size() == 1) {
            cantSelectCategoryLayouts.get(0).oneCheckedTextView.performClick();
        }
        for (int i = 0; i < list.size(); i++) {
            CommodityAttributeItemLayout layout = list.get(i);
            // Only quantity rows are expected to have a twoAmountView; the null check skips any
            // row without one.
            if (layout.twoAmountView != null) {
                layout.twoAmountView.refreshView();
            }
        }
    }

    /**
     * The body of the option click lambda in updateUI, for AttributeOptionClickListener.
     */
    static void onUpdateUiClick(CommodityAttributesPresenter presenter, CheckedTextView[] oldCheckedTextView,
                                CommodityAttributeItemLayout itemLayout, TextView tv_total, Button btn_confirm,
                                List<CommodityGroupsDto.CommodityOptionsBean> commodity_options, int idx,
                                LinearLayout attributeLayout, int childViewCount, int commodity_id,
                                CommodityGroupsDto.CommodityOptionsBean detail_list, View view) {
        // Same steps as the click lambda in updateUI, with the presenter's fields reached through
        // the presenter argument because the method is static; the previously checked view is
        // unchecked unless it is the one clicked.
        if (oldCheckedTextView[0] != null) {
            if (oldCheckedTextView[0] != view) {
                oldCheckedTextView[0].setChecked(false);
            }
        }
        if (!itemLayout.oneCheckedTextView.isChecked()) {
            itemLayout.oneCheckedTextView.toggle();
        }
        if (itemLayout.oneCheckedTextView.isChecked()) {
            presenter.updatePrice(true, tv_total, btn_confirm);
            // Same group-end computation: row index plus the options from idx onward, e.g. 5 + (3
            // - 1) = 7.
            int des = commodity_options.size();
            int difference = des - idx;
            int target_index = attributeLayout.indexOfChild(itemLayout);
            if (target_index >= 0) {
                presenter.lastPosition = target_index + difference;
            } else {
                presenter.lastPosition = childViewCount + commodity_options.size();
            }
            if (presenter.mView != null) {
                presenter.mView.scrollBottom();
                presenter.mView.getCommodityGroups(commodity_id, detail_list.getLevel(), detail_list.getCode());
            }
        }
        oldCheckedTextView[0] = (CheckedTextView) view;
    }

    /**
     * Sums unit price times amount over quantity rows in list, clamping negative prices, amounts
     * and products to 0, rounds half up to two decimals into total_price, enables the confirm
     * button and shows the total with the currency; with clear set the total is 0 whatever the
     * rows hold.
     */
    @Override
    public void updatePrice(boolean clear, TextView tv_total, Button btn_confirm) {
        double total = 0d;
        if (clear) {
            total = 0d;
        } else {
            if (list.size() > 0) {
                total = 0d;
                for (int i = 0; i < list.size(); i++) {
                    CommodityAttributeItemLayout itemLayout = list.get(i);
                    int tyoe = itemLayout.getLayoutType();
                    if (tyoe == 2) {
                        double unit = itemLayout.twoAmountView.getUnit_price() > 0 ? itemLayout.twoAmountView.getUnit_price() : 0d;
                        int count = itemLayout.twoAmountView.getAmount() > 0 ? itemLayout.twoAmountView.getAmount() : 0;
                        double temp = unit * count;
                        if (temp <= 0) {
                            temp = 0d;
                        }
                        total += temp;
                    }
                }
            }
        }
        if (total < 0d) {
            total = 0d;
        }
        // Example: 3 × 19.9 is 59.699999999999996 as a double; new BigDecimal keeps that exact
        // value and HALF_UP at scale 2 gives 59.70.
        BigDecimal decimal = new BigDecimal(total);
        BigDecimal setScale = decimal.setScale(2, RoundingMode.HALF_UP);
        total_price = setScale.doubleValue();
        if (total_price < 0) {
            btn_confirm.setEnabled(false);
            btn_confirm.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray));
        } else {
            btn_confirm.setEnabled(true);
            btn_confirm.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_primary_gradient_square));
        }
        // Display formatting is given RoundingMode.UP, while total_price keeps the half-up value.
        String formatPrice = FMStringUtls.formatPrice(total_price, RoundingMode.UP, false, false, true);
        String content = appConfig.getCurrencyType() + "  " + formatPrice;
        tv_total.setText(content);
    }


    /**
     * Without a logged-in user it shows a warning, opens login and stops. Otherwise it builds a
     * Bundle with the commodity fields, checked single-choice labels and count-by-name entries in
     * infoList, unit prices of quantity rows in infoPriceList, a code and count per chosen
     * quantity in options_code_group and the last total_price, then hands it to the view.
     */
    @Override
    public void gotoNextStep(String commodity_title, String sub_title, int commodity_id, String date) {
        boolean userAlreadyLogin = new AppData().getLoginUser(mActivity) != null;
        if (!userAlreadyLogin) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return;
        }

        ArrayList<String> infoArrayList = new ArrayList<>();
        ArrayList<String> infoPriceList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("commodity_id", commodity_id);
        bundle.putString("commodity_title", commodity_title);
        bundle.putString("sub_title", sub_title);
        // The date key is left out when the date is null or only whitespace.
        if (!StringUtils.isTrimEmpty(date)) {
            bundle.putString("date", date);
        }
        ArrayList<OrderInfoDto.OptionsCodeGroupBean> options_code_group = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CommodityAttributeItemLayout itemLayout = list.get(i);
                int tyoe = itemLayout.getLayoutType();
                if (tyoe == 1) {
                    if (itemLayout.oneCheckedTextView.isChecked()) {
                        String checkStr = itemLayout.oneCheckedTextView.getText().toString();
                        if (!StringUtils.isTrimEmpty(checkStr)) {
                            infoArrayList.add(checkStr);
                        }
                    }
                } else {
                    if (tyoe == 2) {
                        // A unit price is recorded for every quantity row, even at count 0, so
                        // infoPriceList can hold more entries than the quantity items in infoList.
                        double amount_price = itemLayout.twoAmountView.getUnit_price();
                        infoPriceList.add(amount_price + "");
                        int count = itemLayout.twoAmountView.getAmount();
                        String option_code = itemLayout.getOption_code();
                        String checkStr = itemLayout.twoCategoryTv.getText().toString();
                        // E.g. count 2 on a row named "Adult" adds "2XAdult" plus a group entry
                        // with that row's option code and count 2.
                        if (count > 0 && !StringUtils.isTrimEmpty(checkStr)) {
                            infoArrayList.add(count + "X" + checkStr);
                            OrderInfoDto.OptionsCodeGroupBean options_code_groupBean = new OrderInfoDto.OptionsCodeGroupBean();
                            options_code_groupBean.setCount(count);
                            options_code_groupBean.setOption_code(option_code);
                            options_code_group.add(options_code_groupBean);
                        }
                    }
                }
            }
            // The option group list is stored only when list has rows; with no rows the key is
            // absent rather than empty.
            bundle.putParcelableArrayList("options_code_group", options_code_group);
        }
        bundle.putStringArrayList("infoPriceList", infoPriceList);
        bundle.putStringArrayList("infoList", infoArrayList);
        // total_price is not recomputed here, so it reflects the last updatePrice call.
        bundle.putDouble("total_price", total_price);
        String formatPrice = FMStringUtls.formatPrice(total_price, RoundingMode.UP, false, false, true);
        String total_price_string = appConfig.getCurrencyType() + "  " + formatPrice;
        bundle.putString("total_price_string", total_price_string);
        if (options_code_group.size() > 0) {
            final List<CustomEventStatisticDto.OptionsGroupBean> optionsGroupArrayList = new ArrayList<>();
            for (OrderInfoDto.OptionsCodeGroupBean optionsCodeGroupBean : options_code_group) {
                final CustomEventStatisticDto.OptionsGroupBean optionsGroupBean = new CustomEventStatisticDto.OptionsGroupBean();
                optionsGroupBean.setObject_id(optionsCodeGroupBean.getOption_code());
                optionsGroupBean.setCount(optionsCodeGroupBean.getCount());
                optionsGroupArrayList.add(optionsGroupBean);
            }
        }
        if (mView != null) {
            mView.jumpPayConfirmPage(bundle);
        }
    }

    /**
     * For each option in the price DTO, every quantity row with a matching code gets the new unit
     * price and price label, then the total is recomputed; when list is empty nothing changes, the
     * total included.
     */
    @Override
    public void priceChange(CommodityPriceDto date, TextView tv_total, Button btn_confirm) {
        if (list != null && list.size() > 0) {
            List<CommodityPriceDto.CommodityOptionsBean> commodity_options = date.getCommodity_options();
            for (CommodityPriceDto.CommodityOptionsBean optionsBean : commodity_options) {
                String code = optionsBean.getCode();
                double present_price = optionsBean.getPresent_price();
                for (CommodityAttributeItemLayout itemLayout : list) {
                    int type = itemLayout.getLayoutType();
                    String optionCode = itemLayout.getOption_code();
                    if (type == 2) {
                        if (StringUtils.equals(code, optionCode)) {
                            itemLayout.twoAmountView.setUnit_price(present_price);
                            String twoPrice = FMStringUtls.formatPrice(present_price, RoundingMode.UP, false, false, true);
                            itemLayout.twoPriceTv.setText(appConfig.getCurrencyType() + "  " + twoPrice);
                        }
                    }
                }
            }
            updatePrice(false, tv_total, btn_confirm);
        }
    }

}
