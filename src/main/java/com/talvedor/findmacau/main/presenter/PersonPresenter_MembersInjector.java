/*
 * Dagger members injector for PersonPresenter. It holds one provider per injected field, and
 * injectMembers asks each provider for a value at injection time. It then writes the three values
 * straight into the presenter's fields: appData first, then authService, then phoneCardService.
 */
package com.talvedor.findmacau.main.presenter;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPresenter_MembersInjector implements MembersInjector<PersonPresenter> {
  private final Provider<AppData> appDataProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PhoneCardService> phoneCardServiceProvider;

  public PersonPresenter_MembersInjector(
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.authServiceProvider = authServiceProvider;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
  }

  /**
   * Static factory that only wraps the three providers, so nothing is resolved until injectMembers
   * runs on an instance.
   */
  public static MembersInjector<PersonPresenter> create(
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    return new PersonPresenter_MembersInjector(appDataProvider, authServiceProvider, phoneCardServiceProvider);
  }

  @Override
  public void injectMembers(PersonPresenter instance) {
    // get() is called once per field on every injection, so injecting two presenters asks each
    // provider twice.
    injectAppData(instance, appDataProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectPhoneCardService(instance, phoneCardServiceProvider.get());
  }

  /**
   * These static setters assign the field directly, so the presenter's fields must be visible from
   * this package (not private); each can inject a single field without building a whole injector.
   */
  public static void injectAppData(PersonPresenter instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectAuthService(PersonPresenter instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectPhoneCardService(PersonPresenter instance,
      PhoneCardService phoneCardService) {
    instance.phoneCardService = phoneCardService;
  }
}
