/*
 * Declares the contract for the commodity attribute picker. The Presenter loads attribute groups
 * by commodity id, level, code and reserve date. It also receives the price TextView, confirm
 * Button and list layouts it needs for its updates. The View answers with
 * getCommodityGroupsSuccess, scrollBottom and jumpPayConfirmPage, which takes a Bundle for the
 * next page.
 */
package com.talvedor.findmacau.store.contract;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;

/**
 * Holds only the nested View and Presenter; implementations of each must follow any signature
 * change here.
 */
public interface CommodityAttributesContract {

    /**
     * The View carries a getCommodityGroups with the same name as the Presenter's but without
     * reserveDate; they are separate methods.
     */
    interface View extends BaseView<Presenter>{

        /** 根据产品id，产品属性列表id，显示UI需要的数据源**/
        void getCommodityGroups(int commodityId, int commodity_relation_option_level, String code);

        /** 获取商品属性分组成功 **/
        void getCommodityGroupsSuccess(CommodityGroupsDto commodityGroups);

        /** 跳转支付确认页面 **/
        void jumpPayConfirmPage(Bundle bundle);

        /** 滑动到底部 **/
        void scrollBottom();
    }

    /**
     * updatePrice, updateUI and priceChange all take tv_price_count and btn_affirm, giving the
     * presenter direct access to the price label and confirm button. gotoNextStep takes the title,
     * subtitle, id and date as plain values.
     */
    interface Presenter extends BasePresenter<View>{

        /** 增加减少产品个数 **/
        void updatePrice(boolean clear , TextView tv_price_count, Button btn_affirm);

        /** 修改UI状态 **/
        void updateUI(int commodityId , LinearLayout ll_commodity_list, TextView tv_price_count, Button btn_affirm , ConstraintLayout priceLayout , CommodityGroupsDto commodityGroups);

        /** 产品价格变化，影响预定的结果，所以需要更新价格 **/
        void priceChange(CommodityPriceDto commodityPrice, TextView tv_price_count, Button btn_affirm);

        /** 获取商品属性分组 **/
        void getCommodityGroups(int commodityId , int level , String code , String reserveDate);

        /** 跳到下一页操作 **/
        void gotoNextStep(String commodity_title , String sub_title , int commodity_id , String date);
    }
}
