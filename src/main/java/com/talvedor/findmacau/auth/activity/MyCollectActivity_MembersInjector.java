/*
 * Puts an AuthService into a MyCollectActivity: injectMembers takes an instance from the provider
 * given at construction and passes it to injectAuthService, which writes the activity's
 * package-private field.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCollectActivity_MembersInjector implements MembersInjector<MyCollectActivity> {
  private final Provider<AuthService> authServiceProvider;

  public MyCollectActivity_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<MyCollectActivity> create(
      Provider<AuthService> authServiceProvider) {
    return new MyCollectActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(MyCollectActivity instance) {
    injectAuthService(instance, authServiceProvider.get());
  }

  // Static, so a caller that already holds a service can set the field without an injector
  // instance.
  public static void injectAuthService(MyCollectActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
