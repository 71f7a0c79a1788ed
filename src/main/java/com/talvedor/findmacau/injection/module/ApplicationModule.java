/*
 * Supplies the app-wide objects from one Application instance. Singleton-scoped methods build
 * their object once per component, so AppConfig, AppData, AuthService and AdvertService are shared
 * by everyone who injects them. The CompositeSubscription has no scope.
 */
package com.talvedor.findmacau.injection.module;

import android.app.Application;
import android.content.Context;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rx.subscriptions.CompositeSubscription;

/**
 * Provides the application-wide objects: the Application and its Context, the app's settings
 * and stored data, and the services the component hands out from here.
 */
@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        // Returns the same object as provideApplication, bound as a Context under the
        // ApplicationContext qualifier so it cannot be mixed up with an activity context.
        return mApplication;
    }

    /**
     * A new one on each request, so each holder can end its own subscriptions.
     */
    @Provides
    CompositeSubscription provideCompositeSubscription() {
        return new CompositeSubscription();
    }

    @Provides
    @Singleton
    AppConfig provideAppConfig() {
        // Built with no arguments. The Singleton scope makes this one instance the only AppConfig
        // any holder sees.
        return new AppConfig();
    }

    @Provides
    @Singleton
    AppData provideAppData() {
        return new AppData();
    }

    @Provides
    @Singleton
    AuthService provideAuthService() {
        return new AuthService();
    }

    @Provides
    @Singleton
    AdvertService provideAdvertService() {
        return new AdvertService();
    }
}
