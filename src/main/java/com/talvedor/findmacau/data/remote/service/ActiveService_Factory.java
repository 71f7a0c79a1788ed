/*
 * Supplies ActiveService instances to Dagger: create() always returns the one static factory,
 * while get() builds a new ActiveService on every call.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class ActiveService_Factory implements Factory<ActiveService> {
  private static final ActiveService_Factory INSTANCE = new ActiveService_Factory();

  @Override
  public ActiveService get() {
    return new ActiveService();
  }

  public static ActiveService_Factory create() {
    return INSTANCE;
  }
}
