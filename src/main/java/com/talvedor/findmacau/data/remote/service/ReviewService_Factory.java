/*
 * Supplies ReviewService objects: create() always returns the one static factory, and each get()
 * call constructs a new ReviewService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class ReviewService_Factory implements Factory<ReviewService> {
  private static final ReviewService_Factory INSTANCE = new ReviewService_Factory();

  @Override
  public ReviewService get() {
    return new ReviewService();
  }

  public static ReviewService_Factory create() {
    return INSTANCE;
  }
}
