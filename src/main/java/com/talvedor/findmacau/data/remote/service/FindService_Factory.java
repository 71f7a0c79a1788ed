/*
 * Dagger factory for FindService: create() returns one shared static factory, and each get()
 * builds a new FindService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class FindService_Factory implements Factory<FindService> {
  private static final FindService_Factory INSTANCE = new FindService_Factory();

  @Override
  public FindService get() {
    return new FindService();
  }

  public static FindService_Factory create() {
    return INSTANCE;
  }
}
