/*
 * Supplies a ShopFragment with its AppData: each injectMembers call asks the stored provider for
 * an instance and writes it into the fragment's mAppData field through the static helper.
 */
package com.talvedor.findmacau.main.fragment;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<AppData> mAppDataProvider;

  public ShopFragment_MembersInjector(Provider<AppData> mAppDataProvider) {
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<ShopFragment> create(Provider<AppData> mAppDataProvider) {
    return new ShopFragment_MembersInjector(mAppDataProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // The provider is queried on every injection, so whether fragments share one AppData depends
    // on that provider.
    injectMAppData(instance, mAppDataProvider.get());
  }

  public static void injectMAppData(ShopFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
