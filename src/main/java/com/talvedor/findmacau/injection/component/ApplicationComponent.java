/*
 * Declares the application-wide, @Singleton-scoped graph built from ApplicationModule, which
 * DaggerApplicationComponent implements. Its provision methods are the only bindings a dependent
 * component such as ActivityComponent can see. A service injected into an activity must therefore
 * be listed here as well as be obtainable from the module or from its own factory.
 */
package com.talvedor.findmacau.injection.component;

import android.app.Application;
import android.content.Context;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppContext;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.data.remote.service.GameService;
import com.talvedor.findmacau.data.remote.service.MapService;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.data.remote.service.SubscribeService;
import com.talvedor.findmacau.data.remote.service.TaskService;
import com.talvedor.findmacau.injection.ApplicationContext;
import com.talvedor.findmacau.injection.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

import rx.subscriptions.CompositeSubscription;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent {

    void inject(AppContext appContext);

    //Exposed to sub-graphs.
    Application application();

    // The @ApplicationContext qualifier keeps this Context apart from one marked @ActivityContext.
    // A dependent component asking for a Context must use this same qualifier to receive this one.
    @ApplicationContext
    Context context();

    // Unlike most entries here, the implementation does not cache this value: every call goes back
    // to the module's provide method.
    CompositeSubscription compositeSubscription();

    AppConfig appConfig();

    AppData appData();

    AuthService authService();

    AdvertService advertService();

    SubscribeService subscribeService();

    PhoneCardService phonecardServce();

    CommonService commonService();

    FindService findService();

    GameService gameService();

    ReviewService reviewService();

    CouponService couponService();

    TaskService taskService();

    MapService mapService();

    PayService payService();

    StoreService storeService();

    NoveltyService nsNoveltyService();
}
