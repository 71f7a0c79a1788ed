/*
 * Fills UpdateInfoPresenter's mAuthService, mAppData and mAppConfig by direct field assignment,
 * which requires those fields to be visible within this package. injectMembers takes one value
 * from each provider and hands it to the matching static setter. The factory calls the same
 * setters after construction, so both paths fill the fields identically.
 */
package com.talvedor.findmacau.auth.presenter;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateInfoPresenter_MembersInjector
    implements MembersInjector<UpdateInfoPresenter> {
  private final Provider<AuthService> mAuthServiceProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  public UpdateInfoPresenter_MembersInjector(
      Provider<AuthService> mAuthServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    this.mAuthServiceProvider = mAuthServiceProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAppConfigProvider = mAppConfigProvider;
  }

  public static MembersInjector<UpdateInfoPresenter> create(
      Provider<AuthService> mAuthServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    return new UpdateInfoPresenter_MembersInjector(
        mAuthServiceProvider, mAppDataProvider, mAppConfigProvider);
  }

  @Override
  public void injectMembers(UpdateInfoPresenter instance) {
    // Each provider is asked once per call, and the three assignments are independent. A null
    // returned by a provider is stored as is, with no check.
    injectMAuthService(instance, mAuthServiceProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
    injectMAppConfig(instance, mAppConfigProvider.get());
  }

  public static void injectMAuthService(
      UpdateInfoPresenter instance, AuthService mAuthService) {
    instance.mAuthService = mAuthService;
  }

  public static void injectMAppData(UpdateInfoPresenter instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMAppConfig(UpdateInfoPresenter instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }
}
