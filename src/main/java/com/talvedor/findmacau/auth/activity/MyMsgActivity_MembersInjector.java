/*
 * Sets the activity's injected AuthService field from a provider; injectMembers pulls a fresh
 * value from the provider on every call, and the static helper writes the field directly.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The field it sets is package-visible, which is why this class has to live in the activity's
 * package.
 */
public final class MyMsgActivity_MembersInjector implements MembersInjector<MyMsgActivity> {
  private final Provider<AuthService> authServiceProvider;

  public MyMsgActivity_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<MyMsgActivity> create(Provider<AuthService> authServiceProvider) {
    return new MyMsgActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(MyMsgActivity instance) {
    injectAuthService(instance, authServiceProvider.get());
  }

  public static void injectAuthService(MyMsgActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
