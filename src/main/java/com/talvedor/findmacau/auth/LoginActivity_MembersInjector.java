/*
 * Supplies a LoginActivity with its dependencies for Dagger. injectMembers first hands the
 * instance to the BaseActivity injector so inherited fields are set, then assigns authService,
 * appData and appConfig from their providers. The providers are asked on every injection, so
 * whether instances are shared depends on how they are scoped. create is a static factory that
 * does the same as the constructor.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;
  private final Provider<AppConfig> appConfigProvider;

  public LoginActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is
    // stored, and the failure shows up later when injectMembers calls get on it.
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
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first so that BaseActivity's fields are in place before this
    // activity's own fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
    instance.appConfig = appConfigProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider,
      Provider<AppConfig> appConfigProvider) {  
    return new LoginActivity_MembersInjector(supertypeInjector, authServiceProvider, appDataProvider, appConfigProvider);
  }
}
