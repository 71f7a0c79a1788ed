/*
 * Fills MainLeftMenuFragment's injected fields for Dagger: first whatever the BaseFragment
 * injector sets, then appData and authService from their providers. Each injectMembers call takes
 * a new get() from both providers, so the providers' scoping decides whether instances are shared.
 */
package com.talvedor.findmacau.main;

import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainLeftMenuFragment_MembersInjector implements MembersInjector<MainLeftMenuFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AppData> appDataProvider;
  private final Provider<AuthService> authServiceProvider;

  public MainLeftMenuFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    // Java asserts run only when assertions are enabled; otherwise null providers are stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(MainLeftMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, then this class's two fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.appData = appDataProvider.get();
    instance.authService = authServiceProvider.get();
  }

  /**
   * Static factory with the same arguments and effect as the constructor.
   */
  public static MembersInjector<MainLeftMenuFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AppData> appDataProvider,
      Provider<AuthService> authServiceProvider) {
    return new MainLeftMenuFragment_MembersInjector(
        supertypeInjector, appDataProvider, authServiceProvider);
  }
}
