/*
 * Carries a like count and the list of users who liked a review, each user with an id, a name and
 * an avatar URL. The outer class and the nested user type are both Parcelable and Serializable, so
 * the whole tree can go into a Bundle or a serialized stream. The outer writeToParcel hands the
 * list to each user's own writeToParcel, and the Parcel constructor rebuilds it through
 * UsersBean.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The users who liked a review.
 */
public class ReviewLikeUserDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored apart from the list; nothing here makes count equal users.size().
     */
    private int count;
    private List<UsersBean> users;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * One user who liked the review.
     */
    public static class UsersBean implements Parcelable, Serializable {

        /**
         * The nested type needs its own Serializable mark and id, because serializing the outer
         * object also serializes every element in users.
         */
        private static final long serialVersionUID = 1L;

        private String user_id;
        private String user_name;
        private String avatar_url;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string is written as a null entry and reads back as null. The order must
            // match the Parcel constructor below.
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.avatar_url);
        }

        public UsersBean() {
        }

        protected UsersBean(Parcel in) {
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.avatar_url = in.readString();
        }

        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel source) {
                return new UsersBean(source);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeTypedList writes the size and then each element. A null list is written as -1, and
        // createTypedArrayList reads that back as null, so a missing users list stays null rather
        // than becoming empty.
        dest.writeTypedList(this.users);
    }

    public ReviewLikeUserDto() {
    }

    protected ReviewLikeUserDto(Parcel in) {
        this.count = in.readInt();
        // Builds every element with UsersBean.CREATOR. It must come after count, in the order
        // written above.
        this.users = in.createTypedArrayList(UsersBean.CREATOR);
    }

    public static final Creator<ReviewLikeUserDto> CREATOR = new Creator<ReviewLikeUserDto>() {
        @Override
        public ReviewLikeUserDto createFromParcel(Parcel source) {
            return new ReviewLikeUserDto(source);
        }

        @Override
        public ReviewLikeUserDto[] newArray(int size) {
            return new ReviewLikeUserDto[size];
        }
    };
}
