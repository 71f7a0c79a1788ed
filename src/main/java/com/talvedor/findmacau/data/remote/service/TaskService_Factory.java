/*
 * Supplies TaskService objects: create() always returns the one static factory, and each get()
 * call constructs a new TaskService.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class TaskService_Factory implements Factory<TaskService> {
  private static final TaskService_Factory INSTANCE = new TaskService_Factory();

  @Override
  public TaskService get() {
    return new TaskService();
  }

  public static TaskService_Factory create() {
    return INSTANCE;
  }
}
