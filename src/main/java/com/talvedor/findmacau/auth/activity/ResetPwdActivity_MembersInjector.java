/*
 * Sets the authService and appData fields of an existing ResetPwdActivity from two providers. The
 * constructor or create stores the providers. Each injectMembers call then asks both providers for
 * a value and passes it to a static setter, which can also be called on its own.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivity_MembersInjector
    implements MembersInjector<ResetPwdActivity> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppData> appDataProvider;

  public ResetPwdActivity_MembersInjector(
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    this.authServiceProvider = authServiceProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    return new ResetPwdActivity_MembersInjector(authServiceProvider, appDataProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // The auth service is set before the app data, and each call asks the providers again, so what
    // the activity receives depends on how each provider is scoped.
    injectAuthService(instance, authServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAuthService(ResetPwdActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAppData(ResetPwdActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
