/*
 * Sets the two injected fields of `InvitationActivity` from providers. `create` wraps the
 * providers, and `injectMembers` takes a value from each on every call and assigns it through the
 * static injectors, `AuthService` first, then `AppData`.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationActivity_MembersInjector implements MembersInjector<InvitationActivity> {
  private final Provider<AuthService> mAuthServiceProvider;

  private final Provider<AppData> mAppDataProvider;

  public InvitationActivity_MembersInjector(
      Provider<AuthService> mAuthServiceProvider, Provider<AppData> mAppDataProvider) {
    this.mAuthServiceProvider = mAuthServiceProvider;
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<InvitationActivity> create(
      Provider<AuthService> mAuthServiceProvider, Provider<AppData> mAppDataProvider) {
    return new InvitationActivity_MembersInjector(mAuthServiceProvider, mAppDataProvider);
  }

  @Override
  public void injectMembers(InvitationActivity instance) {
    // `get()` is called for each injection, so whether instances are shared is up to the provider.
    injectMAuthService(instance, mAuthServiceProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
  }

  public static void injectMAuthService(InvitationActivity instance, AuthService mAuthService) {
    instance.mAuthService = mAuthService;
  }

  public static void injectMAppData(InvitationActivity instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
