// Stand-in for com.qiyukf.unicorn.UnicornImpl (not served by any registry): holds what Unicorn.init was given; the service is never reached.
package com.qiyukf.unicorn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.basesdk.utils.system.ToastUtil;
import com.qiyukf.nimlib.util.storage.NimStorageUtil;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;

public class UnicornImpl {

    /** failure code of every request: the service cannot be reached */
    public static final int CODE_OFFLINE = 408;

    private static Context context;

    private static YSFOptions options = new YSFOptions();

    private static UnicornImageLoader imageLoader;

    public static void init(Context context, YSFOptions options, UnicornImageLoader imageLoader) {
        Context app = context.getApplicationContext();
        UnicornImpl.context = app != null ? app : context;
        UnicornImpl.options = options != null ? options : new YSFOptions();
        UnicornImpl.imageLoader = imageLoader;
        ToastUtil.init(UnicornImpl.context);
        NimStorageUtil.init(UnicornImpl.context);
    }

    /**
     * Never null: default options until init is called.
     */
    public static YSFOptions getOptions() {
        return options;
    }

    /**
     * The application context given to init, or null before it.
     */
    public static Context getContext() {
        return context;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Answers are delivered later on the main thread, as a real request's would be.
     */
    public static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
