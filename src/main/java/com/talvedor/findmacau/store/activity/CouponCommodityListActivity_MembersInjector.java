/*
 * Fills the two @Inject fields of CouponCommodityListActivity from Dagger providers: injectMembers
 * takes one value from each provider per call and hands it to the static setters, which assign the
 * fields directly.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.service.StoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCommodityListActivity_MembersInjector implements MembersInjector<CouponCommodityListActivity> {
  private final Provider<StoreService> mStoreServiceProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  public CouponCommodityListActivity_MembersInjector(
      Provider<StoreService> mStoreServiceProvider, Provider<AppConfig> mAppConfigProvider) {
    this.mStoreServiceProvider = mStoreServiceProvider;
    this.mAppConfigProvider = mAppConfigProvider;
  }

  public static MembersInjector<CouponCommodityListActivity> create(
      Provider<StoreService> mStoreServiceProvider, Provider<AppConfig> mAppConfigProvider) {
    return new CouponCommodityListActivity_MembersInjector(mStoreServiceProvider, mAppConfigProvider);
  }

  @Override
  public void injectMembers(CouponCommodityListActivity instance) {
    // The store service is set before the app config. Each call asks the provider again, so
    // whether the same instance comes back depends on the provider's scope.
    injectMStoreService(instance, mStoreServiceProvider.get());
    injectMAppConfig(instance, mAppConfigProvider.get());
  }

  public static void injectMStoreService(CouponCommodityListActivity instance,
      StoreService mStoreService) {
    instance.mStoreService = mStoreService;
  }

  public static void injectMAppConfig(CouponCommodityListActivity instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }
}
