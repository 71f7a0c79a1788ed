// Stand-in for com.lzy.imagepicker.bean (not served by any registry): one picked image as an image picker returns it.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Local file path of the image. */
    public String path;
}
