/*
 * Dagger-style members injector for the message activity: it first runs the injector for the base
 * title activity, then fills the two service fields from their providers. create is a static
 * factory that forwards to the constructor.
 */
package com.talvedor.findmacau.message;

import com.talvedor.findmacau.base.BaseTitleActivity;
import com.talvedor.findmacau.data.remote.service.MessageService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final MembersInjector<BaseTitleActivity> supertypeInjector;
  private final Provider<MessageService> messageServiceProvider;
  private final Provider<PhoneCardService> phoneCardServiceProvider;

  public MessageActivity_MembersInjector(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<MessageService> messageServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert messageServiceProvider != null;
    this.messageServiceProvider = messageServiceProvider;
    assert phoneCardServiceProvider != null;
    this.phoneCardServiceProvider = phoneCardServiceProvider;
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // A null target fails fast with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls the providers again, so whether instances are shared depends on the
    // providers' scope.
    instance.messageService = messageServiceProvider.get();
    instance.phoneCardService = phoneCardServiceProvider.get();
  }

  public static MembersInjector<MessageActivity> create(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<MessageService> messageServiceProvider,
      Provider<PhoneCardService> phoneCardServiceProvider) {
    return new MessageActivity_MembersInjector(
        supertypeInjector, messageServiceProvider, phoneCardServiceProvider);
  }
}
