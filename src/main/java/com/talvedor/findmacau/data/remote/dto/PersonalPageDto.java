/*
 * Plain mutable holder for two ints, a String and another int, read and written only through
 * getters and setters; unlike the other DTOs here it has no Parcel support.
 */
package com.talvedor.findmacau.data.remote.dto;

public class PersonalPageDto {
    private int item_type;

    /**
     * Kept as a raw int; nothing here checks what it refers to.
     */
    private int icon_res;
    private String item_content;
    private int un_read;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getIcon_res() {
        return icon_res;
    }

    public void setIcon_res(int icon_res) {
        this.icon_res = icon_res;
    }

    public String getItem_content() {
        return item_content;
    }

    public void setItem_content(String item_content) {
        this.item_content = item_content;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }
}
