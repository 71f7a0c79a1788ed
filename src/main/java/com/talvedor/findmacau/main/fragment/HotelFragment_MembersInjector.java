/*
 * Dagger members injector that fills HotelFragment's AppConfig and StoreService fields.
 * injectMembers takes one instance from each provider and assigns it to the fragment. The static
 * helpers let each field be set on its own.
 */
package com.talvedor.findmacau.main.fragment;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.service.StoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelFragment_MembersInjector implements MembersInjector<HotelFragment> {
  private final Provider<AppConfig> mAppConfigProvider;

  private final Provider<StoreService> mStoreServiceProvider;

  public HotelFragment_MembersInjector(
      Provider<AppConfig> mAppConfigProvider, Provider<StoreService> mStoreServiceProvider) {
    this.mAppConfigProvider = mAppConfigProvider;
    this.mStoreServiceProvider = mStoreServiceProvider;
  }

  public static MembersInjector<HotelFragment> create(
      Provider<AppConfig> mAppConfigProvider, Provider<StoreService> mStoreServiceProvider) {
    return new HotelFragment_MembersInjector(mAppConfigProvider, mStoreServiceProvider);
  }

  @Override
  public void injectMembers(HotelFragment instance) {
    // Whether get() returns a new or shared instance depends on how the provider's binding is
    // scoped.
    injectMAppConfig(instance, mAppConfigProvider.get());
    injectMStoreService(instance, mStoreServiceProvider.get());
  }

  public static void injectMAppConfig(HotelFragment instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  public static void injectMStoreService(HotelFragment instance, StoreService mStoreService) {
    instance.mStoreService = mStoreService;
  }
}
