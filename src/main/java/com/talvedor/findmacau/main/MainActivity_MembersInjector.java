/*
 * Fills a MainActivity's injectable fields for Dagger. The injector for the BaseSlidingActivity
 * superclass runs first, and then each of the six providers has get() called once, with the result
 * assigned to one field. The only state is the providers passed in at construction, so one
 * injector can fill any number of activities. create is a static factory that passes its arguments
 * to the constructor.
 */
package com.talvedor.findmacau.main;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseSlidingActivity;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseSlidingActivity> supertypeInjector;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AdvertService> advertServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<PhoneCardService> phoneCardServiceProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<AppConfig> appConfigProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseSlidingActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AdvertService> advertServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    // These asserts check only when assertions are enabled at runtime; otherwise a null provider
    // is stored and the NullPointerException surfaces later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert advertServiceProvider != null;
    this.advertServiceProvider = advertServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert phoneCardServiceProvider != null;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejecting null here gives a clear message instead of a failure inside the superclass
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before MainActivity's own fields, so base-class state is in
    // place first.
    supertypeInjector.injectMembers(instance);
    // Whether get() returns a shared or a new object depends on the provider's scope, not on this
    // class.
    instance.authService = authServiceProvider.get();
    instance.advertService = advertServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
    instance.phoneCardService = phoneCardServiceProvider.get();
    instance.appData = appDataProvider.get();
    instance.appConfig = appConfigProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor and keeps no cache, so each call
   * builds a new injector.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseSlidingActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AdvertService> advertServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector,
        authServiceProvider,
        advertServiceProvider,
        commonServiceProvider,
        phoneCardServiceProvider,
        appDataProvider,
        appConfigProvider);
  }
}
