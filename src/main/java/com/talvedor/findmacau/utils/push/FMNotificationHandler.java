/*
 * Turns a tapped push notification into navigation. Both click callbacks route through openScreen.
 * It reads the numeric type and id from the message extras, builds an Intent for a detail or list
 * screen, and starts it in a new task. For strategies it first fetches the detail over the
 * network. Whenever openScreen returns false, the handler's own launchApp runs instead. Two
 * message types only post an RxBus badge event to the main screen and let the app open normally.
 */
package com.talvedor.findmacau.utils.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvedor.findmacau.assist.UMPush;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.api.StoreApi;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.RecommendCommodityActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.net.RxService;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 推送通知的点击处理：按消息 extra 中的 type / type_id 打开对应页面（攻略、店铺、商品、酒店、优惠券、
 * H5、分类列表、TOP10），客服消息与券包只在首页标记角标。没有可识别的页面时照常打开应用。
 */
public class FMNotificationHandler extends UmengNotificationClickHandler {

    /**
     * The default launch runs only when openScreen started nothing, so the user never gets both
     * the launch screen and the target screen.
     */
    @Override
    public void launchApp(Context context, UMessage msg) {
        if (!openScreen(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    /**
     * Custom-action messages take the same routing. A message the routing cannot place ends in the
     * normal app launch rather than in the library's custom-action handling.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        if (!openScreen(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    /**
     * Opens the screen the message's extras name; false when they name none.
     */
    private boolean openScreen(Context context, UMessage msg) {
        Map<String, String> extra = msg.extra;
        // A missing or non-numeric type means no routing at all. Checking with isInteger first
        // keeps the parseInt below from throwing.
        if (extra == null || !isInteger(extra.get("type"))) {
            return false;
        }
        int messageType = Integer.parseInt(extra.get("type"));
        String typeId = extra.get("type_id");
        // Types 1, 2, 3, 4, 6 and 9 do nothing without a valid numeric id: they leave intent null
        // and fall through to the normal launch.
        boolean hasId = isInteger(typeId);
        Intent intent = null;
        switch (messageType) {
            case 1: // 攻略
                if (hasId) {
                    // Returns true before the detail arrives, so the default launch is skipped.
                    // The screen appears only when the request succeeds.
                    openStrategy(context, Integer.parseInt(typeId));
                    return true;
                }
                break;
            case 2: // 店铺
                if (hasId) {
                    intent = new Intent(context, LocalDetailActivity.class);
                    intent.putExtras(intBundle("shop_id", Integer.parseInt(typeId)));
                }
                break;
            case 3: // 商品
                if (hasId) {
                    intent = new Intent(context, CommodityDetailActivity.class);
                    intent.putExtras(intBundle("commodity_id", Integer.parseInt(typeId)));
                }
                break;
            case 4: // 酒店
                if (hasId) {
                    intent = new Intent(context, HotelDetailActivity.class);
                    intent.putExtras(intBundle("hotel_id", Integer.parseInt(typeId)));
                }
                break;
            case 5: // 客服未读消息
                // Returning false after posting the badge makes launchApp open the app as well.
                postBadge("msg");
                return false;
            case 6: // 领取优惠券
                if (hasId) {
                    intent = new Intent(context, CouponDetailActivity.class);
                    Bundle bundle = intBundle("promotion_id", Integer.parseInt(typeId));
                    // Unlike the other detail screens, this bundle carries two ints: the promotion
                    // id and the message type 6.
                    bundle.putInt("type", 6);
                    intent.putExtras(bundle);
                }
                break;
            case 7: // 优惠券包
                postBadge("coupon_package");
                return false;
            case 8: // H5 页面
                String h5Url = extra.get("h5_url");
                // The H5 case ignores type_id and depends only on a non-empty h5_url.
                if (!TextUtils.isEmpty(h5Url)) {
                    intent = new Intent(context, X5WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", h5Url);
                    // "push" makes the page open the app's own screens when it is closed.
                    bundle.putString("tag", "push");
                    intent.putExtras(bundle);
                }
                break;
            case 9: // 分类列表
                if (hasId) {
                    String parentId = extra.get("type_parent_id");
                    intent = new Intent(context, StoreListActivity.class);
                    // type_parent_id is optional. When it is missing or non-numeric, a null
                    // Integer is stored as the Serializable extra big_type. For example, type_id
                    // "12" with no parent gives big_type null and sub_type 12.
                    intent.putExtra("big_type", isInteger(parentId) ? Integer.valueOf(parentId) : null);
                    intent.putExtra("sub_type", Integer.valueOf(typeId));
                }
                break;
            case 10: // TOP10 推荐
                // TOP10 needs no id and always opens.
                intent = new Intent(context, RecommendCommodityActivity.class);
                break;
            default:
                break;
        }
        // intent stays null for unknown types, and for known types that are missing their id or
        // url.
        if (intent == null) {
            return false;
        }
        // Needed to start an activity from a context that may not be an Activity, as in a
        // notification callback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Makes a fresh Bundle on each call, so case 6 can add its extra int to its own bundle.
     */
    private static Bundle intBundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Marks the person tab (position 4) of the main screen for the given kind of news.
     */
    private static void postBadge(String push) {
        // Only posts the event. Whatever subscribes to "EVENT_TAB_UM_PUSH" decides what the push
        // string ("msg" or "coupon_package") shows.
        UMPush umPush = new UMPush();
        umPush.setPush(push);
        umPush.setIs_show_badge(true);
        umPush.setTab_badge_position(4);
        RxBus.getDefault().post(umPush, "EVENT_TAB_UM_PUSH");
    }

    /**
     * A strategy is shown from its detail, which is fetched first.
     */
    private static void openStrategy(final Context context, int strategyId) {
        // The request passes through the app's scheduler and result helpers before the subscriber
        // receives a StrategyDto.
        RxService.createApiUser(StoreApi.class)
                .getStrategyDetail(strategyId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new ResponseSubscriber<StrategyDto>() {
                    @Override
                    protected void resonpseOnNext(StrategyDto strategyDto) {
                        Intent intent = new Intent(context, X5WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the whole fetched detail as a Parcelable, so the web screen gets
                        // the strategy object rather than a url.
                        bundle.putParcelable("parcelable", strategyDto);
                        bundle.putString("tag", "push");
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    // Failures are dropped with no feedback and no app launch.
                    @Override
                    protected void resonpseOnError(int code, String message) {
                    }
                });
    }

    /**
     * Treats null, empty strings and anything parseInt rejects as not an integer. For example,
     * "12a" and "3000000000" (which overflows int) are rejected, while "-5" is accepted.
     */
    private static boolean isInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
