/*
 * Describes one label with an int id, a name and a boolean flag. It flattens them into a Parcel as
 * an int, a string and a byte in that order, and the Parcel constructor reads them back the same
 * way.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class NoveltyLabelDto implements Parcelable {
    private int novelty_tag_id;
    private String name;
    private boolean is_creat_label;

    public int getNovelty_tag_id() {
        return novelty_tag_id;
    }

    public void setNovelty_tag_id(int novelty_tag_id) {
        this.novelty_tag_id = novelty_tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_creat_label() {
        return is_creat_label;
    }

    public void setIs_creat_label(boolean is_creat_label) {
        this.is_creat_label = is_creat_label;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.novelty_tag_id);
        dest.writeString(this.name);
        // The flag is written as one byte, 1 for true and 0 for false, and the constructor must
        // read exactly one byte at this position.
        dest.writeByte(this.is_creat_label ? (byte) 1 : (byte) 0);
    }

    public NoveltyLabelDto() {
    }

    protected NoveltyLabelDto(Parcel in) {
        this.novelty_tag_id = in.readInt();
        this.name = in.readString();
        // Any non-zero byte reads back as true, so a written 1 gives true and a written 0 gives
        // false.
        this.is_creat_label = in.readByte() != 0;
    }

    public static final Creator<NoveltyLabelDto> CREATOR = new Creator<NoveltyLabelDto>() {
        @Override
        public NoveltyLabelDto createFromParcel(Parcel source) {
            return new NoveltyLabelDto(source);
        }

        @Override
        public NoveltyLabelDto[] newArray(int size) {
            return new NoveltyLabelDto[size];
        }
    };
}
