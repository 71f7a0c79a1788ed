/*
 * Carries only the code and the present and market prices of commodity options, a smaller option
 * record than the one in CommodityGroupsDto, and parcels them as a single typed list. The outer
 * class writes nothing but that list, and its Parcel constructor rebuilds it through the nested
 * CommodityOptionsBean.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommodityPriceDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null or empty both come back as they were written, through the -1 length that writeTypedList
     * records for null.
     */
    private List<CommodityOptionsBean> commodity_options;

    public List<CommodityOptionsBean> getCommodity_options() {
        return commodity_options;
    }

    public void setCommodity_options(List<CommodityOptionsBean> commodity_options) {
        this.commodity_options = commodity_options;
    }

    public static final Creator<CommodityPriceDto> CREATOR = new Creator<CommodityPriceDto>() {
        @Override
        public CommodityPriceDto createFromParcel(Parcel in) {
            return new CommodityPriceDto(in);
        }

        @Override
        public CommodityPriceDto[] newArray(int size) {
            return new CommodityPriceDto[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.commodity_options);
    }


    public CommodityPriceDto() {
    }

    protected CommodityPriceDto(Parcel in) {
        // The unqualified CommodityOptionsBean here is this class's own nested type, not the type
        // of the same name in CommodityGroupsDto, so the two parcel layouts are not
        // interchangeable.
        this.commodity_options = in.createTypedArrayList(CommodityOptionsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as one String followed by two doubles; writeToParcel and the Parcel constructor
     * must keep that order.
     */
    public static class CommodityOptionsBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;
        private String code;
        private double present_price;
        private double market_price;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getPresent_price() {
            return present_price;
        }

        public void setPresent_price(double present_price) {
            this.present_price = present_price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeDouble(this.present_price);
            dest.writeDouble(this.market_price);
        }


        public CommodityOptionsBean() {
        }

        /**
         * A null code comes back as null, since readString returns null for a String that was
         * written as null.
         */
        protected CommodityOptionsBean(Parcel in) {
            this.code = in.readString();
            this.present_price = in.readDouble();
            this.market_price = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class's createTypedArrayList uses this to rebuild each element.
         */
        public static final Creator<CommodityOptionsBean> CREATOR = new Creator<CommodityOptionsBean>() {
            @Override
            public CommodityOptionsBean createFromParcel(Parcel source) {
                return new CommodityOptionsBean(source);
            }

            @Override
            public CommodityOptionsBean[] newArray(int size) {
                return new CommodityOptionsBean[size];
            }
        };
    }
}
