/*
 * Callback for a tap on one picture of a NineGridLayout. It receives the tapped view, its index,
 * its data and the whole list.
 */
package com.talvedor.findmacau.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Called when a picture of a NineGridLayout is tapped.
 */
public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, NineGridLayout nineGridLayout, ImageView imageView, int index, T data, List<T> list);
}
