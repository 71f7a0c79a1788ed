/*
 * Adapts provideAuthService to the Factory interface. get(), provideInstance and
 * proxyProvideAuthService form one chain that ends in the module call, which constructs a new
 * AuthService every time; this class stores only the module.
 */
package com.talvedor.findmacau.injection.module;

import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAuthServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthService get() {
    return provideInstance(module);
  }

  public static AuthService provideInstance(ApplicationModule module) {
    return proxyProvideAuthService(module);
  }

  public static ApplicationModule_ProvideAuthServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAuthServiceFactory(module);
  }

  public static AuthService proxyProvideAuthService(ApplicationModule instance) {
    // Throws a NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        instance.provideAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
