/*
 * Hands out a CompositeSubscription on each get() by calling the module, which builds a new one
 * every time. Two holders injected through this factory therefore never share one container.
 */
package com.talvedor.findmacau.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class ApplicationModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCompositeSubscriptionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(ApplicationModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static ApplicationModule_ProvideCompositeSubscriptionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(ApplicationModule instance) {
    // A null container fails here with a NullPointerException and this message before it can reach
    // its holder.
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
