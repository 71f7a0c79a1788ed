/*
 * Shared static constants with no behaviour: event keys, data and config keys, language codes,
 * login-way values, request codes and message types. Callers match them by their string or int
 * value, so a value, not a constant name, is what sender and receiver must agree on.
 * ResponseSubscriber uses the language codes to choose built-in error texts.
 */
package com.talvedor.findmacau.base;

public class BaseStatic {

    /**
     * Each EVENT_ key's string equals its constant name. A receiver comparing strings can only
     * tell events apart while every value here stays unique.
     */
    public static final String EVENT_CLOSE_ACTIVITY_FLAG = "EVENT_CLOSE_ACTIVITY_FLAG";
    //刷新收藏状态
    public static final String EVENT_REFRESH_LIKESTATUS = "EVENT_REFRESH_LIKESTATUS";
    //刷新商家数据
    public static final String EVENT_REFRESH_STOREDATA = "EVENT_REFRESH_STOREDATA";
    //商家绑定用户账户
    public static final String EVENT_REFRESH_BINDACCOUNT = "EVENT_REFRESH_BINDACCOUNT";
    //商家同步会员卡信息
    public static final String EVENT_REFRESH_CARDINFO = "EVENT_REFRESH_CARDINFO";

    //刷新优惠券个数
    public static final String EVENT_REFRESH_COUPON_NUMBER = "EVENT_REFRESH_COUPON_NUMBER";
    //刷新可使用优惠券
    public static final String EVENT_REFRESH_COUPON_UNUSED = "EVENT_REFRESH_COUPON_UNUSED";
    //刷新过期/不可使用
    public static final String EVENT_REFRESH_COUPON_OVERDUE = "EVENT_REFRESH_COUPON_OVERDUE";
    //刷新使用记录
    public static final String EVENT_REFRESH_COUPON_USERECORD = "EVENT_REFRESH_COUPON_USERECORD";
    //支付回调通知
    public static final String EVENT_PAY_RESULT = "EVENT_PAY_RESULT";

    //提醒一改变动态
    public static final String EVENT_NOVELTY_DELETE = "EVENT_NOVELTY_DELETE";
    //提醒H5分享成功之后
    public static final String EVENT_H5_SHARE_SUCCESS= "EVENT_H5_SHARE_SUCCESS";

    //流量卡
    public static final String EVENT_FLOW_MAP = "EVENT_FLOW_MAP";
    //tab切换，消息页面
    public static final String EVENT_TAB_UM_PUSH = "EVENT_TAB_UM_PUSH";
    //tab切换，首页
    public static final String EVENT_HOME_PAGE = "EVENT_HOME_PAGE";
    //搜索数据
    public static final String EVENT_SEARCH_DATA = "EVENT_SEARCH_DATA";
    //搜索标签
    public static final String EVENT_SEARCH_TAG = "EVENT_SEARCH_TAG";
    /**
     * These keys are matched by value. Renaming a constant is harmless, but changing its string
     * breaks agreement with anything written or read under the old value.
     */
    public static final String BASE_USER_API = "base_user_api";
    public static final String APP_DATA_FLOW_CARD = "flow_card";//流量卡
    public static final String APP_DATA_USER_OSS = "user_oss";
    public static final String APP_DATA_USER = "user";
    /**
     * Unlike the lower-case keys just above, the keys from here down mostly use their own
     * upper-case constant name as the value.
     */
    public static final String APP_DATA_PUBLIC_CONFIG = "APP_DATA_PUBLIC_CONFIG";
    public static final String APP_DATA_EXCHANGE_RATE_DATA = "APP_DATA_EXCHANGE_RATE_DATA";
    public static final String APP_DATA_FEATURE_SEARCH_DATA = "APP_DATA_FEATURE_SEARCH_DATA";
    public static final String APP_DATA_STORE_SEARCH_DATA = "APP_DATA_STORE_SEARCH_DATA";
    public static final String APP_DATA_HOTEL_SEARCH_DATA = "APP_DATA_HOTEL_SEARCH_DATA";
    public static final String APP_DATA_CITY_DATA = "APP_DATA_CITY_DATA";
    //获取支付方式数据
    public static final String APP_DATA_PAY_WAY = "APP_DATA_PAY_WAY";
    //首页提示数据
    public static final String APP_DATA_MAIN_TIPS = "APP_DATA_MAIN_TIPS";
    //摇一摇提示
    public static final String APP_DATA_SHAKE_TIPS = "APP_DATA_MENU_TIPS";
    //存储当前的皮肤
    public static final String APP_DATA_CURRENT_SKIN = "APP_DATA_CURRENT_SKIN";
    //存储当前uri
    public static final String APP_DATA_TAOBAO_URL = "APP_DATA_TAOBAO_URL";
    //酒店位置数据
    public static final String APP_DATA_HOTEL_LOCATIONS = "APP_DATA_HOTEL_LOCATIONS";
    //更新皮肤version
    public static final String CONF_SKIN_VERSION = "skin_version";
    //更新皮肤Group
    public static final String CONF_SKIN_GROUP = "skin_group";
    //紧急广告Group
    public static final String CONF_ADVERT_GROUP = "advert_group";
    //跟随系统的语言
    public static final String FOLLOW_SYSTEM = "follow_system";
    //Setting：Language
    public static final String CHINESE_ZH = "cn";
    /**
     * ResponseSubscriber compares the user's language setting against CHINESE_ZH and CHINESE_TW to
     * pick built-in error texts. Any other value, ENGLISH included, falls to its default branch.
     */
    public static final String CHINESE_TW = "taiwan";
    public static final String ENGLISH = "en";
    /**
     * The request codes 100 to 110 in this block, with REQUEST_COMMODITY_REVIEW, are all distinct.
     * A single result handler comparing against them can therefore tell each request apart.
     */
    public static final int GPS_REQUEST_CODE = 109;
    public static final int REQUEST_CODE_MOBILE = 108;
    public static final int REQUEST_CODE_H5 = 107;
    public static final int REQUEST_CODE_FINDMACAU = 106;
    public static final int REQUEST_CODE_MAP= 105;
    public static final int REQUEST_CODE_NET_CARD = 104;
    public static final int REQUEST_CODE_SUBSCRIBE = 103;
    public static final int REQUEST_CODE_USER_INFO = 102;
    public static final int CUSTOM_OVERLAY_PERMISSION_REQUEST_CODE = 101;
    public static final int ADVERT_REQUEST_CODE = 100;
    //商家评论
    public static final int REQUEST_COMMODITY_REVIEW = 110;

    // 登录注册的类型
    public static final String SMSCODE_LOGIN_WAY = "bysmscode";//验证码登录方式
    /**
     * The login-way values all share the by prefix, so tell them apart by whole-string equality,
     * not by prefix matching.
     */
    public static final String EMAIL_LOGIN_WAY = "byemail";//邮箱登录方式
    public static final String MOBILE_LOGIN_WAY = "bymobile";//手机号登录方式

    public static final String QQ_LOGIN_WAY = "byqq";//qq登录方式
    public static final String WECHAT_LOGIN_WAY = "byweixin";//微信登录方式
    public static final String SINA_LOGIN_WAY = "bysina";//微博登录方式
    /**
     * The value is bysyt and cannot be rebuilt from the platform named in the comment. Code must
     * use this constant rather than assembling the string itself.
     */
    public static final String FACEBOOK_LOGIN_WAY = "bysyt";//facebook登录方式

    // share的缓存的字符
    //配置保存手机号的前缀
    public static final String CONF_USER_PHONE_LOGIN_PREFIX = "phone_login_prefix";
    //配置保存手机号的号码
    public static final String CONF_USER_PHONE_LOGIN_NUMBER = "phone_login_number";
    //配置保存邮箱账号
    public static final String CONF_USER_EMAIL_LOGIN_NUMBER = "email_login_number";
    //配置保存登录类型
    public static final String CONF_USER_LOGINWAY = "user_loginway";

    //紧急广告
    public static final String APP_DATA_EMERGENCY_ADVERT = "APP_DATA_EMERGENCY_ADVERT";
    //启动页广告
    public static final String APP_DATA_SPLASH_ADVERT = "APP_DATA_SPLASH_ADVERT";
    /**
     * Follows the same rule as the other APP_DATA_ keys: the value equals the constant name.
     */
    public static final String APP_DATA_SPLASH_GUIDE_PAGE = "APP_DATA_SPLASH_GUIDE_PAGE";


    /**
     * Argument keys use short lower-case values. A value is found only if both the side storing it
     * and the side reading it use these constants.
     */
    public static final String ARG_POSITION_TV = "arg_position_tv";
    public static final String ARG_POIITEM = "arg_poiitem";

    //捏图片 浏览图片时 定义的最大值
    public static final int COUNT_MAX = 4;

    //定义的消息类型
    public final static int MSG_COUNTDOWN = 1;//倒计时 用于handle...
    /**
     * Differs from MSG_COUNTDOWN (1), so a handler switch can separate the two. It equals
     * REQUEST_CODE_TAKE_PHOTO numerically, so the two must only ever be compared within their own
     * context.
     */
    public final static int MSG_NORMAL = 5;//普通的 正常状态 没有倒计时的时候

    /**
     * Media request codes 2, 4, 5 and 6 are distinct from each other and from the 100 to 110 range
     * above.
     */
    public static final int REQUEST_CODE_PHOTO = 2;
    public static final int REQUEST_CODE_VIDEO = 4;
    public static final int REQUEST_CODE_TAKE_PHOTO = 5;
    public static final int REQUEST_CODE_TAKE_VIDEO = 6;

}
