// Stand-in for com.ms.banner.listener (not served by any registry): told which banner item was tapped.
package com.ms.banner.listener;

public interface OnBannerClickListener {

    /**
     * @param position zero-based index into the list given to setPages
     */
    void onBannerClick(int position);
}
