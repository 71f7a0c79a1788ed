/*
 * Supplies AdvertService instances to Dagger: create() always returns the one static factory, and
 * get() constructs a fresh AdvertService on each call.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class AdvertService_Factory implements Factory<AdvertService> {
  private static final AdvertService_Factory INSTANCE = new AdvertService_Factory();

  @Override
  public AdvertService get() {
    return new AdvertService();
  }

  public static AdvertService_Factory create() {
    return INSTANCE;
  }
}
