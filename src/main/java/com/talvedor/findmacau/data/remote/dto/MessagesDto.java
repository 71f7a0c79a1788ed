/*
 * Holds a count and a list of MessageBean entries. Each entry describes one message with ids, a
 * source, an operation code, reviewer details, text, three counters, a photo link and a creation
 * time. Both the outer class and the bean are Parcelable and Serializable. writeToParcel writes
 * the count and then hands the list to writeTypedList, which calls each MessageBean's
 * writeToParcel, and reading reverses this through MessageBean.CREATOR. The count is stored apart
 * from the list and is never compared with its size here.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MessagesDto implements Parcelable, Serializable {

    private static final long serialVersionUID=1L;

    /**
     * Kept independently of list; nothing in this class keeps it equal to list.size().
     */
    private int count;
    /**
     * May be null: writeTypedList and createTypedArrayList carry a null list as null, while an
     * empty list comes back as an empty ArrayList.
     */
    private List<MessageBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeTypedList writes the size and then each element without its class name. That is why
        // reading needs MessageBean.CREATOR rather than a class loader.
        dest.writeTypedList(this.list);
    }

    public MessagesDto() {
    }

    protected MessagesDto(Parcel in) {
        this.count = in.readInt();
        // Gives back an ArrayList, or null when null was written, whatever List type was set
        // before parceling.
        this.list = in.createTypedArrayList(MessagesDto.MessageBean.CREATOR);
    }

    public static final Parcelable.Creator<MessagesDto> CREATOR = new Parcelable.Creator<MessagesDto>() {
        @Override
        public MessagesDto createFromParcel(Parcel source) {
            return new MessagesDto(source);
        }

        @Override
        public MessagesDto[] newArray(int size) {
            return new MessagesDto[size];
        }
    };

    /**
     * One message entry with no nested objects, so its parcel form is a flat run of ints and
     * strings.
     */
    public static class MessageBean implements Parcelable, Serializable {
        private static final long serialVersionUID=1L;

        private int user_message_id;
        private int message_id;
        private int source_type;
        private int source_id;
        private int review_id;
        private int operation_type;
        private String source_logo_url;
        private String reviewer_avatar_url;
        private String reviewer_nick_name;
        private int reviewer_id;
        private String reviewer_content;
        private String content;
        private int other_like_count;
        private int other_reply_count;
        private int other_review_count;
        private String photo_url;
        /**
         * Creation time kept as text and passed through untouched; nothing here parses it.
         */
        private String gmt_create;

        public int getUser_message_id() {
            return user_message_id;
        }

        public void setUser_message_id(int user_message_id) {
            this.user_message_id = user_message_id;
        }

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public int getReview_id() {
            return review_id;
        }

        public void setReview_id(int review_id) {
            this.review_id = review_id;
        }

        public int getOperation_type() {
            return operation_type;
        }

        public void setOperation_type(int operation_type) {
            this.operation_type = operation_type;
        }

        public String getSource_logo_url() {
            return source_logo_url;
        }

        public void setSource_logo_url(String source_logo_url) {
            this.source_logo_url = source_logo_url;
        }

        public String getReviewer_avatar_url() {
            return reviewer_avatar_url;
        }

        public void setReviewer_avatar_url(String reviewer_avatar_url) {
            this.reviewer_avatar_url = reviewer_avatar_url;
        }

        public String getReviewer_nick_name() {
            return reviewer_nick_name;
        }

        public void setReviewer_nick_name(String reviewer_nick_name) {
            this.reviewer_nick_name = reviewer_nick_name;
        }

        public int getReviewer_id() {
            return reviewer_id;
        }

        public void setReviewer_id(int reviewer_id) {
            this.reviewer_id = reviewer_id;
        }

        public String getReviewer_content() {
            return reviewer_content;
        }

        public void setReviewer_content(String reviewer_content) {
            this.reviewer_content = reviewer_content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOther_like_count() {
            return other_like_count;
        }

        public void setOther_like_count(int other_like_count) {
            this.other_like_count = other_like_count;
        }

        public int getOther_reply_count() {
            return other_reply_count;
        }

        public void setOther_reply_count(int other_reply_count) {
            this.other_reply_count = other_reply_count;
        }

        public int getOther_review_count() {
            return other_review_count;
        }

        public void setOther_review_count(int other_review_count) {
            this.other_review_count = other_review_count;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // message_id is written before user_message_id, the reverse of their declaration
            // order. The constructor reads them in this same reversed order, so a change must
            // alter both sides together or the two ids trade places.
            dest.writeInt(this.message_id);
            dest.writeInt(this.user_message_id);
            dest.writeInt(this.source_type);
            dest.writeInt(this.source_id);
            dest.writeInt(this.review_id);
            dest.writeInt(this.operation_type);
            dest.writeString(this.source_logo_url);
            dest.writeString(this.reviewer_avatar_url);
            dest.writeString(this.reviewer_nick_name);
            // reviewer_id sits between the reviewer strings. Its position must match the readInt
            // in the constructor, since a Parcel is read by position only.
            dest.writeInt(this.reviewer_id);
            dest.writeString(this.reviewer_content);
            dest.writeString(this.content);
            dest.writeInt(this.other_like_count);
            dest.writeInt(this.other_reply_count);
            dest.writeInt(this.other_review_count);
            dest.writeString(this.photo_url);
            dest.writeString(this.gmt_create);
        }

        public MessageBean() {
        }

        /**
         * Mirrors writeToParcel field by field. Reading an int where a string was written would
         * shift every later read out of step.
         */
        protected MessageBean(Parcel in) {
            this.message_id = in.readInt();
            this.user_message_id = in.readInt();
            this.source_type = in.readInt();
            this.source_id = in.readInt();
            this.review_id = in.readInt();
            this.operation_type = in.readInt();
            this.source_logo_url = in.readString();
            this.reviewer_avatar_url = in.readString();
            this.reviewer_nick_name = in.readString();
            this.reviewer_id = in.readInt();
            this.reviewer_content = in.readString();
            this.content = in.readString();
            this.other_like_count = in.readInt();
            this.other_reply_count = in.readInt();
            this.other_review_count = in.readInt();
            this.photo_url = in.readString();
            this.gmt_create = in.readString();
        }

        /**
         * Used by MessagesDto's constructor through createTypedArrayList and by Android when a
         * single MessageBean is unpacked; newArray backs typed arrays.
         */
        public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel(Parcel source) {
                return new MessageBean(source);
            }

            @Override
            public MessageBean[] newArray(int size) {
                return new MessageBean[size];
            }
        };
    }
}
