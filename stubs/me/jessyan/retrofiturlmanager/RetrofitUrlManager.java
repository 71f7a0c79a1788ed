// Stand-in for me.jessyan.retrofiturlmanager (not served by any registry): swaps every request's scheme/host/port for the global domain.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {

    private static final String TAG = "RetrofitUrlManager";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));
    private volatile HttpUrl globalDomain;
    private volatile boolean debug;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the interceptor that rewrites each request of clients built from this builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /**
     * Sets the domain every request goes to from now on; requests already sent are not affected.
     *
     * @throws IllegalArgumentException if the text is not an http or https URL
     */
    public void setGlobalDomain(String globalDomain) {
        HttpUrl url = HttpUrl.parse(globalDomain);
        if (url == null) {
            throw new IllegalArgumentException("Not a valid http(s) URL: " + globalDomain);
        }
        this.globalDomain = url;
    }

    /**
     * The domain set by setGlobalDomain, or null when none was set.
     */
    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    /**
     * Logs each rewritten URL when on.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Every request gets the one global domain, and any Domain-Name header is ignored; the library
     * instead picks a per-request domain from that header when one is set.
     */
    private Request processRequest(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl oldUrl = request.url();
        HttpUrl newUrl = oldUrl.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        if (newUrl.equals(oldUrl)) {
            return request;
        }
        if (debug) {
            Log.d(TAG, "New url: " + newUrl + ", old url: " + oldUrl);
        }
        return request.newBuilder().url(newUrl).build();
    }
}
