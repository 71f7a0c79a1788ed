/*
 * Carries one base currency with its display name and a list of rates against other currencies,
 * each held by the nested RateItemDto as plain strings. Both classes can pass in a Parcel or by
 * Java serialization. The outer writeToParcel writes its two strings and then the list as a typed
 * list. Its Parcel constructor rebuilds that list with RateItemDto.CREATOR, so the nested class's
 * field order decides how each element is read back. Rates and update times stay as text, so any
 * arithmetic or date handling is left to callers.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A currency and its rates against the other currencies.
 */
public class ExchangeRateDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String currency;
    private String name;
    /**
     * May be null or empty. The Parcel round trip keeps a null list null and an empty list empty.
     */
    private List<RateItemDto> list;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RateItemDto> getList() {
        return list;
    }

    public void setList(List<RateItemDto> list) {
        this.list = list;
    }

    /**
     * The rate of one other currency.
     */
    public static class RateItemDto implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String currency;
        private String name;
        /**
         * Stored as text with no parsing or validation here. A caller that needs a number must
         * parse it and handle blank or malformed values itself.
         */
        private String rate;
        private String updatetime;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings are written in the order the nested Parcel constructor reads them. Keep
            // the two in step when adding a field.
            dest.writeString(this.currency);
            dest.writeString(this.name);
            dest.writeString(this.rate);
            dest.writeString(this.updatetime);
        }

        public RateItemDto() {
        }

        protected RateItemDto(Parcel in) {
            this.currency = in.readString();
            this.name = in.readString();
            this.rate = in.readString();
            this.updatetime = in.readString();
        }

        public static final Creator<RateItemDto> CREATOR = new Creator<RateItemDto>() {
            @Override
            public RateItemDto createFromParcel(Parcel source) {
                return new RateItemDto(source);
            }

            @Override
            public RateItemDto[] newArray(int size) {
                return new RateItemDto[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency);
        dest.writeString(this.name);
        // Each element is flattened with RateItemDto.writeToParcel. Reading it back always gives
        // an ArrayList, whatever List type was set.
        dest.writeTypedList(this.list);
    }

    public ExchangeRateDto() {
    }

    protected ExchangeRateDto(Parcel in) {
        this.currency = in.readString();
        this.name = in.readString();
        this.list = in.createTypedArrayList(RateItemDto.CREATOR);
    }

    public static final Creator<ExchangeRateDto> CREATOR = new Creator<ExchangeRateDto>() {
        @Override
        public ExchangeRateDto createFromParcel(Parcel source) {
            return new ExchangeRateDto(source);
        }

        @Override
        public ExchangeRateDto[] newArray(int size) {
            return new ExchangeRateDto[size];
        }
    };
}
