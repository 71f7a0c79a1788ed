/*
 * Fills VideoDetailActivty's appData field through Dagger: create or the constructor keeps the
 * provider, and each injectMembers call takes one AppData from it and passes it to the static
 * injectAppData, which assigns the field directly.
 */
package com.talvedor.findmacau.main.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailActivty_MembersInjector implements MembersInjector<VideoDetailActivty> {
  private final Provider<AppData> appDataProvider;

  public VideoDetailActivty_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<VideoDetailActivty> create(Provider<AppData> appDataProvider) {
    return new VideoDetailActivty_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivty instance) {
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAppData(VideoDetailActivty instance, AppData appData) {
    instance.appData = appData;
  }
}
