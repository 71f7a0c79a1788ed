/*
 * Dagger factory for CouponService: create() returns one shared static factory, and each get()
 * builds a new CouponService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class CouponService_Factory implements Factory<CouponService> {
  private static final CouponService_Factory INSTANCE = new CouponService_Factory();

  @Override
  public CouponService get() {
    return new CouponService();
  }

  public static CouponService_Factory create() {
    return INSTANCE;
  }
}
