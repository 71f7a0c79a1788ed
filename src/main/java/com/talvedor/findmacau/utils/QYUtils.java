/*
 * Connects the app to the Unicorn customer-service SDK. It sends the signed-in user's profile to
 * the SDK, opens the chat screen with a product card built from an order, commodity or hotel DTO,
 * and routes clicks on chat links back into app screens. The static ysfOptions is state shared by
 * these steps. switchUiCustomization toggles its UI customization, and each openCustomerService
 * call replaces its message click listener with one bound to that call's item id and finishCurrent
 * flag. openQiyu checks runtime permissions before it opens the chat.
 */
package com.talvedor.findmacau.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.RoundingMode;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QYUtils {

    /**
     * Toggles the chat theme. A null customization is replaced with the one from uiCustomization
     * and the method returns true. An existing one is cleared and it returns false. It also
     * returns false, changing nothing, when ysfOptions or context is null.
     */
    public boolean switchUiCustomization(Context context) {
        if (ysfOptions != null && context!=null) {
            ysfOptions.uiCustomization = (ysfOptions.uiCustomization == null) ? uiCustomization(context) : null;
            return ysfOptions.uiCustomization != null;
        }
        return false;
    }

    /**
     * Shared by every instance and assigned outside this class; the methods here skip their work
     * on it while it is null.
     */
    public static YSFOptions ysfOptions;

    private UICustomization uiCustomization(Context context) {
        UICustomization customization = new UICustomization();

        // 标题栏配置
        customization.titleBarStyle = 0;
        // Colors are resolved from resources through the context, so the same customization adapts
        // to the app's color definitions.
        customization.topTipBarBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        customization.topTipBarTextColor = ContextCompat.getColor(context, R.color.black);
        customization.titleCenter = true;

        // 聊天背景配置
        customization.msgBackgroundColor = ContextCompat.getColor(context, R.color.window_background);

        // 头像配置
        customization.leftAvatar = "android.resource://" + context.getPackageName() + "/" + R.drawable.default_ys_head;
        // Like the left avatar above, this is an android.resource URI made from the package name
        // and the drawable resource id.
        customization.rightAvatar = "android.resource://" + context.getPackageName() + "/" + R.drawable.ys_tour;

        // 消息气泡配置
        customization.textMsgColorLeft = Color.BLACK;
        customization.textMsgColorRight = Color.WHITE;

        customization.audioMsgAnimationLeft = R.drawable.ysf_audio_animation_list_left_2;
        customization.audioMsgAnimationRight = R.drawable.ysf_audio_animation_list_right_2;

        // tip 消息配置
        customization.tipsTextColor = 0xFF76838F;

        // 按钮背景色
        customization.buttonBackgroundColorList = R.color.ysf_button_color_state_list;

        return customization;
    }


    /**
     * A null user logs out of the SDK. Otherwise the auth token, user id and a JSON profile from
     * userInfoData are sent. The shown name joins the user code and nickname with an underscore,
     * so code "U1" and nickname "Ann" give "U1_Ann". The three custom fields are always passed as
     * null here.
     */
    public void setUserInfo(UserDto userDto) {
        if (userDto!=null) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.authToken = CoreUtil.getAuthToken();
            userInfo.userId = userDto.getUserId();
            userInfo.data = userInfoData(userDto.getUserCode() + "_" + userDto.getNickName(), userDto.getAvatar_url(), userDto.getPhone_number(),
                    userDto.getEmail(), null, null, null);
            // The outcome is only logged; nothing retries a failed update.
            Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    LogUtils.i("七鱼设置用户信息成功");
                }

                @Override
                public void onFailed(int code) {
                    LogUtils.i("七鱼设置用户信息失败" + code);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }else {
            Unicorn.logout();
        }
    }

    /**
     * Builds the JSON array string the SDK takes as user data. The four standard fields come first
     * with no index. The three custom fields follow with indexes 0, 1 and 2 and display labels, in
     * that order.
     */
    private String userInfoData(String realName, String avatar, String mobilePhone, String email, String real_name_auth, String bound_bank_card, String recent_order) {
        JSONArray array = new JSONArray();

        // 昵称
        array.put(userInfoDataItem("real_name", realName, false, -1, null, null));

        // 头像
        array.put(userInfoDataItem("avatar", avatar, false, -1, null, null));

        // 手机
        array.put(userInfoDataItem("mobile_phone", mobilePhone, false, -1, null, null));

        // 邮箱
        array.put(userInfoDataItem("email", email, false, -1, null, null));

        // ----自定义属性----
        array.put(userInfoDataItem("real_name_auth", real_name_auth, false, 0, "实名认证", null));
        array.put(userInfoDataItem("bound_bank_card", bound_bank_card, false, 1, "绑定银行卡", null));
        array.put(userInfoDataItem("recent_order", recent_order, false, 2, "最近订单", null));


        return array.toString();
    }

    /**
     * @param key    Member属性标识符
     * @param value  Member对应的值
     * @param hidden 是否在客服端隐藏，false为在客服端明文显示
     * @param index  必须从0开始，index为0到n以便确定成员属性以及排序，返回时使用
     * @param label  自定义成员属性标题，非必填
     * @param href   超链接地址，详情查看 Member属性
     * @return result
     */

    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        // Optional keys appear only when set: hidden only when true, index only when 0 or more,
        // and label and href only when not blank. The standard fields pass -1 and null, so they
        // carry only key and value.
        JSONObject item = null;
        try {
            item = new JSONObject();
            item.put("key", key);
            item.put("value", value);
            if (hidden) {
                item.put("hidden", true);
            }
            if (index >= 0) {
                item.put("index", index);
            }
            // This isTrimEmpty comes from the imported library StringUtils, which takes precedence
            // over the same-named class in this package.
            if (!StringUtils.isTrimEmpty(label)) {
                item.put("label", label);
            }
            if (!StringUtils.isTrimEmpty(href)) {
                item.put("href", href);
            }
        } catch (JSONException e) {
            // After a JSON error the partly filled item is still returned. It is created before
            // the first put, so it is not null.
            e.printStackTrace();
        }

        return item;
    }

    /**
     * 客服中心
     * @param finishCurrent 当前页面，需要根据url判断是否跳转,若为true则打开完消灭当前页面,false则不消灭
     */
    public void openQiyu(Activity activity,Object data, boolean finishCurrent) {
        // The chat opens at once only when record-audio, camera and write-storage are already
        // granted. Otherwise a tip dialog is shown while record-audio, camera and read-storage are
        // requested.
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
                && rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openCustomerService(activity, data, finishCurrent);
        } else {
            AlertDialog alertDialog = null;
            AlertDialog permissionTipDialog = DialogUtil.permissionTipDialog(activity,activity.getString(R.string.permissions_tips4));
            if (permissionTipDialog != null) {
                alertDialog = permissionTipDialog;
            }
            // Copied into a variable that is assigned once, so the lambda below can capture it;
            // alertDialog itself is reassigned above and cannot be captured.
            AlertDialog finalAlertDialog = alertDialog;
            rxPermissions.request(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                // The request emits one boolean, true only when every requested permission was
                // granted. The tip dialog is dismissed either way, and then the chat opens or a
                // rationale dialog explains the refusal.
                finalAlertDialog.dismiss();
                if (aBoolean) {
                    openCustomerService(activity, data, finishCurrent);
                }else{
                    DialogUtil.permissionDialog(activity
                            , activity.getString(R.string.permission_read_write_storge_rationale));
                }
            });
        }

    }

    /**
     * Turns the DTO into a product card, opens the chat screen and then installs the link-click
     * handler. Each of the three DTO types fills the builder differently. Null data, or data of
     * any other type, opens the chat with no card.
     */
    public void openCustomerService(Context context, Object data, boolean finishCurrent) {
        ProductDetail productDetail = null;
        int commodityId=0;
        // Default service group. A positive customer_service_id on an order or commodity DTO
        // overrides it, and hotel DTOs always keep it.
        int groupId = 480370264;
        if (data!=null) {
            ProductDetail.Builder builder = new ProductDetail.Builder();
            if (data instanceof MyOrderDetailDto) {
                MyOrderDetailDto detailDto = (MyOrderDetailDto) data;
                // setOnClickForCustom later uses commodityId to tell whether a clicked link points
                // back to this same item.
                commodityId=detailDto.getCommodity_id();
                String title = detailDto.getTitle();
                if (!TextUtils.isEmpty(title)){
                    builder.setTitle(title);
                }
                builder.setDesc(detailDto.getOptions_desc());
                Integer customer_service_id = detailDto.getCustomer_service_id();
                if (customer_service_id!=null && customer_service_id>0){
                    groupId = customer_service_id;
                }
                // The note shows the order's currency, a tab and the price formatted with rounding
                // up.
                builder.setNote(detailDto.getCurrency_type() + "\t" + FMStringUtls.formatPrice(detailDto.getCommodity_price(), RoundingMode.UP, false, false,true));
                String commodity_detail_url = detailDto.getCommodity_detail_url();
                if (!StringUtils.isTrimEmpty(commodity_detail_url)) {
                    builder.setUrl(commodity_detail_url);
                }
                builder.setShow(1);
                builder.setAlwaysSend(true);
                builder.setPicture(detailDto.getPhoto_url());

            } else if (data instanceof CommodityDetailDto) {
                CommodityDetailDto detailDto = (CommodityDetailDto) data;
                ShareModelDto shareModelDto = detailDto.getShare_model();
                if (shareModelDto!=null) {
                    String share_url = shareModelDto.getShare_url();
                    if (!StringUtils.isTrimEmpty(share_url)) {
                        builder.setUrl(share_url);
                    }
                }
                commodityId = detailDto.getCommodity_id();
                Integer customer_service_id = detailDto.getCustomer_service_id();
                if (customer_service_id!=null && customer_service_id>0){
                    groupId = customer_service_id;
                }
                builder.setTitle(detailDto.getTitle());
                if (detailDto.getSub_title() != null) {
                    builder.setDesc(detailDto.getSub_title());
                }
                AppConfig config = new AppConfig();
                // Commodity notes take their currency from AppConfig, whereas order notes take it
                // from the order itself.
                builder.setNote(config.getCurrencyType()+"\t"+FMStringUtls.formatPrice(detailDto.getPresent_price(), RoundingMode.UP, false, false,true));
                builder.setShow(1);
                builder.setAlwaysSend(true);
                List<CommodityDetailDto.PhotosBean> photos = detailDto.getPhotos();
                if (photos != null && photos.size() > 0) {
                    String url = photos.get(0).getUrl();
                    if (!StringUtils.isTrimEmpty(url)) {
                        builder.setPicture(url);
                    }
                }

            } else if (data instanceof PhpHotelDetailDto) {
                PhpHotelDetailDto detailDto = (PhpHotelDetailDto) data;
                ShareModelDto shareModelDto = detailDto.getShare_model();
                if (shareModelDto!=null) {
                    String share_url = shareModelDto.getShare_url();
                    if (!StringUtils.isTrimEmpty(share_url)) {
                        builder.setUrl(share_url);
                    }
                }
                // The hotel id fills commodityId, so a later hotelid link is compared against it.
                commodityId = detailDto.getId();
                builder.setTitle(detailDto.getName());
                builder.setDesc(detailDto.getIntroduce_short());
                builder.setShow(1);
                builder.setAlwaysSend(true);
                builder.setPicture(detailDto.getPic());
            }

            // The card is attached only when the built detail is valid. Otherwise productDetail
            // stays null and the chat opens without a card.
            if (builder.build().valid()) {
                productDetail = builder.build();
            }
        }
        // 设置访客来源
        ConsultSource consultSource = new ConsultSource(null,context.getString(R.string.customer_service),null);
        // 请注意： 传入Productdetail对象即可
        consultSource.productDetail = productDetail;
        consultSource.title=context.getString(R.string.customer_service);
        consultSource.groupId=groupId;
        // The click listener is installed only after the chat screen is opened, and it replaces
        // any earlier listener on the shared options.
        Unicorn.openServiceActivity(context, context.getString(R.string.customer_service), consultSource);
        //如果链接包含商品或者酒店信息，点击时跳转，并根据finishCurrent来处理当前页面是否需要关闭，若商品id相同，则直接关闭当前页面
        setOnClickForCustom(commodityId, finishCurrent);
    }

    /**
     * Replaces the shared message click handler; it does nothing when ysfOptions is null. For
     * example, suppose the chat was opened from commodity 25 with finishCurrent true. A link with
     * commodityid=25 then closes the top activity, and commodityid=30 opens the detail page for
     * 30.
     */
    private  void setOnClickForCustom(int commodityId,boolean finishCurrent){
        if (ysfOptions==null){
            return;
        }
        ysfOptions.onMessageItemClickListener = (Context context1,String url)->{
            // Blank links are ignored.
            if (StringUtils.isTrimEmpty(url)){
                return ;
            }
            // commodityid is checked before hotelid, so a link carrying both is treated as a
            // commodity link. A non-numeric value returns without opening anything.
            String  commodityid = FMStringUtls.getParmFromUrl(url, "commodityid");
            if (!StringUtils.isTrimEmpty(commodityid)){
                if (FMStringUtls.isNumber(commodityid)) {
                    int i = Integer.parseInt(commodityid);
                    // Clicking the item of the page that opened the chat with finishCurrent true
                    // closes the top activity instead of opening a duplicate.
                    if (commodityId == i && finishCurrent) {
                        AppManager.getInstance().finishActivity();
                    } else {
                        CommodityDetailActivity.launchActivity(context1, i);
                    }
                }
                return ;
            }
            String hotelid = FMStringUtls.getParmFromUrl(url, "hotelid");
            if (!StringUtils.isTrimEmpty(hotelid)){
                if(FMStringUtls.isNumber(hotelid)) {
                    int i = Integer.parseInt(hotelid);
                    if (commodityId == i && finishCurrent) {
                        AppManager.getInstance().finishActivity();
                    } else {
                        // The check-in and check-out dates are passed on as they appear in the
                        // link.
                        HotelDetailActivity.launchActivity(context1,i, FMStringUtls.getParmFromUrl(url, "check_in_date") ,FMStringUtls.getParmFromUrl(url, "check_out_date") );
                    }
                }
                return ;
            }
            // A link with neither parameter opens in the in-app web view.
            X5WebViewActivity.launchActivity(context1,url,null);
        };
    }
}
