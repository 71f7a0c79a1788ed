/*
 * Fills the three @Inject fields of BindNetCardActivity from providers. injectMembers asks each
 * provider once per call, in the order auth service, phone card service, app data, and assigns
 * straight to the package-visible fields. The static inject methods set one field each, without a
 * full injector.
 */
package com.talvedor.findmacau.netcard.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindNetCardActivity_MembersInjector implements MembersInjector<BindNetCardActivity> {
    /**
     * There is one final provider per injected field, and each is read only in injectMembers.
     */
    private final Provider<AuthService> authServiceProvider;
    
    private final Provider<PhoneCardService> phoneCardServiceProvider;
    
    private final Provider<AppData> appDataProvider;
    
    public BindNetCardActivity_MembersInjector(Provider<AuthService> authServiceProvider, Provider<PhoneCardService> phoneCardServiceProvider, Provider<AppData> appDataProvider) {
        this.authServiceProvider = authServiceProvider;
        this.phoneCardServiceProvider = phoneCardServiceProvider;
        this.appDataProvider = appDataProvider;
    }
    
    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<BindNetCardActivity> create(Provider<AuthService> authServiceProvider, Provider<PhoneCardService> phoneCardServiceProvider, Provider<AppData> appDataProvider) {
        return new BindNetCardActivity_MembersInjector(authServiceProvider, phoneCardServiceProvider, appDataProvider);
    }
    
    /**
     * Every call takes fresh values from the providers, so whether two activities share an
     * instance depends on the providers' scope.
     */
    @Override
    public void injectMembers(final BindNetCardActivity instance) {
        injectAuthService(instance, authServiceProvider.get());
        injectPhoneCardService(instance, phoneCardServiceProvider.get());
        injectAppData(instance, appDataProvider.get());
    }
    
    public static void injectAuthService(BindNetCardActivity instance, AuthService authService) {
        instance.authService = authService;
    }
    
    public static void injectPhoneCardService(BindNetCardActivity instance,
            PhoneCardService phoneCardService) {
        instance.phoneCardService = phoneCardService;
    }
    
    public static void injectAppData(BindNetCardActivity instance, AppData appData) {
        instance.appData = appData;
    }
}
