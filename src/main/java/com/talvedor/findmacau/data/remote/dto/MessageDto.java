/*
 * Holds one message: an int id, plus title, author, publish time, image address and content
 * address as strings. It can pass in a Parcel or by Java serialization. writeToParcel writes the
 * id first and then the five strings, and the protected Parcel constructor reached through CREATOR
 * reads them back in the same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One message of the user's message list.
 */
public class MessageDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int message_id;
    private String title;
    private String author;
    /**
     * Kept as text with no parsing or format check here, so sorting or comparing by time needs the
     * caller to parse it.
     */
    private String publish_time;
    private String photo_url;
    private String content_url;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five consecutive strings are told apart only by position. Swapping two writes or two
        // reads would silently exchange fields such as title and author instead of failing.
        dest.writeInt(this.message_id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.publish_time);
        dest.writeString(this.photo_url);
        dest.writeString(this.content_url);
    }

    public MessageDto() {
    }

    protected MessageDto(Parcel in) {
        this.message_id = in.readInt();
        this.title = in.readString();
        this.author = in.readString();
        this.publish_time = in.readString();
        this.photo_url = in.readString();
        this.content_url = in.readString();
    }

    public static final Creator<MessageDto> CREATOR = new Creator<MessageDto>() {
        @Override
        public MessageDto createFromParcel(Parcel source) {
            return new MessageDto(source);
        }

        @Override
        public MessageDto[] newArray(int size) {
            return new MessageDto[size];
        }
    };
}
