/*
 * Dagger members injector that fills X5WebViewFragment's injected fields. injectMembers first runs
 * the BaseFragment injector so inherited fields are set, then asks each provider for a value and
 * assigns phoneCardService, commonService and appData in that order. The static create factory
 * only wraps the four dependencies in a new injector.
 */
package com.talvedor.findmacau.widget.x5webview;

import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class X5WebViewFragment_MembersInjector implements MembersInjector<X5WebViewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PhoneCardService> phoneCardServiceProvider;
  private final Provider<CommonService> commonServiceProvider;
  private final Provider<AppData> appDataProvider;

  public X5WebViewFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<AppData> appDataProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneCardServiceProvider != null;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(X5WebViewFragment instance) {
    // Unlike the asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own.
    supertypeInjector.injectMembers(instance);
    // Whether get() returns a shared or a new instance depends on the provider's binding.
    instance.phoneCardService = phoneCardServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<X5WebViewFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<AppData> appDataProvider) {
    return new X5WebViewFragment_MembersInjector(
        supertypeInjector, phoneCardServiceProvider, commonServiceProvider, appDataProvider);
  }
}
