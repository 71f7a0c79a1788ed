/*
 * Wraps the module's provideAppData in the Factory interface, with get() going through
 * provideInstance and proxyProvideAppData. The module builds a new AppData on each call, so this
 * class by itself yields a new object every time.
 */
package com.talvedor.findmacau.injection.module;

import com.talvedor.findmacau.assist.AppData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppDataFactory implements Factory<AppData> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppDataFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppData get() {
    return provideInstance(module);
  }

  public static AppData provideInstance(ApplicationModule module) {
    return proxyProvideAppData(module);
  }

  public static ApplicationModule_ProvideAppDataFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppDataFactory(module);
  }

  public static AppData proxyProvideAppData(ApplicationModule instance) {
    // The message names the rule that is broken if provideAppData ever returns null.
    return Preconditions.checkNotNull(
        instance.provideAppData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
