/*
 * Fills SplashActivity's injected fields. It holds an injector for BaseActivity's members and one
 * provider each for AdvertService, AppData and AppConfig. injectMembers sets the base members
 * first, then fills the three fields from the providers. create is a static factory that does the
 * same as the constructor.
 */
package com.talvedor.findmacau.main;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AdvertService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AdvertService> advertServiceProvider;
  private final Provider<AppData> appDataProvider;
  private final Provider<AppConfig> appConfigProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AdvertService> advertServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    // assert statements run only when assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert advertServiceProvider != null;
    this.advertServiceProvider = advertServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null target with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.advertService = advertServiceProvider.get();
    instance.appData = appDataProvider.get();
    instance.appConfig = appConfigProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AdvertService> advertServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    return new SplashActivity_MembersInjector(
        supertypeInjector, advertServiceProvider, appDataProvider, appConfigProvider);
  }
}
