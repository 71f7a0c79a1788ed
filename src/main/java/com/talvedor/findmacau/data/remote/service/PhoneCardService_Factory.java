/*
 * Supplies PhoneCardService objects: create() always returns the single static factory, and each
 * get() call constructs a new PhoneCardService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class PhoneCardService_Factory implements Factory<PhoneCardService> {
  private static final PhoneCardService_Factory INSTANCE = new PhoneCardService_Factory();

  @Override
  public PhoneCardService get() {
    return new PhoneCardService();
  }

  public static PhoneCardService_Factory create() {
    return INSTANCE;
  }
}
