/*
 * Supplies NoveltyService objects through the Factory interface: create() returns one shared
 * static factory, and each get() builds a new NoveltyService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class NoveltyService_Factory implements Factory<NoveltyService> {
  private static final NoveltyService_Factory INSTANCE = new NoveltyService_Factory();

  @Override
  public NoveltyService get() {
    return new NoveltyService();
  }

  public static NoveltyService_Factory create() {
    return INSTANCE;
  }
}
