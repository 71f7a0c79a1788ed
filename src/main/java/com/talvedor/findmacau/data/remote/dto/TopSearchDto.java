/*
 * Holds a titled group of search entries, where each TopSearchBean carries display text, a jump
 * target and an image, and lets the whole group pass between Android components as a Parcelable.
 * The outer writeToParcel writes its two strings and then hands the list to Parcel.writeTypedList,
 * which calls each bean's own writeToParcel. The protected Parcel constructor reads the values
 * back in the same order and rebuilds each bean through TopSearchBean.CREATOR, so the write and
 * read sequences of both classes must stay in step.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopSearchDto implements Parcelable {

    private String title;
    private String icon_url;
    /**
     * May be null, because writeTypedList records a null list as a -1 length and
     * createTypedArrayList then returns null, so null survives a round trip.
     */
    private List<TopSearchBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public List<TopSearchBean> getList() {
        return list;
    }

    public void setList(List<TopSearchBean> list) {
        this.list = list;
    }

    public static class TopSearchBean implements Parcelable {

        private String text;
        private String jump_url;

        /**
         * Used by createTypedArrayList in the outer class to rebuild each list element, delegating
         * to the protected Parcel constructor below.
         */
        public static final Creator<TopSearchBean> CREATOR = new Creator<TopSearchBean>() {
            @Override
            public TopSearchBean createFromParcel(Parcel in) {
                return new TopSearchBean(in);
            }

            @Override
            public TopSearchBean[] newArray(int size) {
                return new TopSearchBean[size];
            }
        };

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        private String image;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes text, jump_url and image in that order, even though image is declared after
            // its accessors; the Parcel constructor must read in exactly this order or the strings
            // land in the wrong fields.
            dest.writeString(this.text);
            dest.writeString(this.jump_url);
            dest.writeString(this.image);
        }

        public TopSearchBean() {
        }

        protected TopSearchBean(Parcel in) {
            this.text = in.readString();
            this.jump_url = in.readString();
            this.image = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public TopSearchDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon_url);
        dest.writeTypedList(this.list);
    }

    protected TopSearchDto(Parcel in) {
        this.title = in.readString();
        this.icon_url = in.readString();
        this.list = in.createTypedArrayList(TopSearchBean.CREATOR);
    }

    public static final Parcelable.Creator<TopSearchDto> CREATOR = new Parcelable.Creator<TopSearchDto>() {
        @Override
        public TopSearchDto createFromParcel(Parcel source) {
            return new TopSearchDto(source);
        }

        @Override
        public TopSearchDto[] newArray(int size) {
            return new TopSearchDto[size];
        }
    };
}
