/*
 * Builds and signs WeChat Pay requests and starts the payment through WechatPay.
 * wechatPayUnifyOrder puts the order fields into a TreeMap, signs them with getSign, turns them
 * into XML with parseString2Xml and posts them asynchronously with OkHttp. The response is read on
 * a new thread, parsed with getMapFromXML and, when return_code is SUCCESS, turned into client
 * parameters that are passed to wechatPayApp. Both wechatPayApp overloads sign their client
 * parameters, wrap them in a WechatPayModel, serialise it with Gson and call doWXPay, which
 * reports the outcome as a toast and through the OnRequestListener.
 */
package com.talvedor.findmacau.utils.wxpay;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.vondear.rxtools.interfaces.OnRequestListener;
import com.vondear.rxtools.view.RxToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WechatPayTools {

    /**
     * 微信统一下单
     */
    public static String wechatPayUnifyOrder(Context mContext, String appid, String mch_id, String wx_private_key, WechatModel model, OnRequestListener OnRequestListener) {

        // 随机字符串
        String nonceStr = getRandomStringByLength(8);
        // 商品描述
        String body = model.getDetail();
        // 商户订单号
        String out_trade_no = model.getOut_trade_no();
        // 总金额
        String total_fee = model.getMoney();
        // 终端IP
        String ip = NetworkUtils.getIPAddress(true);
        // 通知地址
        String notify_url = "http://wxpay.wxutil.com/pub_v2/pay/notify.v2.php";
        // 统一下单接口
        String path = "https://api.mch.weixin.qq.com/pay/unifiedorder";
        // 交易类型 APP
        String trade_type = "APP";

        getCurrTime();
        //设置签名
        SortedMap<String, String> packageParams = new TreeMap<String, String>();
        // The TreeMap keeps the keys in ascending order, and both the signature string and the XML
        // body follow that order. Any null or empty value here is left out of the signature.
        packageParams.put("appid", appid);
        packageParams.put("body", body);
        packageParams.put("mch_id", mch_id);
        packageParams.put("nonce_str", nonceStr);
        packageParams.put("notify_url", notify_url);
        packageParams.put("out_trade_no", out_trade_no);
        packageParams.put("spbill_create_ip", ip);
        packageParams.put("fee_type", "CNY");
        packageParams.put("total_fee", total_fee);
        packageParams.put("trade_type", trade_type);
        // The signature is computed before "sign" is added, and getSign skips a "sign" key in any
        // case, so the signature never covers itself.
        String sign = getSign(packageParams, wx_private_key);
        packageParams.put("sign", sign);

        //转换为xml请求体
        String requestXML = parseString2Xml(packageParams);
        // A one-element array lets the anonymous callback write the response text into a local. It
        // is written only on the thread started in onResponse, after the request has been
        // enqueued.
        final String[] jsonStr = {""};
        final RequestBody body1 = RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), requestXML);
        final Request request = new Request.Builder()
                .url(path)
                .post(body1)
                .build();
        try {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("微信统一下单请求失败:" + e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The response body is read and parsed on a separate thread started for that
                    // purpose, not on the OkHttp callback thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String result;
                                try {
                                    result = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    LogUtils.e("微信统一下单请求失败:" + e.getMessage());
                                    return;
                                }
                                if (!StringUtils.isTrimEmpty(result)) {
                                    LogUtils.e("微信统一下单结果", result);
                                    jsonStr[0] = result;
                                    // getMapFromXML keeps only the direct children of the root
                                    // element, so return_code and return_msg must sit at the top
                                    // level of the reply.
                                    Map mapFromXML = getMapFromXML(result);
                                    String returnCode = (String) mapFromXML.get("return_code");
                                    if (StringUtils.equals("FAIL", returnCode)) {
                                        LogUtils.e("统一下单返回错误:" + (String) mapFromXML.get("return_msg"));
                                    } else if (StringUtils.equals("SUCCESS", returnCode)) {
                                        LogUtils.e("统一下单成功:" + (String) mapFromXML.get("return_msg"));
                                        // Any exception from this parse or from a missing key is
                                        // caught by the outer catch and only logged, so no
                                        // listener callback fires.
                                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                        SortedMap<String, String> params = new TreeMap<String, String>();
                                        params.put("appid", jsonObject.getString("appid"));
                                        params.put("partnerid", jsonObject.getString("mch_id"));
                                        params.put("prepayid", jsonObject.getString("prepay_id"));
                                        params.put("package", "Sign=WXPay");
                                        params.put("noncestr", jsonObject.getString("nonce_str"));
                                        params.put("timestamp", jsonObject.getString("timestamp"));
                                        // This overload signs the given map as it is, so params
                                        // must already hold every field the client signature
                                        // needs, including "package".
                                        wechatPayApp(mContext, appid, mch_id, wx_private_key, params, OnRequestListener);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("微信统一下单请求失败:" + e.getMessage());
                            }
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("微信统一下单请求失败:" + e.getMessage());
            return "fail";
        }
        // Returns "fail" when the stored text contains FAIL or is blank, and "success" otherwise.
        if ((jsonStr[0].contains("FAIL")) || (jsonStr[0].trim().length() == 0)) {
            LogUtils.e("微信统一下单请求失败");
            return "fail";
        }
        return "success";
    }

    /**
     * APP微信支付
     */
    public static void wechatPayApp(Context mContext, String appid, String mch_id, String wx_private_key, SortedMap<String, String> params, OnRequestListener OnRequestListener) {

        //生成签名
        String sign = getSign(params, wx_private_key);

        // The model uses the appid and mch_id arguments, not the "appid" and "partnerid" entries
        // in params, so the two must agree with what was signed.
        WechatPayModel data = new WechatPayModel(appid, mch_id, params.get("prepayid"), "Sign=WXPay", params.get("noncestr"), params.get("timestamp"), sign);
        String orderInfo = new Gson().toJson(data);
        doWXPay(mContext, appid, orderInfo, OnRequestListener);
    }

    /**
     * APP微信支付
     */
    public static void wechatPayApp(Context mContext, String appid, String mch_id, String wx_private_key, String prepayid, OnRequestListener OnRequestListener) {


        //设置签名
        SortedMap<String, String> params = new TreeMap<String, String>();
        // A fresh 8-character nonce and a 14-digit local timestamp are generated here, so each
        // call produces a different signature for the same prepayid.
        params.put("appid", appid);
        params.put("noncestr", getRandomStringByLength(8));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", mch_id);
        params.put("prepayid", prepayid);
        params.put("timestamp", getCurrTime());

        //生成签名
        String sign = getSign(params, wx_private_key);

        WechatPayModel data = new WechatPayModel(appid, mch_id, prepayid, "Sign=WXPay", params.get("noncestr"), params.get("timestamp"), sign);
        String orderInfo = new Gson().toJson(data);
        doWXPay(mContext, appid, orderInfo, OnRequestListener);
    }

    /**
     * 输入 SortedMap<String> 返回xml String
     */
    public static String parseString2Xml(SortedMap<String, String> params) {
        // Each entry becomes <key>value</key> in sorted key order, with values inserted as they
        // are. For example, {a=1, b=2} gives <xml><a>1</a><b>2</b></xml>.
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("<" + entry.getKey() + ">");
            sb.append(entry.getValue());
            sb.append("</" + entry.getKey() + ">");
        }
        sb.append("</xml>");
        LogUtils.e("parseString2Xml" + sb.toString());
        return sb.toString();
    }

    /**
     * 生成签名
     */
    public static String getSign(SortedMap<String, String> params, String wx_private_key) {
        // Builds k=v& for each non-empty entry other than "sign" and "key", in ascending key
        // order, then appends key=<wx_private_key>. For example, {appid=A, body=B} with key K
        // gives "appid=A&body=B&key=K". The bytes use the platform default charset, and the digest
        // string from MD5.getMessageDigest is upper-cased.
        StringBuffer strBuffToWechat = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                strBuffToWechat.append(k + "=" + v + "&");
            }
        }
        strBuffToWechat.append("key=" + wx_private_key);
        String md5Hex = MD5.getMessageDigest(strBuffToWechat.toString().getBytes());
        return md5Hex.toUpperCase();
    }

    /**
     * 生成随机字符串
     */
    public static String getRandomStringByLength(int length) {
        // The alphabet holds 36 characters (a–z, 0–9), and each one is picked independently. A
        // length of 0 or less returns an empty string.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获得系统当前 yyyyMMddHHmmss 格式时间戳
     */
    public static String getCurrTime() {
        Date now = new Date();
        // Formats the current time in the default time zone as 14 digits, from the year down to
        // the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String s = formatter.format(now);
        return s;
    }

    /**
     * xml转Map
     */
    public static Map<String, String> getMapFromXML(String xmlString) throws ParserConfigurationException, IOException,
            SAXException {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // 禁止解析DOCTYPE与外部实体
        try {
            // Some parsers reject this feature; the exception is swallowed, and parsing then goes
            // on with only entity expansion turned off.
            builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // 解析器不支持该特性
        }
        builderFactory.setExpandEntityReferences(false);
        DocumentBuilder builder = builderFactory.newDocumentBuilder();
        ByteArrayInputStream is = new ByteArrayInputStream(xmlString.getBytes());
        Document document = builder.parse(is);
        // Only Element children of the root are kept: text and whitespace nodes are skipped, a
        // nested element contributes its whole text content, and a repeated tag name keeps the
        // last value.
        NodeList allNodes = document.getFirstChild().getChildNodes();
        Node node;
        Map<String, String> map = new HashMap<>();
        int i = 0;
        while (i < allNodes.getLength()) {
            node = allNodes.item(i);
            if (node instanceof Element) {
                map.put(node.getNodeName(), node.getTextContent());
            }
            i++;
        }
        return map;
    }

    public static void doWXPay(Context context, String appid, String orderInfo, final OnRequestListener OnRequestListener) {
        // WechatPay is initialised with the appid on every call, before its shared instance is
        // used.
        WechatPay.init(context, appid);
        WechatPay.getInstance().doPay(orderInfo, new WechatPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                RxToast.success("微信支付成功");
                OnRequestListener.onSuccess("微信支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1, 2 and 3 are reported. Any other code produces no toast and no
                // listener callback.
                switch (error_code) {
                    case 1:
                        RxToast.error("未安装微信或微信版本过低");
                        OnRequestListener.onError("未安装微信或微信版本过低");
                        break;
                    case 2:
                        RxToast.error("参数错误");
                        OnRequestListener.onError("参数错误");
                        break;
                    case 3:
                        RxToast.error("支付失败");
                        OnRequestListener.onError("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                // A cancel is reported through onError, not through a separate callback.
                RxToast.error("支付取消");
                OnRequestListener.onError("支付取消");
            }
        });
    }

}
