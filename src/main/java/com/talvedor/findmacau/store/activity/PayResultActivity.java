/*
 * Shows the outcome of a payment and reports that outcome to the server. The activity is started
 * for a result with request code 100 when launched from an Activity. init reads trade_number,
 * pay_result_status, is_zero_order and trade_id from the extras. When pay_icbc is set, the screen
 * first queries the server and then either renders or closes; otherwise it renders at once.
 * Rendering shows success or failure and, for non-zero orders, posts the result, whose reply may
 * supply the trade_id that the view-order button needs.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.MyOrderDetailActivity2;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ICBCDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.widget.CircleTickView;

public class PayResultActivity extends BaseActivity {

  @BindView(R.id.pay_status)
  CircleTickView payStatus;
  @BindView(R.id.pay_result_tv)
  TextView payResultTv;
  @BindView(R.id.view_order_btn)
  Button viewOrderBtn;
  /**
   * 0 means success and 1 means failure. 1 is also the value kept when the intent carries no
   * extras.
   */
  private int pay_result_status = 1; //支付结果
  private String trade_number;
  private int is_zero_order;//是否是0元订单:1是,0:不是
  private StoreService mStoreService;
  /**
   * -1 means no trade id is known yet. The view-order button does nothing until extras or the
   * report reply set one.
   */
  private int trade_id = -1;//交易ID

  public static void launchActivity(Context context, Bundle bundle) {
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setClass(context, PayResultActivity.class);
    // Only an Activity can start another for a result. Any other context just starts it, and no
    // result is delivered back.
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, 100);
    } else {
      context.startActivity(intent);
    }
  }

  @OnClick({R.id.back, R.id.view_order_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.view_order_btn:
        // Guards against opening the order detail before any trade id has arrived.
        if (trade_id == -1) {
          return;
        }
        MyOrderDetailActivity2.launchActivity(this, trade_id);
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pay_result;
  }

  @Override
  protected void init(@Nullable Bundle bundle) {
    mStoreService = new StoreService();
    getBundleExtras();
  }

  private void getBundleExtras() {
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    trade_number = extras.getString("trade_number", "");
    // Missing keys fall back to failure, a non-zero order and no trade id.
    pay_result_status = extras.getInt("pay_result_status", 1);
    is_zero_order = extras.getInt("is_zero_order", 0);
    trade_id = extras.getInt("trade_id", -1);
    //如果是工行二维码支付回来的，即pay_icbc=true,向服务器发送请求查询支付结果
    if (extras.getBoolean("pay_icbc", false)) {
      //查询是否支付成功
      sendICBCResult();
    } else {
      initData();
    }
  }

  private void initData() {
    //支付结果 0：成功 1：失败
    if (pay_result_status == 0) {
      viewOrderBtn.setVisibility(View.VISIBLE);
      payStatus.loadSuccess();
      payResultTv.setText(getString(R.string.pay_success_tip));
    } else if (pay_result_status == 1) {
      viewOrderBtn.setVisibility(View.GONE);
      payStatus.loadFailure();
      payResultTv.setText(getString(R.string.pay_fail_tip));
    }
    //不是0元订单
    if (is_zero_order == 0) {
      sendPayResult(trade_number, pay_result_status);
    }
  }


  /**
   * 工行二维码支付返回
   */
  private void sendICBCResult() {
    mRxManager.add(mStoreService.getICBCcResult(trade_number, trade_id)
        .subscribe(new ResponseSubscriber<ICBCDto>() {
          @Override
          protected void resonpseOnNext(ICBCDto icbcDto) {
            // Status -1 or -2 renders the result from the extras. Any other status, or an error,
            // closes the screen at once, and it still returns end_pay through finish.
            if (-1 == icbcDto.getStatus() || -2 == icbcDto.getStatus()) {
              initData();
            } else {
              //结束当前页面
              finish();
            }
          }

          @Override
          protected void resonpseOnError(int stateCode, String msg) {
            //结束当前页面
            finish();
          }
        }));
  }

  /**
   * 向服务器上报支付结果，并取回交易ID
   */
  private void sendPayResult(String tradeNumber, int payStatus) {
    // Nothing is sent for a blank trade number or a negative status, while both 0 and 1 pass.
    if (StringUtils.isTrimEmpty(tradeNumber) || payStatus < 0) {
      return;
    }
    mRxManager.add(mStoreService.sendPayResult(tradeNumber, payStatus)
        .subscribe(new ResponseSubscriber<Object>() {
          @Override
          protected void resonpseOnNext(Object o) {
            // The reply arrives as an untyped object, so it is serialized back to JSON and read as
            // an object to extract trade_id. A reply without that key leaves trade_id unchanged.
            String json = new Gson().toJson(o);
            if (StringUtils.isTrimEmpty(json)) {
              return;
            }
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
            if (jsonObject.has("trade_id")) {
              trade_id = jsonObject.get("trade_id").getAsInt();
            }
          }

          @Override
          protected void resonpseOnError(int stateCode, String msg) {
          }
        })
    );
  }

  @Override
  public void finish() {
    // Every close that goes through finish, including back, the query reply and its error, returns
    // result code 200. end_pay is true only when pay_result_status is 0.
    Intent intent = new Intent();
    intent.putExtra("end_pay", pay_result_status == 0);
    setResult(200, intent);
    super.finish();
  }
}
