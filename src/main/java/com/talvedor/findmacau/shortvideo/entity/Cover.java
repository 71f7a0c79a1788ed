/*
 * Pairs one frame bitmap, fixed at construction, with a selected flag that starts false and is the
 * only part that changes afterwards.
 */
package com.talvedor.findmacau.shortvideo.entity;

import android.graphics.Bitmap;

/**
 * One video frame offered as a cover, with whether it is the chosen one.
 */
public class Cover {

    private Bitmap bitmap;
    private boolean select;

    public Cover(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
