/*
 * Supplies PayService objects: create() always returns the one static factory, and each get() call
 * constructs a new PayService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class PayService_Factory implements Factory<PayService> {
  private static final PayService_Factory INSTANCE = new PayService_Factory();

  @Override
  public PayService get() {
    return new PayService();
  }

  public static PayService_Factory create() {
    return INSTANCE;
  }
}
