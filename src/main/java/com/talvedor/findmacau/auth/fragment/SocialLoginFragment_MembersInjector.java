/*
 * Dagger member injector that fills the three @Inject fields of SocialLoginFragment from
 * providers. injectMembers takes one value from each provider per call, in the order config, auth
 * service, data. It hands each value to a static setter that writes the package-visible field
 * directly.
 */
package com.talvedor.findmacau.auth.fragment;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLoginFragment_MembersInjector implements MembersInjector<SocialLoginFragment> {
    private final Provider<AppConfig> appConfigProvider;

    private final Provider<AuthService> authServiceProvider;

    private final Provider<AppData> appDataProvider;

    public SocialLoginFragment_MembersInjector(
            Provider<AppConfig> appConfigProvider,
            Provider<AuthService> authServiceProvider,
            Provider<AppData> appDataProvider) {
        this.appConfigProvider = appConfigProvider;
        this.authServiceProvider = authServiceProvider;
        this.appDataProvider = appDataProvider;
    }

    /**
     * Factory used in place of the constructor; it only stores the providers and fetches nothing
     * yet.
     */
    public static MembersInjector<SocialLoginFragment> create(
            Provider<AppConfig> appConfigProvider,
            Provider<AuthService> authServiceProvider,
            Provider<AppData> appDataProvider) {
        return new SocialLoginFragment_MembersInjector(
                appConfigProvider, authServiceProvider, appDataProvider);
    }

    /**
     * Each call asks the providers afresh, so whether instances are shared depends on the
     * provider's scope.
     */
    @Override
    public void injectMembers(SocialLoginFragment instance) {
        injectAppConfig(instance, appConfigProvider.get());
        injectAuthService(instance, authServiceProvider.get());
        injectAppData(instance, appDataProvider.get());
    }

    /**
     * The static setters allow a value to be set without a provider; the fields must stay
     * non-private for these writes.
     */
    public static void injectAppConfig(
            SocialLoginFragment instance, AppConfig appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectAuthService(
            SocialLoginFragment instance, AuthService authService) {
        instance.authService = authService;
    }

    public static void injectAppData(
            SocialLoginFragment instance, AppData appData) {
        instance.appData = appData;
    }
}
