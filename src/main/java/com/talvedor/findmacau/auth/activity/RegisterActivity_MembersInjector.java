package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RegisterActivity; fills the authService and appData fields directly,
 * so those fields must stay non-private.
 */
public final class RegisterActivity_MembersInjector
    implements MembersInjector<RegisterActivity> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppData> appDataProvider;

  public RegisterActivity_MembersInjector(
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    this.authServiceProvider = authServiceProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    return new RegisterActivity_MembersInjector(authServiceProvider, appDataProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Each provider is asked for a fresh value on every injection, so scoping depends on how the
    // provider was built.
    injectAuthService(instance, authServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  /**
   * Static so generated component code can set a single field without building an injector.
   */
  public static void injectAuthService(RegisterActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAppData(RegisterActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
