/*
 * Describes an entry with a code, four name strings and a nested list of CitiesBean, and makes
 * this two-level structure Parcelable and Serializable. CityDto writes its five strings, then
 * hands the list to writeTypedList, which calls each CitiesBean.writeToParcel. The Parcel
 * constructor reads in the same order and rebuilds the children through CitiesBean.CREATOR. The
 * nested class repeats the same five string fields, but its cities field is a single String, so a
 * child cannot hold further children.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CityDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String city_code;
    private String cname;
    private String tname;
    private String ename;
    private String pname;
    /**
     * Same name as CitiesBean.cities but typed as a list, so code that moves values between the
     * two levels cannot copy this field directly.
     */
    private List<CitiesBean> cities;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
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

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }


    /**
     * Must also be Serializable, because Java serialization of a CityDto walks into every element
     * of its cities list.
     */
    public static class CitiesBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String city_code;
        private String cname;
        private String tname;
        private String ename;
        private String pname;
        private String cities;

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All six values are strings, so a reordering on only one side would not fail. It
            // would silently swap values, for example putting cname into tname.
            dest.writeString(this.city_code);
            dest.writeString(this.cname);
            dest.writeString(this.tname);
            dest.writeString(this.ename);
            dest.writeString(this.pname);
            dest.writeString(this.cities);
        }

        public CitiesBean() {
        }

        protected CitiesBean(Parcel in) {
            this.city_code = in.readString();
            this.cname = in.readString();
            this.tname = in.readString();
            this.ename = in.readString();
            this.pname = in.readString();
            this.cities = in.readString();
        }

        public static final Parcelable.Creator<CitiesBean> CREATOR = new Parcelable.Creator<CitiesBean>() {
            @Override
            public CitiesBean createFromParcel(Parcel source) {
                return new CitiesBean(source);
            }

            @Override
            public CitiesBean[] newArray(int size) {
                return new CitiesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_code);
        dest.writeString(this.cname);
        dest.writeString(this.tname);
        dest.writeString(this.ename);
        dest.writeString(this.pname);
        // Written last, after the five strings, so the constructor must read it last too.
        dest.writeTypedList(this.cities);
    }

    public CityDto() {
    }

    protected CityDto(Parcel in) {
        this.city_code = in.readString();
        this.cname = in.readString();
        this.tname = in.readString();
        this.ename = in.readString();
        this.pname = in.readString();
        // Yields a new ArrayList, or null when the written list was null.
        this.cities = in.createTypedArrayList(CitiesBean.CREATOR);
    }

    /**
     * Used by the framework and by enclosing lists to rebuild CityDto instances from a Parcel.
     */
    public static final Parcelable.Creator<CityDto> CREATOR = new Parcelable.Creator<CityDto>() {
        @Override
        public CityDto createFromParcel(Parcel source) {
            return new CityDto(source);
        }

        @Override
        public CityDto[] newArray(int size) {
            return new CityDto[size];
        }
    };
}
