/*
 * Supplies BindMobileOrEmailActivity with its AppData. injectMembers asks the provider for an
 * instance on each call and writes it into the activity's appData field, which getData reads
 * afterwards. create and the constructor only store the provider.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileOrEmailActivity_MembersInjector implements MembersInjector<BindMobileOrEmailActivity> {
  private final Provider<AppData> appDataProvider;

  public BindMobileOrEmailActivity_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<BindMobileOrEmailActivity> create(
      Provider<AppData> appDataProvider) {
    return new BindMobileOrEmailActivity_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(BindMobileOrEmailActivity instance) {
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAppData(BindMobileOrEmailActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
