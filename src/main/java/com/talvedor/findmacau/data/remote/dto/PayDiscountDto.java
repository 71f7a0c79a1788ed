/*
 * Holds the payment options offered for an item and the option with the largest discount, as
 * Java-serializable objects. Each option carries its pay type code, discount figures and an id. It
 * also has a helper that turns a pay type code into a localized title through Android string
 * resources.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.content.Context;

import com.talvedor.findmacau.R;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the object can travel as a serialized extra. Every referenced PayDiscount must
 * be serializable as well, which it is.
 */
public class PayDiscountDto implements Serializable {
    private List<PayDiscount> list;//支付方式列表
    /**
     * Its value comes from outside this class; nothing here searches list for the largest discount
     * or sets the isMax flag.
     */
    private PayDiscount max_discount;//优惠最大的支付方式

    public List<PayDiscount> getList() {
        return list;
    }

    public void setList(List<PayDiscount> list) {
        this.list = list;
    }

    public PayDiscount getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(PayDiscount max_discount) {
        this.max_discount = max_discount;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * PayDiscountDto. Serializing a PayDiscount on its own therefore also serializes that
     * enclosing object and its whole list.
     */
    public class PayDiscount implements Serializable {
        private Integer commodity_id;//商品id
        private Integer pay_type;//支付类型
        private String discount_desc;//支付优惠描述
        private Double discount_amount;//优惠价格
        private Integer store_commodity_pay_discount_id;//支付选择项唯一标识
        private Integer pay_coupon_type;//0 无 1，优惠金额 2，折扣率 3，免单，
        private boolean isMax;//是否最大优惠方式

        /**
         * Uses the payType argument, not this object's pay_type field. Switching on an Integer
         * unboxes it, so a null payType throws a NullPointerException. Codes 1 to 8 are each
         * formatted into pay_title_tips; for example, 2 gives pay_title_tips filled with the
         * wechat string. Any other code returns "".
         */
        public String getPayTypeTitle(Context context,Integer payType) {
            switch (payType) {
                case 1://支付宝支付
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.alipay));
                case 2://微信支付
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.wechat));
                case 3://POSS机刷卡支付
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.macauposs));
                case 4://信用卡支付
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.credit_card_epay));
                case 5://ICBC借记卡支付/赊账
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.credit_card_pay));
                case 6://工商银行卡支付
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.icboc));
                case 7://充值扣款
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.boc_card_pay));
                case 8://富邦银行卡支付 超级和包
                    return context.getString(R.string.pay_title_tips, context.getString(R.string.ftb_pay));
                default:
                    return "";
            }
        }

        public Integer getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(Integer commodity_id) {
            this.commodity_id = commodity_id;
        }

        public Integer getPay_type() {
            return pay_type;
        }

        public void setPay_type(Integer pay_type) {
            this.pay_type = pay_type;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public void setDiscount_desc(String discount_desc) {
            this.discount_desc = discount_desc;
        }

        public Double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(Double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public Integer getStore_commodity_pay_discount_id() {
            return store_commodity_pay_discount_id;
        }

        public void setStore_commodity_pay_discount_id(Integer store_commodity_pay_discount_id) {
            this.store_commodity_pay_discount_id = store_commodity_pay_discount_id;
        }

        public Integer getPay_coupon_type() {
            return pay_coupon_type;
        }

        public void setPay_coupon_type(Integer pay_coupon_type) {
            this.pay_coupon_type = pay_coupon_type;
        }

        /**
         * The getter is named getMax and not isMax, to match the setter setMax.
         */
        public boolean getMax() {
            return isMax;
        }

        public void setMax(boolean max) {
            isMax = max;
        }
    }
}
