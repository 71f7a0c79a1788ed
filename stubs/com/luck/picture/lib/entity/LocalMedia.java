// Stand-in for com.luck.picture.lib.entity 2.2 (not served for android.support by any registry): one picked or listed media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private boolean isCut;
    private boolean compressed;
    private boolean isChecked;
    private int num;
    /** Index of this item in the list that shows it, set by that list. */
    public int position;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Path of the original file. */
    public String getPath() {
        return path;
    }

    /** Path of the compressed copy; meaningful when isCompressed(). */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Path of the cropped copy; meaningful when isCut(). */
    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** Order number of a selected item, starting at 1; 0 when not selected. */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
