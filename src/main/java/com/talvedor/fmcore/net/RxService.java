/*
 * Lazily builds one OkHttpClient, plus a Retrofit bound to the current user API base URL, both
 * kept in statics behind synchronized methods. createApiUser reads the base URL on every call.
 * When the URL differs from the last one, it builds a new Retrofit on the same client; services
 * created earlier keep their old base. The client's interceptor attaches the stored token to each
 * request and stores any token the response carries. A response cache is attached only when
 * CoreUtil has a context.
 */
package com.talvedor.fmcore.net;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.fmcore.CoreUtil;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the user API. The base URL is read from AppConfig on each
 * call (setting "base_user_api" in the "app_config" preferences, default BASE_API_URL_USER),
 * and the OkHttp client goes through RetrofitUrlManager so the domain can be swapped at run time.
 * The auth token travels in the "Authorization" header both ways: it is sent when one is stored,
 * and a token the server returns replaces the stored one.
 */
public class RxService {

    public static final String BASE_API_URL_USER = "https://api.example/";

    private static final int TIMEOUT_SECONDS = 15;

    private static final String HEADER_AUTH = "Authorization";

    private static OkHttpClient sClient;
    private static Retrofit sRetrofit;
    /**
     * Remembers which URL sRetrofit was built for, so a changed setting can be detected.
     */
    private static String sBaseUrl;

    public static <T> T createApiUser(Class<T> clazz) {
        return getRetrofit(new AppConfig().getBaseUserApi()).create(clazz);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        // The first call always builds, since sRetrofit starts null. Retrofit's builder rejects a
        // base URL that does not end in a slash, so the stored setting has to keep one.
        if (sRetrofit == null || !StringUtils.equals(baseUrl, sBaseUrl)) {
            sBaseUrl = baseUrl;
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // header() replaces any Authorization header already on the request. An
                        // empty or whitespace-only token is not sent at all.
                        Request.Builder request = chain.request().newBuilder();
                        String token = CoreUtil.getAuthToken();
                        if (!StringUtils.isTrimEmpty(token)) {
                            request.header(HEADER_AUTH, token);
                        }
                        Response response = chain.proceed(request.build());
                        // The token is read before the status is checked, so any response, error
                        // responses included, that carries a non-blank Authorization header
                        // overwrites the stored token.
                        String newToken = response.header(HEADER_AUTH);
                        if (!StringUtils.isTrimEmpty(newToken)) {
                            CoreUtil.setAuthToken(newToken);
                        }
                        return response;
                    });
            if (CoreUtil.getContext() != null) {
                try {
                    builder.cache(HttpCache.getCache());
                } catch (RuntimeException e) {
                    // Without a usable cache directory requests simply go uncached.
                }
            }
            // The client is built once, so its timeouts, interceptors and cache apply to every
            // Retrofit built later. Passing the builder through RetrofitUrlManager is what lets
            // its domain switching act on these requests.
            sClient = RetrofitUrlManager.getInstance().with(builder).build();
        }
        return sClient;
    }
}
