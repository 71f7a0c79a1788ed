/*
 * Fills a RegisterActivity's dependencies by first running the injector supplied for BaseActivity,
 * then assigning the activity's authService and appData fields from their providers. The static
 * create method only forwards its arguments to the constructor.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppData> appDataProvider;

  public RegisterActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseActivity members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // A new get call is made for each injected instance.
    instance.authService = authServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider, Provider<AppData> appDataProvider) {  
    return new RegisterActivity_MembersInjector(supertypeInjector, authServiceProvider, appDataProvider);
  }
}
