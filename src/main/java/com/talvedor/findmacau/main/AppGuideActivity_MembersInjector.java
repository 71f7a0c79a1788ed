/*
 * Fills AppGuideActivity's injected fields by first running the BaseActivity injector for
 * inherited members and then setting appData from its provider. Both dependencies are fixed at
 * construction and asserted non-null, and injecting into a null activity throws
 * NullPointerException.
 */
package com.talvedor.findmacau.main;

import com.talvedor.findmacau.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppGuideActivity_MembersInjector
    implements MembersInjector<AppGuideActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AppData> appDataProvider;

  public AppGuideActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AppData> appDataProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(AppGuideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, and the subclass field is set after them.
    supertypeInjector.injectMembers(instance);
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<AppGuideActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AppData> appDataProvider) {
    return new AppGuideActivity_MembersInjector(supertypeInjector, appDataProvider);
  }
}
