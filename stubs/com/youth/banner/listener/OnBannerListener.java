// Stand-in for com.youth.banner.listener (not served by any registry): told which banner image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position zero-based index into the list given to setImages
     */
    void OnBannerClick(int position);
}
