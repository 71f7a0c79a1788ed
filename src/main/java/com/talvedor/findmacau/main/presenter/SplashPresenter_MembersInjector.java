/*
 * Dagger members injector for SplashPresenter. It holds one Provider for each of the five @Inject
 * fields, and injectMembers takes a value from each Provider and writes it directly into the
 * presenter's package-private field. The static inject methods let each field be assigned on its
 * own as well. This is why those fields cannot be private.
 */
package com.talvedor.findmacau.main.presenter;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.StoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<AdvertService> advertServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<AppConfig> appConfigProvider;

  public SplashPresenter_MembersInjector(
      Provider<AdvertService> advertServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    this.advertServiceProvider = advertServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.appDataProvider = appDataProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Static factory that only forwards the five providers to the constructor.
   */
  public static MembersInjector<SplashPresenter> create(
      Provider<AdvertService> advertServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    return new SplashPresenter_MembersInjector(
        advertServiceProvider, commonServiceProvider, storeServiceProvider, appDataProvider, appConfigProvider);
  }

  /**
   * Calls get() on every provider each time a presenter is injected; whether instances are shared
   * depends on how each Provider is scoped. Fields are filled in the order advertService,
   * commonService, storeService, appData, appConfig.
   */
  @Override
  public void injectMembers(SplashPresenter instance) {
    injectAdvertService(instance, advertServiceProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    injectStoreService(instance, storeServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null from a provider is stored as it is.
   */
  public static void injectAdvertService(SplashPresenter instance, AdvertService advertService) {
    instance.advertService = advertService;
  }

  public static void injectCommonService(SplashPresenter instance, CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectStoreService(SplashPresenter instance, StoreService storeService) {
    instance.storeService = storeService;
  }

  public static void injectAppData(SplashPresenter instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectAppConfig(SplashPresenter instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
