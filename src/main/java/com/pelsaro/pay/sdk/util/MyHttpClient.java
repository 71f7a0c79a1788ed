/*
 * Holds the shared OkHttp client and the switchable server addresses used for payment calls, plus
 * helpers that build request parameters. toRequest joins a map into key=value pairs, passes the
 * bytes through ParamEncoder, strips line breaks and URL-encodes the result. The post methods send
 * a JSON body asynchronously and report through the given OkHttp Callback. setProduct rewrites the
 * static addresses, so it should run before any post that relies on aliPayUrl.
 */
package com.pelsaro.pay.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 与服务器交互的类
 */
public class MyHttpClient {

    public static String paymentUrl = "http://203.0.113.10/payment/";
    public static String aliPayUrl = "http://203.0.113.20:40001/asl/bill/aliNoAccPay";

    public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public final static MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    //对OkHttpClient做单例

    private static OkHttpClient client;
    static {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(35L,TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Codes 0, 1 and 2 each select a pair of addresses; any other code leaves the current pair
     * unchanged.
     */
    public static void setProduct(int code){
        if (code==0) {
            paymentUrl = "https://checkout.example/payment/";
            aliPayUrl = "https://checkout.example/asl/bill/aliNoAccPay";
        }else if (code==1){
            paymentUrl = "http://203.0.113.20:40001/payment/";
            aliPayUrl = "http://203.0.113.20:40001/asl/bill/aliNoAccPay";
        }else if (code==2){
            paymentUrl = "http://203.0.113.10/payment/";
            aliPayUrl = "http://203.0.113.10/asl/bill/aliNoAccPay";
        }
    }

    /**
     * 编码数据并拼接请求，并进行URLEncoder.encode处理
     *
     * @param paramsAndKey 请求参数
     * @return 编码并拼接好的请求
     */
    public static String toRequest(HashMap<String, String> paramsAndKey) {


        String urlParameter = toUrl(paramsAndKey);

        String params = ParamEncoder.encode(urlParameter.getBytes());

        try {
            params = filter(params);
            // Line breaks are removed first so none reach the URL-encoded output; for example
            // "ab\r\ncd" becomes "abcd" before encoding.
            params = URLEncoder.encode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed, so on failure the method returns the text as it stood
            // before the failing step.
            e.printStackTrace();
        }

        return params;
    }

    /**
     * 过滤换行符
     *
     * @param str 字符串
     * @return 经过过滤的字符串
     */
    private static String filter(String str) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != '\n' && c != '\r') {
                sb.append(str.subSequence(i, i + 1));
            }
        }
        return new String(sb.toString().getBytes(), "UTF-8"); // 编码转换
    }

    /**
     * 将map.entrySet()转换为URL参数，用于post请求
     *
     * @param params map参数
     * @return 将Map型转为请求参数型
     */
    public static String toUrl(HashMap<String, String> params) {
        // An empty map yields null rather than an empty string.
        if (params.isEmpty()) {
            return null;
        }
        StringBuilder url = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are appended unescaped, and a null value becomes the text "null";
            // for example {a=1, b=2} gives "&a=1&b=2" in HashMap iteration order.
            url.append('&').append(entry.getKey()).append('=').append(entry.getValue() + "");
        }
        // Only the leading ampersand is dropped, giving "a=1&b=2".
        return url.toString().replaceFirst("&", "");
    }

    /**
     * 向服务器发送HTTP请求
     *
     * @param params   封装的用户数据
     * @param callback 请求后的回调，返回数据
     */
    public static void post(String params, Callback callback) throws Exception {
        try {
            RequestBody body = RequestBody.create(jsonMediaType, params);
            // aliPayUrl is read at call time, so the address chosen by the latest setProduct call
            // is used; removing then adding User-Agent leaves a single value.
            Request request = new Request.Builder().url(aliPayUrl).post(body)
                    .removeHeader("User-Agent").addHeader("User-Agent", "walletclient")
                    .addHeader("Content-Type", "application/json").addHeader("accept", "*/*")
                    .addHeader("connection", "Keep-Alive").build();
            // enqueue returns at once, and the callback runs later on an OkHttp worker thread with
            // the response or the failure.
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * This sends the same request as the other post, but to the caller's URL and without the
     * rethrow wrapper.
     */
    public static void post(String params,String url, Callback callback) {
        RequestBody body = RequestBody.create(jsonMediaType, params);
        Request request = new Request.Builder().url(url).post(body)
                .removeHeader("User-Agent").addHeader("User-Agent", "walletclient")
                .addHeader("Content-Type", "application/json").addHeader("accept", "*/*")
                .addHeader("connection", "Keep-Alive").build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 获取SSL证书
     */
    public static SSLSocketFactory getCertificates() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init((KeyStore) keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure is only printed and the method returns null, so callers must
            // handle a null factory.
            e.printStackTrace();
        }
        return null;
    }
}
