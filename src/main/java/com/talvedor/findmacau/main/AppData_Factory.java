/*
 * Supplies AppData through a single-constant enum factory that builds a new instance on each get
 * call.
 */
package com.talvedor.findmacau.main;

import dagger.internal.Factory;

public enum AppData_Factory implements Factory<AppData> {
  INSTANCE;

  @Override
  public AppData get() {
    return new AppData();
  }

  public static Factory<AppData> create() {
    return INSTANCE;
  }
}
