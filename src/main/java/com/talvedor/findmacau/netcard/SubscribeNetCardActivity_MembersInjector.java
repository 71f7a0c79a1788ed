/*
 * Fills the injected fields of SubscribeNetCardActivity in a fixed order. The BaseActivity
 * injector runs first, then subscribeService, phoneCardService and appData are each set from their
 * own provider. The static create method builds the same injector as the constructor and takes the
 * four dependencies in the same order.
 */
package com.talvedor.findmacau.netcard;

import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.SubscribeService;
import com.talvedor.findmacau.main.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeNetCardActivity_MembersInjector
    implements MembersInjector<SubscribeNetCardActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SubscribeService> subscribeServiceProvider;
  private final Provider<PhoneCardService> phoneCardServiceProvider;
  private final Provider<AppData> appDataProvider;

  public SubscribeNetCardActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<AppData> appDataProvider) {
    // The non-null checks depend on assertions being enabled; with them off, a null provider is
    // stored and fails only when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert subscribeServiceProvider != null;
    this.subscribeServiceProvider = subscribeServiceProvider;
    assert phoneCardServiceProvider != null;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(SubscribeNetCardActivity instance) {
    // Rejects a null target before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection, so injecting the same activity again replaces all
    // three fields.
    instance.subscribeService = subscribeServiceProvider.get();
    instance.phoneCardService = phoneCardServiceProvider.get();
    instance.appData = appDataProvider.get();
  }

  public static MembersInjector<SubscribeNetCardActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider,
      Provider<AppData> appDataProvider) {
    return new SubscribeNetCardActivity_MembersInjector(
        supertypeInjector, subscribeServiceProvider, phoneCardServiceProvider, appDataProvider);
  }
}
