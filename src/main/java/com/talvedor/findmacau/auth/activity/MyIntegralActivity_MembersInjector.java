/*
 * Puts an AuthService into a MyIntegralActivity: injectMembers takes one from the provider given
 * at construction and passes it to injectAuthService, which sets the activity's package-private
 * field.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyIntegralActivity_MembersInjector implements MembersInjector<MyIntegralActivity> {
  private final Provider<AuthService> authServiceProvider;

  public MyIntegralActivity_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<MyIntegralActivity> create(
      Provider<AuthService> authServiceProvider) {
    return new MyIntegralActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(MyIntegralActivity instance) {
    injectAuthService(instance, authServiceProvider.get());
  }

  // Static, so the field can be set from a service already at hand without creating an injector.
  public static void injectAuthService(MyIntegralActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
