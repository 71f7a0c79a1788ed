/*
 * Holds the like flag and like count of a review after it is liked or unliked. It moves between
 * Android components either as a Parcel or through Java serialization, and the two Parcel methods
 * below must stay in step.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Like state of a review after a like or unlike.
 */
public class ReviewLikeDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it is 0 when never set and can never be null. The values that mean liked
     * or not liked are not fixed here.
     */
    private int is_like;
    private int like_count;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so these two ints must be written in the order the
        // Parcel constructor reads them. The whole payload is two 4-byte ints, 8 bytes.
        dest.writeInt(this.is_like);
        dest.writeInt(this.like_count);
    }

    public ReviewLikeDto() {
    }

    protected ReviewLikeDto(Parcel in) {
        this.is_like = in.readInt();
        this.like_count = in.readInt();
    }

    public static final Creator<ReviewLikeDto> CREATOR = new Creator<ReviewLikeDto>() {
        @Override
        public ReviewLikeDto createFromParcel(Parcel source) {
            return new ReviewLikeDto(source);
        }

        @Override
        public ReviewLikeDto[] newArray(int size) {
            return new ReviewLikeDto[size];
        }
    };
}
