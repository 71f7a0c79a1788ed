/*
 * Carries a count plus a list of barrage entries, each a BarrageBean that extends BaseBarrageBean
 * from the barrage widget package. Both the wrapper and the nested bean implement Parcelable and
 * Serializable, so they can go into a Parcel or through Java serialization, and the two routes are
 * independent. In Parcel form the wrapper writes count, then the list element by element through
 * each bean's own writeToParcel. Reading reverses this by handing BarrageBean.CREATOR to
 * createTypedArrayList.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvedor.findmacau.widget.barrage.BaseBarrageBean;

import java.io.Serializable;
import java.util.List;

public class BarrageDto implements Parcelable,Serializable {
    /**
     * A fixed serial version stops Java serialization from deriving one from the class shape, so
     * adding a method does not by itself break reading earlier serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * count is its own field and is not computed from list. Parcelling keeps whatever value was
     * set, even if it differs from the list length.
     */
    private int count;
    private List<BarrageBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BarrageBean> getList() {
        return list;
    }

    public void setList(List<BarrageBean> list) {
        this.list = list;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeTypedList writes the size, then each element through its own writeToParcel, without
        // class names. A null list is recorded as size -1.
        dest.writeTypedList(this.list);
    }

    public BarrageDto() {
    }

    protected BarrageDto(Parcel in) {
        this.count = in.readInt();
        // createTypedArrayList uses BarrageBean.CREATOR to build each element, matching
        // writeTypedList. It returns null when -1 was written, so a null list comes back as null.
        this.list = in.createTypedArrayList(BarrageBean.CREATOR);
    }

    public static final Creator<BarrageDto> CREATOR = new Creator<BarrageDto>() {
        @Override
        public BarrageDto createFromParcel(Parcel source) {
            return new BarrageDto(source);
        }

        @Override
        public BarrageDto[] newArray(int size) {
            return new BarrageDto[size];
        }
    };

    /**
     * A single barrage entry. It is parcelled inside BarrageDto's list and can also be parcelled
     * on its own, so its write and read orders must stay in step.
     */
    public static class BarrageBean extends BaseBarrageBean implements Parcelable,Serializable {
        private static final long serialVersionUID = 1L;

        private int barrage_id;
        private int barrage_type;
        private int sub_type;
        /**
         * An int rather than a boolean. This class stores it as received and does not interpret
         * its value.
         */
        private int is_can_click;
        private String content;
        private String title;
        private String icon_url;
        private String h5_url;
        private ShareModelDto share_model;

        public int getBarrage_id() {
            return barrage_id;
        }

        public void setBarrage_id(int barrage_id) {
            this.barrage_id = barrage_id;
        }

        public int getBarrage_type() {
            return barrage_type;
        }

        public void setBarrage_type(int barrage_type) {
            this.barrage_type = barrage_type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public int getIs_can_click() {
            return is_can_click;
        }

        public void setIs_can_click(int is_can_click) {
            this.is_can_click = is_can_click;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public ShareModelDto getShare_model() {
            return share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same rule as the outer class applies: this sequence is the format, and the
            // Parcel constructor mirrors it field for field. Here that is four ints, four strings,
            // then share_model.
            dest.writeInt(this.barrage_id);
            dest.writeInt(this.barrage_type);
            dest.writeInt(this.sub_type);
            dest.writeInt(this.is_can_click);
            dest.writeString(this.content);
            dest.writeString(this.title);
            dest.writeString(this.icon_url);
            dest.writeString(this.h5_url);
            dest.writeParcelable(this.share_model, flags);
        }

        public BarrageBean() {
        }

        protected BarrageBean(Parcel in) {
            this.barrage_id = in.readInt();
            this.barrage_type = in.readInt();
            this.sub_type = in.readInt();
            this.is_can_click = in.readInt();
            this.content = in.readString();
            this.title = in.readString();
            this.icon_url = in.readString();
            this.h5_url = in.readString();
            // A null share_model is written as a null marker and read back here as null.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        /**
         * BarrageDto's createTypedArrayList uses this CREATOR directly, because writeTypedList
         * stores no class names for the elements.
         */
        public static final Creator<BarrageBean> CREATOR = new Creator<BarrageBean>() {
            @Override
            public BarrageBean createFromParcel(Parcel source) {
                return new BarrageBean(source);
            }

            @Override
            public BarrageBean[] newArray(int size) {
                return new BarrageBean[size];
            }
        };
    }
}
