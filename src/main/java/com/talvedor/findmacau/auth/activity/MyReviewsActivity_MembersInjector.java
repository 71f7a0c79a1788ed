/*
 * Sets the authService field of a MyReviewsActivity from a Provider. injectMembers takes an
 * instance from the provider on each call and passes it to injectAuthService. That method writes
 * the field directly, so the field must be visible within this package.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReviewsActivity_MembersInjector implements MembersInjector<MyReviewsActivity> {
  private final Provider<AuthService> authServiceProvider;

  public MyReviewsActivity_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<MyReviewsActivity> create(Provider<AuthService> authServiceProvider) {
    return new MyReviewsActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(MyReviewsActivity instance) {
    // Calls get() once per injection; whether it returns a shared service depends on how the
    // provider is bound.
    injectAuthService(instance, authServiceProvider.get());
  }

  public static void injectAuthService(MyReviewsActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
