// Stand-in for com.ms.banner.holder (not served by any registry): makes a new BannerViewHolder for each banner page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
