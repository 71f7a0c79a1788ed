/*
 * Provides CityService to Dagger: create() hands back one shared static factory and get() makes a
 * new CityService each time.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class CityService_Factory implements Factory<CityService> {
  private static final CityService_Factory INSTANCE = new CityService_Factory();

  @Override
  public CityService get() {
    return new CityService();
  }

  public static CityService_Factory create() {
    return INSTANCE;
  }
}
