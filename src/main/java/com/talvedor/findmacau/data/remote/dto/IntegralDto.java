/*
 * Holds a score summary and its entries, and carries both as an Android Parcel or through Java
 * serialization. The summary is a total, a price value, a rule URL string, an expiry tip and a
 * count; each IntegralBean entry holds a type, a score, a creation time string and content text.
 * The outer writeToParcel writes the list with writeTypedList, and the outer Parcel constructor
 * rebuilds it through IntegralBean.CREATOR. The bean's own field order is therefore nested inside
 * the outer Parcel layout.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class IntegralDto implements Parcelable,Serializable{
    /**
     * Java serialization version id for the outer class. The nested bean declares its own.
     */
    private static final long serialVersionUID = 1L;

    private int total_integral_score;
    private int integral_price;
    private String integral_rule_url;
    private String integral_expire_tips;
    /**
     * Stored apart from the list, and nothing here keeps it equal to list.size(). A Parcel round
     * trip preserves both values even when they differ.
     */
    private int count;
    /**
     * May be null. Java serialization of the outer object also serializes this list, which works
     * when the list instance is serializable; IntegralBean implements Serializable for its
     * elements.
     */
    private List<IntegralBean> list;

    public int getTotal_integral_score() {
        return total_integral_score;
    }

    public void setTotal_integral_score(int total_integral_score) {
        this.total_integral_score = total_integral_score;
    }

    public int getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(int integral_price) {
        this.integral_price = integral_price;
    }

    public String getIntegral_rule_url() {
        return integral_rule_url;
    }

    public void setIntegral_rule_url(String integral_rule_url) {
        this.integral_rule_url = integral_rule_url;
    }

    public String getIntegral_expire_tips() {
        return integral_expire_tips;
    }

    public void setIntegral_expire_tips(String integral_expire_tips) {
        this.integral_expire_tips = integral_expire_tips;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<IntegralBean> getList() {
        return list;
    }

    public void setList(List<IntegralBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ints and strings in the order the Parcel constructor reads them, with the list
        // last.
        dest.writeInt(this.total_integral_score);
        dest.writeInt(this.integral_price);
        dest.writeString(this.integral_rule_url);
        dest.writeString(this.integral_expire_tips);
        dest.writeInt(this.count);
        // writeTypedList writes the list size, or -1 for null, then each element with a presence
        // marker through IntegralBean.writeToParcel.
        dest.writeTypedList(this.list);
    }

    public IntegralDto() {
    }

    protected IntegralDto(Parcel in) {
        this.total_integral_score = in.readInt();
        this.integral_price = in.readInt();
        this.integral_rule_url = in.readString();
        this.integral_expire_tips = in.readString();
        this.count = in.readInt();
        // Uses IntegralBean.CREATOR to rebuild each element. It returns null when a null list was
        // written, and a new ArrayList otherwise.
        this.list = in.createTypedArrayList(IntegralBean.CREATOR);
    }

    public static final Creator<IntegralDto> CREATOR = new Creator<IntegralDto>() {
        @Override
        public IntegralDto createFromParcel(Parcel source) {
            return new IntegralDto(source);
        }

        @Override
        public IntegralDto[] newArray(int size) {
            return new IntegralDto[size];
        }
    };

    /**
     * Holds one list entry. Being static, it is created by its CREATOR without any enclosing
     * IntegralDto, and Java serialization of it carries no outer instance.
     */
    public static class IntegralBean implements Parcelable,Serializable{
        private static final long serialVersionUID = 1L;

        private int type;
        private int integral_score;
        /**
         * Kept as an unparsed String, so no time format is checked.
         */
        private String create_time;
        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIntegral_score() {
            return integral_score;
        }

        public void setIntegral_score(int integral_score) {
            this.integral_score = integral_score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.integral_score);
            dest.writeString(this.create_time);
            dest.writeString(this.content);
        }

        public IntegralBean() {
        }

        protected IntegralBean(Parcel in) {
            this.type = in.readInt();
            this.integral_score = in.readInt();
            this.create_time = in.readString();
            this.content = in.readString();
        }

        /**
         * IntegralDto's Parcel constructor passes this CREATOR to createTypedArrayList, so it must
         * stay public, static and named CREATOR for the outer list to unparcel.
         */
        public static final Creator<IntegralBean> CREATOR = new Creator<IntegralBean>() {
            @Override
            public IntegralBean createFromParcel(Parcel source) {
                return new IntegralBean(source);
            }

            @Override
            public IntegralBean[] newArray(int size) {
                return new IntegralBean[size];
            }
        };
    }
}
