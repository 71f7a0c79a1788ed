/*
 * JsHook is the bridge object a web page calls into. The page passes a JSON string to
 * openTypeGoTarget, and its open_type number selects one listener method. Fields the page leaves
 * out become 0 or null. questionBack and getGameResult go straight to the listener. goTaobaoShop
 * is the only call that does not use the listener: it reads a stored URL and opens it itself. The
 * listener and context are set once in the constructor and never replaced.
 */
package com.talvedor.findmacau.h5.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.dto.TaoBaoUrlDto;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;

/**
 * H5 调用原生页面的入口，按 open_type 分发到 {@link JsHookCallBackListener}
 */
public class JsHook {
    /**
     * Used only for the coupon analytics event and the Taobao lookup; every screen change goes
     * through the listener instead.
     */
    private Context mContext;

    /**
     * Must be non-null, because every JavaScript entry point calls it without checking.
     */
    private JsHookCallBackListener jsHookCallBackListener;

    public JsHook(Context context, JsHookCallBackListener jsHookCallBackListener) {
        mContext = context;
        this.jsHookCallBackListener = jsHookCallBackListener;
    }

    /**
     * The annotation lets page script call this method once the object is registered as a
     * JavaScript interface.
     */
    @JavascriptInterface
    public void openTypeGoTarget(String targetType) {
        // A null or empty string does nothing and no callback fires.
        if (TextUtils.isEmpty(targetType)) {
            return;
        }
        JsonParser parser = new JsonParser();  //创建JSON解析器
        // The text must be a JSON object, or Gson throws while parsing or converting it. For
        // example, {"open_type":2,"source_id":15} ends in openCommodityDetail(15).
        JsonObject object = parser.parse(targetType).getAsJsonObject();
        // A payload without open_type is ignored.
        if (object.has("open_type")) {
            int openType = object.get("open_type").getAsInt();
            // An open_type value outside 1 to 12 matches no case and does nothing.
            switch (openType) {
                case 1://跳转H5
                    // When content_url is absent, null is passed on and the listener must cope
                    // with it.
                    String H5 = object.has("content_url") ? object.get("content_url").getAsString() : null;
                    jsHookCallBackListener.openH5(H5);
                    break;
                case 2://目的地详情
                    // A missing source_id becomes 0 here and in the other cases that read it.
                    int localId = object.has("source_id") ? object.get("source_id").getAsInt() : 0;
                    jsHookCallBackListener.openCommodityDetail(localId);
                    break;
                case 3://目的地列表
                    boolean hasCommodityParentTypeId = object.has("commodity_parent_type_id");
                    boolean hasCommodityTypeId = object.has("commodity_type_id");
                    boolean hasDestinationId = object.has("destination_id");

                    int commodity_parent_type_id = hasCommodityParentTypeId ? object.get("commodity_parent_type_id").getAsInt() : 0;
                    int commodity_type_id = hasCommodityTypeId ? object.get("commodity_type_id").getAsInt() : 0;
                    // The two type ids default to 0, but a missing destination_id stays null, so
                    // the listener can tell "absent" apart from 0. For example,
                    // {"open_type":3,"commodity_type_id":5} gives openStoreList(0, 5, null).
                    Integer destination_id = hasDestinationId ? Integer.valueOf(object.get("destination_id").getAsInt()) : null;
                    jsHookCallBackListener.openStoreList(commodity_parent_type_id, commodity_type_id, destination_id);
                    break;
                case 4://游记
                    int source_id = object.has("source_id") ? object.get("source_id").getAsInt() : 0;
                    String content_url = object.has("content_url") ? object.get("content_url").getAsString() : null;
                    jsHookCallBackListener.openStrategy(source_id, content_url);
                    break;
                case 5://酒店详情
                    int hotelId = object.has("source_id") ? object.get("source_id").getAsInt() : 0;
                    jsHookCallBackListener.openHotelDetail(hotelId);
                    break;
                case 6://领取优惠券

                    // The click event is logged on every case 6 call before the coupon callback,
                    // even when source_id is missing.
                    FMEventUtils.getInstance(mContext)
                            .onUMEvent("h5_click_coupon_btn");

                    int coupon_id = object.has("source_id") ? object.get("source_id").getAsInt() : 0;
                    jsHookCallBackListener.getCoupon(coupon_id);
                    break;
                case 7://检测是否登录
                    // No login state is read here; the listener is simply asked to open login.
                    jsHookCallBackListener.openLogin();
                    break;
                case 8://我的优惠券
                    jsHookCallBackListener.openMyCoupon();
                    break;
                case 9://用户点击“开始游戏”响应
                    jsHookCallBackListener.arGameStart();
                    break;
                case 10://本地推荐详情
                    int recommend_id = object.has("source_id") ? object.get("source_id").getAsInt() : 0;
                    jsHookCallBackListener.openLocalDetail(recommend_id);
                    break;
                case 11://打开微信小程序
                    String contentUrl = object.has("content_url") ? object.get("content_url").getAsString() : null;
                    // Unlike the other fields, xcx_origin_id has no default, so the payload must
                    // include it.
                    String xcxOriginId = object.get("xcx_origin_id").getAsString();
                    jsHookCallBackListener.openWxMini(xcxOriginId,contentUrl);
                    break;
                case 12: //注销流程
                    jsHookCallBackListener.openCancelAccount();
                    break;

            }
        }
    }

    @JavascriptInterface
    public void questionBack(){
        jsHookCallBackListener.questionBack();
    }

    @JavascriptInterface
    public void goTaobaoShop(){
        // The URL comes from data stored in the app, not from the page. A null record or a blank
        // URL ends the call silently.
        TaoBaoUrlDto url = new AppData().getTaoBaoUrl(mContext);
        if(url == null) return;
        String substring = url.getUrl();
        // isTrimEmpty treats a whitespace-only URL as empty.
        if(StringUtils.isTrimEmpty(substring)) return;
        FMAppInfoUtils.openTaobao(mContext,substring);
    }

    @JavascriptInterface
    public void getGameResult(){
        jsHookCallBackListener.getGameResult();
    }

    /**
     * One method for each native target the page can ask for. JsHookCallBackListenerImp implements
     * it by launching screens.
     */
    public interface JsHookCallBackListener {

        void openH5(String url);
        void openCommodityDetail(int id);
        void openStoreList(int commodity_parent_type_id,int commodity_type_id,Integer destination_id);
        void openStrategy(int strategyId, String url);
        void openHotelDetail(int hotelId);
        void getCoupon(int couponId);
        void openLogin();
        void openMyCoupon();
        void arGameStart();
        void openLocalDetail(int id);
        void questionBack();
        void getGameResult();
        void openWxMini(String xcxOriginId,String contentUrl);
        void openActive(int activeId);
        void openCancelAccount();
    }
}
