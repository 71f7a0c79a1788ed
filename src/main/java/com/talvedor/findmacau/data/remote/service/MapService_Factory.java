/*
 * Dagger factory for MapService: create() returns one shared static factory, and get() builds a
 * new MapService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class MapService_Factory implements Factory<MapService> {
  private static final MapService_Factory INSTANCE = new MapService_Factory();

  @Override
  public MapService get() {
    return new MapService();
  }

  public static MapService_Factory create() {
    return INSTANCE;
  }
}
