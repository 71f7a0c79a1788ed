/*
 * Dagger members injector that fills SocialLoginFragment's three @Inject fields. It keeps the
 * BaseFragment injector and one provider per field. injectMembers first runs the base injector and
 * then assigns each provider's result to appConfig, authService and appData.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLoginFragment_MembersInjector implements MembersInjector<SocialLoginFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;

  public SocialLoginFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppConfig> appConfigProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
    // Null arguments are rejected only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(SocialLoginFragment instance) {
    // A null instance throws rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.appConfig = appConfigProvider.get();
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SocialLoginFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppConfig> appConfigProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AppData> appDataProvider) {
    return new SocialLoginFragment_MembersInjector(
        supertypeInjector, appConfigProvider, authServiceProvider, appDataProvider);
  }
}
