/*
 * Callback reporting which store coupon was picked, with its list position.
 */
package com.talvedor.findmacau.store.adapter;

import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;

public interface StoreCouponSelectedCallBack {
    void storeCouponSelected(int position, StoreCouponDto.UserCouponsBean userCouponsBean);
}
