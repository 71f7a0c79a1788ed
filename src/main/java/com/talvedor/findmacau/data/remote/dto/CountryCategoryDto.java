/*
 * Holds a keyed group of countries and carries it between Android components, either as a Parcel
 * or through Java serialization. A CountryCategoryDto holds one key string and a list of nested
 * CountryBean entries, and each entry holds six string fields. Parceling runs top-down:
 * writeToParcel writes the key, then hands the list to writeTypedList, which calls each
 * CountryBean's own writeToParcel. Reading runs the same chain back through CREATOR, the protected
 * Parcel constructor and CountryBean.CREATOR. Each reader must consume fields in exactly the order
 * its writer produced them.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CountryCategoryDto implements Parcelable, Serializable {

    /**
     * Fixed, so that adding or removing fields does not by itself make already serialized
     * instances fail the version check on deserialization.
     */
    private static final long serialVersionUID = 1L;
    private String key;
    private List<CountryBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CountryBean> getList() {
        return list;
    }

    public void setList(List<CountryBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so null and empty lists stay distinct across the parcel.
        dest.writeTypedList(this.list);
    }

    public CountryCategoryDto() {
    }

    /**
     * Reads in the same order writeToParcel writes, so the key must come first; reading the list
     * first would take the key's bytes as list data.
     */
    protected CountryCategoryDto(Parcel in) {
        this.key = in.readString();
        // CountryBean.CREATOR builds each element, calling the nested class's Parcel constructor
        // once per entry.
        this.list = in.createTypedArrayList(CountryBean.CREATOR);
    }

    public static final Parcelable.Creator<CountryCategoryDto> CREATOR = new Parcelable.Creator<CountryCategoryDto>() {
        @Override
        public CountryCategoryDto createFromParcel(Parcel source) {
            return new CountryCategoryDto(source);
        }

        @Override
        public CountryCategoryDto[] newArray(int size) {
            return new CountryCategoryDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class CountryBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;
        private String country_code;
        private String cname;
        private String tname;
        private String ename;
        private String pname;
        private String cities;

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCities() {
            return cities;
        }

        public void setCities(String cities) {
            this.cities = cities;
        }

        /**
         * The six strings are written, and read back in the Parcel constructor, in declaration
         * order. Because all six share the String type, moving one in this method without the
         * matching move in the constructor would raise no error but would silently shift values
         * into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.country_code);
            dest.writeString(this.cname);
            dest.writeString(this.tname);
            dest.writeString(this.ename);
            dest.writeString(this.pname);
            dest.writeString(this.cities);
        }

        public CountryBean() {
        }

        protected CountryBean(Parcel in) {
            this.country_code = in.readString();
            this.cname = in.readString();
            this.tname = in.readString();
            this.ename = in.readString();
            this.pname = in.readString();
            this.cities = in.readString();
        }

        public static final Parcelable.Creator<CountryBean> CREATOR = new Parcelable.Creator<CountryBean>() {
            @Override
            public CountryBean createFromParcel(Parcel source) {
                return new CountryBean(source);
            }

            @Override
            public CountryBean[] newArray(int size) {
                return new CountryBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
