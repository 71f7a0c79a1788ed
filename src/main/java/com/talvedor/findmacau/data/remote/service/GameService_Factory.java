/*
 * Dagger factory for GameService: create() returns one shared static factory, and each get()
 * builds a new GameService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public final class GameService_Factory implements Factory<GameService> {
  private static final GameService_Factory INSTANCE = new GameService_Factory();

  @Override
  public GameService get() {
    return new GameService();
  }

  public static GameService_Factory create() {
    return INSTANCE;
  }
}
