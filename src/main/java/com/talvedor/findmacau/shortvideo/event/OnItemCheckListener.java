/*
 * Callback given a checked photo, its position and a selected-item count, returning a boolean.
 */
package com.talvedor.findmacau.shortvideo.event;

import com.talvedor.findmacau.shortvideo.entity.Photo;

public interface OnItemCheckListener {

    boolean onItemCheck(int position, Photo photo, int selectedItemCount);

}
