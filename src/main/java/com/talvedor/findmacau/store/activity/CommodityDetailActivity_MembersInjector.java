/*
 * Fills four fields of a CommodityDetailActivity from Dagger providers: the store service, app
 * config, app data and presenter. The constructor or create keeps the providers. injectMembers
 * then asks each provider for a value and assigns it through the static inject methods, always in
 * that order. Those static methods can also be called on their own to set a single field.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.presenter.CommodityDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommodityDetailActivity_MembersInjector implements MembersInjector<CommodityDetailActivity> {
  private final Provider<StoreService> mStoreServiceProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<CommodityDetailPresenter> mPresenterProvider;

  public CommodityDetailActivity_MembersInjector(Provider<StoreService> mStoreServiceProvider,
      Provider<AppConfig> appConfigProvider, Provider<AppData> appDataProvider,
      Provider<CommodityDetailPresenter> mPresenterProvider) {
    this.mStoreServiceProvider = mStoreServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.appDataProvider = appDataProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommodityDetailActivity> create(
      Provider<StoreService> mStoreServiceProvider, Provider<AppConfig> appConfigProvider,
      Provider<AppData> appDataProvider, Provider<CommodityDetailPresenter> mPresenterProvider) {
    return new CommodityDetailActivity_MembersInjector(mStoreServiceProvider, appConfigProvider,
        appDataProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CommodityDetailActivity instance) {
    // Each injectMembers call invokes get() again, so whether the same instance comes back depends
    // on the provider's scope. If a provider throws, the fields after it stay unset.
    injectMStoreService(instance, mStoreServiceProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectAppData(instance, appDataProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the activity field directly, so the field must not be private and this class must share
   * its package. The value is stored exactly as given, null included.
   */
  public static void injectMStoreService(CommodityDetailActivity instance,
      StoreService mStoreService) {
    instance.mStoreService = mStoreService;
  }

  public static void injectAppConfig(CommodityDetailActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAppData(CommodityDetailActivity instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectMPresenter(CommodityDetailActivity instance,
      CommodityDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
