/*
 * Dagger factory for CommonService: create() returns one shared static factory, and each get()
 * builds a new CommonService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class CommonService_Factory implements Factory<CommonService> {
  private static final CommonService_Factory INSTANCE = new CommonService_Factory();

  @Override
  public CommonService get() {
    return new CommonService();
  }

  public static CommonService_Factory create() {
    return INSTANCE;
  }
}
