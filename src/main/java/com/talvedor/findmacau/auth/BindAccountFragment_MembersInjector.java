/*
 * Fills BindAccountFragment's injected fields. injectMembers first runs the BaseFragment injector,
 * then assigns appData and authService from their providers, taking a fresh get() on each call.
 * The constructor stores the three collaborators behind assert checks, which run only when
 * assertions are enabled, and create is a static factory building the same object. A null fragment
 * is rejected with NullPointerException.
 */
package com.talvedor.findmacau.auth;

import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindAccountFragment_MembersInjector implements MembersInjector<BindAccountFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AppData> appDataProvider;
  private final Provider<AuthService> authServiceProvider;

  public BindAccountFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(BindAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.appData = appDataProvider.get();
    instance.authService = authServiceProvider.get();
  }

  public static MembersInjector<BindAccountFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    return new BindAccountFragment_MembersInjector(
        supertypeInjector, appDataProvider, authServiceProvider);
  }
}
