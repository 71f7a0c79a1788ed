/*
 * Dagger factory whose get() builds a new AppData on each call; create() returns one shared
 * instance of the factory.
 */
package com.talvedor.findmacau.assist;

import dagger.internal.Factory;

public final class AppData_Factory implements Factory<AppData> {
  private static final AppData_Factory INSTANCE = new AppData_Factory();

  @Override
  public AppData get() {
    return new AppData();
  }

  public static AppData_Factory create() {
    return INSTANCE;
  }
}
