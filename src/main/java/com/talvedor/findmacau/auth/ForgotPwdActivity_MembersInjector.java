/*
 * Dagger member injector for ForgotPwdActivity. It keeps the BaseActivity injector and providers
 * for AuthService, AppData and AppConfig. injectMembers fills the base fields first, then assigns
 * each of the three fields from its own provider.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPwdActivity_MembersInjector implements MembersInjector<ForgotPwdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;
  private final Provider<AppConfig> appConfigProvider;

  public ForgotPwdActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    // The asserts only take effect when Java assertions are enabled; without them a null provider
    // is stored silently and fails at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(ForgotPwdActivity instance) {
    // A null target is rejected up front with a NullPointerException rather than failing partway
    // through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, so base fields are ready before the subclass fields are
    // set.
    supertypeInjector.injectMembers(instance);
    // Every call asks each provider again; whether that yields a shared instance depends on how
    // the provider is scoped.
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
    instance.appConfig = appConfigProvider.get();
  }

  /**
   * Factory taking its arguments in the constructor's order.
   */
  public static MembersInjector<ForgotPwdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ForgotPwdActivity_MembersInjector(
        supertypeInjector, authServiceProvider, appDataProvider, appConfigProvider);
  }
}
