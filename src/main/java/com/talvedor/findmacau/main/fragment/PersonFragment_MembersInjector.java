/*
 * Sets PersonFragment's package-private appData field: injectMembers takes one AppData from the
 * Provider on each call and writes it through the static injectAppData.
 */
package com.talvedor.findmacau.main.fragment;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonFragment_MembersInjector implements MembersInjector<PersonFragment> {
  private final Provider<AppData> appDataProvider;

  public PersonFragment_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<PersonFragment> create(Provider<AppData> appDataProvider) {
    return new PersonFragment_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(PersonFragment instance) {
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAppData(PersonFragment instance, AppData appData) {
    instance.appData = appData;
  }
}
