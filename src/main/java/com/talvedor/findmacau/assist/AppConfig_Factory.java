/*
 * Dagger provider for AppConfig; every get() builds a new AppConfig, and the one stateless
 * INSTANCE is shared by all callers of create().
 */
package com.talvedor.findmacau.assist;

import dagger.internal.Factory;

public final class AppConfig_Factory implements Factory<AppConfig> {
  private static final AppConfig_Factory INSTANCE = new AppConfig_Factory();

  @Override
  public AppConfig get() {
    return new AppConfig();
  }

  public static AppConfig_Factory create() {
    return INSTANCE;
  }
}
