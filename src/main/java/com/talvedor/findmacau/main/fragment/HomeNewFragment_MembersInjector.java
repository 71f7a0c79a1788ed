/*
 * Dagger members injector that fills HomeNewFragment's mAppData. create wraps a Provider, and each
 * injectMembers call takes one AppData from it and assigns it to the public field through
 * injectMAppData.
 */
package com.talvedor.findmacau.main.fragment;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewFragment_MembersInjector implements MembersInjector<HomeNewFragment> {
  private final Provider<AppData> mAppDataProvider;

  public HomeNewFragment_MembersInjector(Provider<AppData> mAppDataProvider) {
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<HomeNewFragment> create(Provider<AppData> mAppDataProvider) {
    return new HomeNewFragment_MembersInjector(mAppDataProvider);
  }

  @Override
  public void injectMembers(HomeNewFragment instance) {
    injectMAppData(instance, mAppDataProvider.get());
  }

  public static void injectMAppData(HomeNewFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
