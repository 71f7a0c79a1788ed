/*
 * Starts an order payment on one channel per method; every call is a form-encoded POST whose field
 * map is written to the body entry by entry, each value through toString. The returned DTO differs
 * by channel, though some channels share one.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.AliPayDto;
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto;
import com.talvedor.findmacau.data.remote.dto.MacaoPassDto;
import com.talvedor.findmacau.data.remote.dto.TFBDto;
import com.talvedor.findmacau.data.remote.dto.WxPayDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Payment orders for each pay channel; each returns what that channel needs to start paying.
 */
public interface PayApi {
    @FormUrlEncoded
    @POST("pay/wx_pay")
    Observable<CoreResponse<WxPayDto>> wxPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/ali_pay")
    Observable<CoreResponse<AliPayDto>> aliPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/macau_pay")
    Observable<CoreResponse<MacaoPassDto>> macauPay(@FieldMap Map<String, Object> params);

    /**
     * Shares MacaoPassDto with macauPay, so the same parsing serves both.
     */
    @FormUrlEncoded
    @POST("pay/macau_ali_pay")
    Observable<CoreResponse<MacaoPassDto>> macauAliPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/icbc_prepayment")
    Observable<CoreResponse<ICBCPrepaymentDto>> icbcPrepayment(@FieldMap Map<String, Object> params);

    /**
     * icbcEPay and bocPay both decode into ICBCPrepaymentDto, like icbcPrepayment above.
     */
    @FormUrlEncoded
    @POST("pay/icbc_e_pay")
    Observable<CoreResponse<ICBCPrepaymentDto>> icbcEPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/boc_pay")
    Observable<CoreResponse<ICBCPrepaymentDto>> bocPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/tfb_pay")
    Observable<CoreResponse<TFBDto>> tfbPay(@FieldMap Map<String, Object> params);
}
