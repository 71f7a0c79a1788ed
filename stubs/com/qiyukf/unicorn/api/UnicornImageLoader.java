// Stand-in for com.qiyukf.unicorn.api.UnicornImageLoader (not served by any registry): the host's image loader given to Unicorn.init.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {

    /**
     * Loads the image at uri, scaled to about width x height pixels (0 for the image's own size),
     * and reports it to the listener.
     */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
