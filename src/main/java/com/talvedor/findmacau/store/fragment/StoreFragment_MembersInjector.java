/*
 * Puts a StoreFragment's three dependencies, a store service, app config and app data, into its
 * fields. The instance takes one provider per dependency, and injectMembers pulls a value from
 * each provider and passes it to the matching static setter.
 */
package com.talvedor.findmacau.store.fragment;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.StoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<StoreService> mStoreServiceProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  private final Provider<AppData> mAppDataProvider;

  public StoreFragment_MembersInjector(Provider<StoreService> mStoreServiceProvider,
                                       Provider<AppConfig> mAppConfigProvider, Provider<AppData> mAppDataProvider) {
    this.mStoreServiceProvider = mStoreServiceProvider;
    this.mAppConfigProvider = mAppConfigProvider;
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<StoreFragment> create(Provider<StoreService> mStoreServiceProvider,
                                                      Provider<AppConfig> mAppConfigProvider, Provider<AppData> mAppDataProvider) {
    return new StoreFragment_MembersInjector(mStoreServiceProvider, mAppConfigProvider, mAppDataProvider);
  }

  /**
   * Each call asks every provider for a fresh value in the fixed order service, config, data.
   * Whether the same object comes back each time depends on how each provider is bound.
   */
  @Override
  public void injectMembers(StoreFragment instance) {
    injectMStoreService(instance, mStoreServiceProvider.get());
    injectMAppConfig(instance, mAppConfigProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
  }

  /**
   * The static setters write straight to the fragment's fields, so those fields cannot be private.
   * The setters can also be called one at a time without building an injector.
   */
  public static void injectMStoreService(StoreFragment instance, StoreService mStoreService) {
    instance.mStoreService = mStoreService;
  }

  public static void injectMAppConfig(StoreFragment instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  public static void injectMAppData(StoreFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
