/*
 * Sets the activity's AppData and CommonService fields with Dagger. injectMembers asks each
 * Provider for a value on every call and assigns it through static helpers that write the fields
 * directly. For this reason the fields cannot be private, and code that reads them, such as the
 * activity's init, must run after injection.
 */
package com.talvedor.findmacau.main.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeRateActivity_MembersInjector implements MembersInjector<ExchangeRateActivity> {
  private final Provider<AppData> mAppDataProvider;

  private final Provider<CommonService> commonServiceProvider;

  public ExchangeRateActivity_MembersInjector(
      Provider<AppData> mAppDataProvider, Provider<CommonService> commonServiceProvider) {
    this.mAppDataProvider = mAppDataProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<ExchangeRateActivity> create(
      Provider<AppData> mAppDataProvider, Provider<CommonService> commonServiceProvider) {
    return new ExchangeRateActivity_MembersInjector(mAppDataProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(ExchangeRateActivity instance) {
    // AppData is assigned before CommonService. Whether get() returns a new or a shared instance
    // depends on how each provider is bound.
    injectMAppData(instance, mAppDataProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
  }

  public static void injectMAppData(ExchangeRateActivity instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectCommonService(
      ExchangeRateActivity instance, CommonService commonService) {
    instance.commonService = commonService;
  }
}
