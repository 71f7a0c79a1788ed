/*
 * Fills in a settings activity's injected fields. It first runs the base activity's injector, then
 * assigns an auth service and app data, each taken from its provider on every call. create is a
 * static factory that calls the constructor.
 */
package com.talvedor.findmacau.setting;

import com.talvedor.findmacau.base.BaseTitleActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseTitleActivity> supertypeInjector;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppData> appDataProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so inherited state is in place before this class's
    // own fields are set.
    supertypeInjector.injectMembers(instance);
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, authServiceProvider, appDataProvider);
  }
}
