/*
 * Dagger member injector for BindMobileActivity. It holds the BaseActivity injector plus providers
 * for AppData and AuthService. Each call fills the base class fields first, then this class's two
 * @Inject fields from fresh provider lookups.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileActivity_MembersInjector implements MembersInjector<BindMobileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AppData> appDataProvider;
  private final Provider<AuthService> authServiceProvider;

  public BindMobileActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass fields, matching superclass-first order.
    supertypeInjector.injectMembers(instance);
    instance.appData = appDataProvider.get();
    instance.authService = authServiceProvider.get();
  }

  /**
   * Static factory taking its arguments in the constructor's order.
   */
  public static MembersInjector<BindMobileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    return new BindMobileActivity_MembersInjector(
        supertypeInjector, appDataProvider, authServiceProvider);
  }
}
