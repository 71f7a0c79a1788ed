/*
 * Sets StoreListActivity's three injected fields from providers. injectMembers gets one instance
 * from each provider, in the order store service, app config, app data, and assigns each through
 * its own static helper. create is a factory equal to the constructor. Because the helpers assign
 * the fields directly, those fields must stay non-private.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.StoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListActivity_MembersInjector implements MembersInjector<StoreListActivity> {
  private final Provider<StoreService> mStoreServiceProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  private final Provider<AppData> mAppDataProvider;

  public StoreListActivity_MembersInjector(
      Provider<StoreService> mStoreServiceProvider,
      Provider<AppConfig> mAppConfigProvider,
      Provider<AppData> mAppDataProvider) {
    this.mStoreServiceProvider = mStoreServiceProvider;
    this.mAppConfigProvider = mAppConfigProvider;
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<StoreListActivity> create(
      Provider<StoreService> mStoreServiceProvider,
      Provider<AppConfig> mAppConfigProvider,
      Provider<AppData> mAppDataProvider) {
    return new StoreListActivity_MembersInjector(
        mStoreServiceProvider, mAppConfigProvider, mAppDataProvider);
  }

  @Override
  public void injectMembers(StoreListActivity instance) {
    // A fresh get() runs on every injection, so whether instances are shared depends on each
    // provider's scope.
    injectMStoreService(instance, mStoreServiceProvider.get());
    injectMAppConfig(instance, mAppConfigProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
  }

  public static void injectMStoreService(
      StoreListActivity instance, StoreService mStoreService) {
    instance.mStoreService = mStoreService;
  }

  public static void injectMAppConfig(
      StoreListActivity instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  public static void injectMAppData(
      StoreListActivity instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
