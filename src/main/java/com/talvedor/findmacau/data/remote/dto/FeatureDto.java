/*
 * Holds one page of feature entries as parsed from JSON, a count plus a list of FeatureBean items,
 * and lets the page move between Android components as a Parcelable or through Java serialization.
 * The outer object writes its count and then the list, and each FeatureBean writes its fields in a
 * fixed order that its Parcel constructor reads back in that same order. Gson fills the beans by
 * field name and by the SerializedName alternates, so one bean type can carry records whose id or
 * type key differs between responses.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeatureDto implements Parcelable, Serializable {
    /**
     * Pinned so Java serialization does not derive a version id from the class shape; change it
     * only when serialized fields become incompatible.
     */
    private static final long serialVersionUID = 1;
    /**
     * Stored as the response reports it and never computed from list.size(), so nothing here keeps
     * the two in step.
     */
    private int count;
    private List<FeatureBean> list;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FeatureBean> getList() {
        return this.list;
    }

    public void setList(List<FeatureBean> list) {
        this.list = list;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes count first and then the list, and the Parcel constructor depends on that order;
     * writeList stores each element through the generic value path, so every FeatureBean goes in
     * with its own type marker.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeList(this.list);
    }

    public FeatureDto() {
    }

    /**
     * The list is created before readList because readList only appends into an existing list, so
     * list is non-null after unparcelling; the FeatureBean class loader lets the parcel find the
     * bean class when it rebuilds each element.
     */
    protected FeatureDto(Parcel in) {
        this.count = in.readInt();
        this.list = new ArrayList();
        in.readList(this.list, FeatureBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a FeatureDto from a parcel and
     * to size typed arrays.
     */
    public static final Creator<FeatureDto> CREATOR = new Creator<FeatureDto>() {
        public FeatureDto createFromParcel(Parcel source) {
            return new FeatureDto(source);
        }

        public FeatureDto[] newArray(int size) {
            return new FeatureDto[size];
        }
    };

    /**
     * One feature entry as read from JSON; every field is copied into and out of a parcel in a
     * single fixed order.
     */
    public static class FeatureBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1;
        private String author;
        private int browse_count;
        private String content_url;
        /**
         * Gson fills this id from whichever of the three keys the JSON object carries, so records
         * keyed by surprise_id or advertisement_id land in the same field; if several are present,
         * the one Gson reads last wins.
         */
        @SerializedName(value = "feature_id", alternate = {"surprise_id", "advertisement_id"})
        private int feature_id;
        private String desc;
        /**
         * Defaults to true; Gson builds beans through the no-argument constructor, so this default
         * survives when the JSON has no isCanGetFlow key.
         */
        private boolean isCanGetFlow = true;
        private int is_topup;
        private int layout_type;
        private double lat;
        private double lon;
        private String name;
        private List<String> photos;
        private int review_count;
        private ShareModelDto share_model;
        private String tag;
        private String title;
        /**
         * Filled from either type or source_type, by the same rule as feature_id.
         */
        @SerializedName(value = "type", alternate = {"source_type"})
        private int type;
        private double topup_distance;

        public FeatureBean() {
        }

        public int getFeature_id() {
            return this.feature_id;
        }

        public void setFeature_id(int feature_id) {
            this.feature_id = feature_id;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return this.desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthor() {
            return this.author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent_url() {
            return this.content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLayout_type() {
            return this.layout_type;
        }

        public void setLayout_type(int layout_type) {
            this.layout_type = layout_type;
        }

        public String getTag() {
            return this.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getIs_topup() {
            return this.is_topup;
        }

        public void setIs_topup(int is_topup) {
            this.is_topup = is_topup;
        }

        public int getReview_count() {
            return this.review_count;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public int getBrowse_count() {
            return this.browse_count;
        }

        public void setBrowse_count(int browse_count) {
            this.browse_count = browse_count;
        }

        public ShareModelDto getShare_model() {
            return this.share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }

        public List<String> getPhotos() {
            return this.photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public double getLat() {
            return this.lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return this.lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getTopup_distance() {
            return this.topup_distance;
        }

        public void setTopup_distance(double topup_distance) {
            this.topup_distance = topup_distance;
        }

        public boolean isCanGetFlow() {
            return this.isCanGetFlow;
        }

        public void setCanGetFlow(boolean canGetFlow) {
            this.isCanGetFlow = canGetFlow;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * This order is the parcel format: the Parcel constructor reads the same fields in the
         * same sequence, so a field added, removed or moved on one side must change on the other
         * too, or every later value is read from the wrong position. The boolean goes last as a
         * byte, 1 for true and 0 for false.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.feature_id);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.name);
            dest.writeString(this.author);
            dest.writeString(this.content_url);
            dest.writeInt(this.type);
            dest.writeInt(this.layout_type);
            dest.writeString(this.tag);
            dest.writeInt(this.is_topup);
            dest.writeInt(this.review_count);
            dest.writeInt(this.browse_count);
            dest.writeParcelable(this.share_model, flags);
            dest.writeStringList(this.photos);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeDouble(this.topup_distance);
            dest.writeByte(this.isCanGetFlow ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel field for field.
         */
        protected FeatureBean(Parcel in) {
            boolean canGetFlow = true;
            this.isCanGetFlow = true;
            this.feature_id = in.readInt();
            this.title = in.readString();
            this.desc = in.readString();
            this.name = in.readString();
            this.author = in.readString();
            this.content_url = in.readString();
            this.type = in.readInt();
            this.layout_type = in.readInt();
            this.tag = in.readString();
            this.is_topup = in.readInt();
            this.review_count = in.readInt();
            this.browse_count = in.readInt();
            // May come back null, because writeParcelable accepts a null value; the ShareModelDto
            // class loader lets the parcel rebuild the object.
            this.share_model = (ShareModelDto) in.readParcelable(ShareModelDto.class.getClassLoader());
            // Returns a new list, or null when a null list was written.
            this.photos = in.createStringArrayList();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.topup_distance = in.readDouble();
            // Only a 0 byte gives false; any other byte leaves canGetFlow true, so a written 1
            // restores true.
            if (in.readByte() == (byte) 0) {
                canGetFlow = false;
            }
            this.isCanGetFlow = canGetFlow;
        }

        public static final Creator<FeatureBean> CREATOR = new Creator<FeatureBean>() {
            public FeatureBean createFromParcel(Parcel source) {
                return new FeatureBean(source);
            }

            public FeatureBean[] newArray(int size) {
                return new FeatureBean[size];
            }
        };
    }
}
