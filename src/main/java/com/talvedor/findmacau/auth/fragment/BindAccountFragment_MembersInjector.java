/*
 * Sets BindAccountFragment's appData field for Dagger. injectMembers pulls one AppData from the
 * provider on each call and assigns it straight to the package-visible field, which is why that
 * field cannot be private. create and the constructor both just store the provider.
 */
package com.talvedor.findmacau.auth.fragment;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindAccountFragment_MembersInjector implements MembersInjector<BindAccountFragment> {
  private final Provider<AppData> appDataProvider;

  public BindAccountFragment_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<BindAccountFragment> create(Provider<AppData> appDataProvider) {
    return new BindAccountFragment_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(BindAccountFragment instance) {
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAppData(BindAccountFragment instance, AppData appData) {
    instance.appData = appData;
  }
}
