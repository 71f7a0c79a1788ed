/*
 * Fills a ResetPwdActivity's dependencies for Dagger. The BaseActivity injector runs first for
 * inherited fields, then authService and appData are taken from their providers on every
 * injectMembers call, so sharing depends on how the providers are scoped. create only wraps the
 * constructor.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;

  public ResetPwdActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // A null activity is rejected before any supertype or field injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<ResetPwdActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {  
    return new ResetPwdActivity_MembersInjector(supertypeInjector, authServiceProvider, appDataProvider);
  }
}
