/*
 * Injects an AppData into a SubscribeNetCardActivity's appData field, taking it from the provider
 * given at construction.
 */
package com.talvedor.findmacau.netcard.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeNetCardActivity_MembersInjector implements MembersInjector<SubscribeNetCardActivity> {
  private final Provider<AppData> appDataProvider;

  public SubscribeNetCardActivity_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<SubscribeNetCardActivity> create(Provider<AppData> appDataProvider) {
    return new SubscribeNetCardActivity_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(SubscribeNetCardActivity instance) {
    // The provider is queried on every injection, so whether activities share one AppData depends
    // on that provider.
    injectAppData(instance, appDataProvider.get());
  }

  /**
   * Static, so a caller that already holds an AppData can set the field without a provider.
   */
  public static void injectAppData(SubscribeNetCardActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
