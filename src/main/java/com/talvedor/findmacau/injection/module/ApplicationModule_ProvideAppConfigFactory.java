/*
 * Produces an AppConfig by passing get() through provideInstance to the module's provideAppConfig.
 * That method builds a new AppConfig on every call, and this class caches nothing of its own.
 */
package com.talvedor.findmacau.injection.module;

import com.talvedor.findmacau.assist.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideInstance(module);
  }

  public static AppConfig provideInstance(ApplicationModule module) {
    return proxyProvideAppConfig(module);
  }

  public static ApplicationModule_ProvideAppConfigFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppConfigFactory(module);
  }

  public static AppConfig proxyProvideAppConfig(ApplicationModule instance) {
    // A null result is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
