/*
 * Factory for AdvertService. Each get() calls the module's provideAdvertService, and the static
 * create and proxy methods offer the same path without holding a factory instance.
 */
package com.talvedor.findmacau.injection.module;

import com.talvedor.findmacau.data.remote.service.AdvertService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAdvertServiceFactory implements Factory<AdvertService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAdvertServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AdvertService get() {
    return provideInstance(module);
  }

  public static AdvertService provideInstance(ApplicationModule module) {
    return proxyProvideAdvertService(module);
  }

  public static ApplicationModule_ProvideAdvertServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAdvertServiceFactory(module);
  }

  public static AdvertService proxyProvideAdvertService(ApplicationModule instance) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideAdvertService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
