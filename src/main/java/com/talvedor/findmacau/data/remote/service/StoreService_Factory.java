/*
 * Supplies StoreService objects: create() always returns the one static factory, and each get()
 * call builds a new StoreService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class StoreService_Factory implements Factory<StoreService> {
  private static final StoreService_Factory INSTANCE = new StoreService_Factory();

  @Override
  public StoreService get() {
    return new StoreService();
  }

  public static StoreService_Factory create() {
    return INSTANCE;
  }
}
