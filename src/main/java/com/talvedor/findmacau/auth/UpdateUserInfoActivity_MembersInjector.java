/*
 * Fills the injected fields of UpdateUserInfoActivity: it first runs the BaseActivity injector,
 * then sets authService and appData from their providers. create builds an injector from these
 * three sources.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserInfoActivity_MembersInjector implements MembersInjector<UpdateUserInfoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;

  public UpdateUserInfoActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
    // A null argument is caught here only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(UpdateUserInfoActivity instance) {
    // A null target is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Calls get() again on each injection, so each instance receives whatever the provider returns
    // at that moment.
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<UpdateUserInfoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
      return new UpdateUserInfoActivity_MembersInjector(
        supertypeInjector, authServiceProvider, appDataProvider);
  }
}
