/*
 * Passes each click on one attribute option to the presenter. At construction it captures the
 * presenter, the group's option views and labels, the add-to-cart button and this option's group
 * and option indices, group id and bean. On every click it hands all of these, plus the clicked
 * view, to the static `CommodityAttributesPresenter.onUpdateUiClick`. The listener keeps no state
 * of its own that changes after construction.
 */
package com.talvedor.findmacau.store.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.widget.CommodityAttributeItemLayout;

import java.util.List;

public final class AttributeOptionClickListener implements View.OnClickListener {
    private final CheckedTextView[] tvOptions;
    private final CommodityAttributeItemLayout commodityAttributeItemLayout;
    private final TextView valueTextView;
    private final Button commodityAddCartBtn;

    /**
     * A raw List of the group's options, passed through as received, with no element type checked
     * here.
     */
    private final List options;

    /**
     * `groupIndex` and `optionIndex` give this option's position, so each option view needs its
     * own listener instance.
     */
    private final int groupIndex;
    private final LinearLayout normsLayout;
    private final int optionIndex;
    private final int groupId;
    private final CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean;
    private final CommodityAttributesPresenter presenter;

    public AttributeOptionClickListener(CommodityAttributesPresenter presenter, CheckedTextView[] tvOptions, CommodityAttributeItemLayout commodityAttributeItemLayout, TextView valueTextView, Button commodityAddCartBtn, List options, int groupIndex, LinearLayout normsLayout, int optionIndex, int groupId, CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean) {

        this.presenter = presenter;
        this.tvOptions = tvOptions;
        this.commodityAttributeItemLayout = commodityAttributeItemLayout;
        this.valueTextView = valueTextView;
        this.commodityAddCartBtn = commodityAddCartBtn;
        this.options = options;
        this.groupIndex = groupIndex;
        this.normsLayout = normsLayout;
        this.optionIndex = optionIndex;
        this.groupId = groupId;
        this.commodityOptionsBean = commodityOptionsBean;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is passed explicitly because the method is static, so all selection and
        // UI-update logic stays in `CommodityAttributesPresenter`.
        CommodityAttributesPresenter.onUpdateUiClick(presenter, tvOptions, commodityAttributeItemLayout, valueTextView, commodityAddCartBtn, options, groupIndex, normsLayout, optionIndex, groupId, commodityOptionsBean, view);
    }
}
