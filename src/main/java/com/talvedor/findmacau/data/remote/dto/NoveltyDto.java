/*
 * Holds one post with its author, photos, tags, video items, share data, place, coordinates,
 * distance and counts, and passes the whole tree in a Parcel. writeToParcel writes primitives and
 * strings directly, nested single objects with writeParcelable, and lists with writeTypedList. The
 * protected Parcel constructor, called by CREATOR, reads every part back in the same order, using
 * class loaders for the single objects and each element type's CREATOR for the lists. Unlike the
 * neighbouring types it is not Serializable, and neither are its nested UserBean and PhotosBean.
 * The is_show_distance flag travels in the Parcel like the other fields.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One novelty post (photos or a video) with its author, place and counts.
 */
public class NoveltyDto implements Parcelable {

    private int novelty_id;
    private int type;
    private String description;
    private String create_time;
    /**
     * May be null. writeParcelable and readParcelable carry a null author through as null.
     */
    private UserBean user;
    /**
     * Lists come back as ArrayList instances when read from a Parcel, and a null list stays null.
     */
    private List<PhotosBean> photos;
    private List<NoveltyTagDto> hash_tag;
    private List<NoveltyShortVideoDto> video_commoditys;
    private ShareModelDto share_model;
    /**
     * A text description of the place, kept beside the numeric lat and lon. Nothing here keeps the
     * two consistent.
     */
    private String map_location;
    private double lat;
    private double lon;
    /**
     * Only stored and returned. No code here computes it from lat and lon.
     */
    private double distance;
    private int like_count;
    /**
     * An int flag rather than a boolean. Neither it nor like_count is updated by any code here, so
     * changing a like state means setting both.
     */
    private int is_like;
    private int review_count;
    private boolean is_show_distance; // set on the client, not sent by the server

    public int getNovelty_id() {
        return novelty_id;
    }

    public void setNovelty_id(int novelty_id) {
        this.novelty_id = novelty_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public List<NoveltyTagDto> getHash_tag() {
        return hash_tag;
    }

    public void setHash_tag(List<NoveltyTagDto> hash_tag) {
        this.hash_tag = hash_tag;
    }

    public List<NoveltyShortVideoDto> getVideo_commoditys() {
        return video_commoditys;
    }

    public void setVideo_commoditys(List<NoveltyShortVideoDto> video_commoditys) {
        this.video_commoditys = video_commoditys;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public boolean isIs_show_distance() {
        return is_show_distance;
    }

    public void setIs_show_distance(boolean is_show_distance) {
        this.is_show_distance = is_show_distance;
    }

    /**
     * The author of a novelty.
     */
    public static class UserBean implements Parcelable {

        /**
         * Kept as a string, not an int. All three fields may be null and pass through the Parcel
         * as null.
         */
        private String userid;
        private String nickname;
        private String icon_url;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written as userid, nickname, icon_url and read back in that order by the
            // UserBean Parcel constructor.
            dest.writeString(this.userid);
            dest.writeString(this.nickname);
            dest.writeString(this.icon_url);
        }

        public UserBean() {
        }

        protected UserBean(Parcel in) {
            this.userid = in.readString();
            this.nickname = in.readString();
            this.icon_url = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * One photo (or a video and its cover) of a novelty, with its size in pixels.
     */
    public static class PhotosBean implements Parcelable {

        private String url;
        /**
         * Pixel size as ints. An unset size reads as 0, so an aspect ratio must guard against zero
         * height: 1080 by 720 gives 1.5, while a height of 0 gives infinity or NaN in floating
         * point.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as url, then width, then height. The constructor reads the same sequence.
            dest.writeString(this.url);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        public PhotosBean() {
        }

        protected PhotosBean(Parcel in) {
            this.url = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel source) {
                return new PhotosBean(source);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                return new PhotosBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.novelty_id);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeString(this.create_time);
        // Passing flags on gives the nested object the same write flags. writeParcelable also
        // records the class name, which the reader needs to rebuild a UserBean.
        dest.writeParcelable(this.user, flags);
        // The three lists are written in the order photos, hash_tag, video_commoditys. Each must
        // be read back with the matching CREATOR in that order, because reading photos with
        // another CREATOR would misparse everything after it.
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.hash_tag);
        dest.writeTypedList(this.video_commoditys);
        dest.writeParcelable(this.share_model, flags);
        dest.writeString(this.map_location);
        // Three doubles in the order lat, lon, distance. Swapping two reads would not fail but
        // would move values between fields.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.distance);
        dest.writeInt(this.like_count);
        dest.writeInt(this.is_like);
        dest.writeInt(this.review_count);
        // A boolean is written as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.is_show_distance ? (byte) 1 : (byte) 0);
    }

    public NoveltyDto() {
    }

    protected NoveltyDto(Parcel in) {
        this.novelty_id = in.readInt();
        this.type = in.readInt();
        this.description = in.readString();
        this.create_time = in.readString();
        // Reads a class name followed by the object. Using UserBean's class loader lets that class
        // be found while unmarshalling.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.photos = in.createTypedArrayList(PhotosBean.CREATOR);
        this.hash_tag = in.createTypedArrayList(NoveltyTagDto.CREATOR);
        this.video_commoditys = in.createTypedArrayList(NoveltyShortVideoDto.CREATOR);
        // Uses the same mechanism for the share data, with ShareModelDto's class loader. A null
        // written above comes back as null.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.map_location = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.distance = in.readDouble();
        this.like_count = in.readInt();
        this.is_like = in.readInt();
        this.review_count = in.readInt();
        // This is the last read, matching the last write. A new field appended to writeToParcel
        // must be read here, after this line, to keep the two in step.
        this.is_show_distance = in.readByte() != 0;
    }

    public static final Creator<NoveltyDto> CREATOR = new Creator<NoveltyDto>() {
        @Override
        public NoveltyDto createFromParcel(Parcel source) {
            return new NoveltyDto(source);
        }

        @Override
        public NoveltyDto[] newArray(int size) {
            return new NoveltyDto[size];
        }
    };
}
