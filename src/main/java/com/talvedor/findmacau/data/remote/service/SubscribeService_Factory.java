/*
 * Supplies SubscribeService objects: create() always returns the single static factory, and each
 * get() call constructs a new SubscribeService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class SubscribeService_Factory implements Factory<SubscribeService> {
  private static final SubscribeService_Factory INSTANCE = new SubscribeService_Factory();

  @Override
  public SubscribeService get() {
    return new SubscribeService();
  }

  public static SubscribeService_Factory create() {
    return INSTANCE;
  }
}
