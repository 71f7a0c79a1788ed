/*
 * Fills the injected fields of BindNetCardActivity. injectMembers first runs the BaseActivity
 * injector so that inherited members are set, then assigns authService and phoneCardService from
 * their providers. Each call asks the providers again, so an activity gets whatever they return at
 * that moment.
 */
package com.talvedor.findmacau.netcard;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindNetCardActivity_MembersInjector implements MembersInjector<BindNetCardActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<PhoneCardService> phoneCardServiceProvider;

  public BindNetCardActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert phoneCardServiceProvider != null;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
  }

  @Override
  public void injectMembers(BindNetCardActivity instance) {
    // A null activity fails at once, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.authService = authServiceProvider.get();
    instance.phoneCardService = phoneCardServiceProvider.get();
  }

  public static MembersInjector<BindNetCardActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    return new BindNetCardActivity_MembersInjector(supertypeInjector, authServiceProvider, phoneCardServiceProvider);
  }
}
