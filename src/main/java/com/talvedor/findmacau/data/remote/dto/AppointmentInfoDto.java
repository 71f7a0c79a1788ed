/*
 * Holds a location id and a list of per-day entries, each with a day string, remaining and total
 * counts and a remark. Both classes travel as Parcels. The outer writeToParcel writes the id and
 * then the list, handing each entry to the nested class's writeToParcel. Reading rebuilds the
 * entries through the nested CREATOR via createTypedArrayList. Neither class is Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppointmentInfoDto implements Parcelable {

    private int take_card_location_id;
    /**
     * Null when the response omits it; writeTypedList records that as length -1, and the reader
     * restores null.
     */
    private List<AppointmentConfigsBean> appointment_configs;

    public int getTake_card_location_id() {
        return take_card_location_id;
    }

    public void setTake_card_location_id(int take_card_location_id) {
        this.take_card_location_id = take_card_location_id;
    }

    public List<AppointmentConfigsBean> getAppointment_configs() {
        return appointment_configs;
    }

    public void setAppointment_configs(List<AppointmentConfigsBean> appointment_configs) {
        this.appointment_configs = appointment_configs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each entry also carries its own take_card_location_id, parcelled separately from the outer
     * one, and nothing here keeps the two equal.
     */
    public static class AppointmentConfigsBean implements Parcelable {
        private int take_card_location_id;
        private String appointment_day;

        // 0 没限制
        private int remaining;
        /**
         * remaining and total are plain ints, so both read 0 when absent. A missing remaining
         * therefore looks the same as the 0 that the note above gives for no limit.
         */
        private int total;
        private String remark;

        public int getTake_card_location_id() {
            return take_card_location_id;
        }

        public void setTake_card_location_id(int take_card_location_id) {
            this.take_card_location_id = take_card_location_id;
        }

        public String getAppointment_day() {
            return appointment_day;
        }

        public void setAppointment_day(String appointment_day) {
            this.appointment_day = appointment_day;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the contract with the Parcel constructor below: int, string,
            // int, int, string. Swapping remaining and total would raise no error but would
            // exchange their values.
            dest.writeInt(this.take_card_location_id);
            dest.writeString(this.appointment_day);
            dest.writeInt(this.remaining);
            dest.writeInt(this.total);
            dest.writeString(this.remark);
        }

        public AppointmentConfigsBean() {
        }

        protected AppointmentConfigsBean(Parcel in) {
            this.take_card_location_id = in.readInt();
            this.appointment_day = in.readString();
            this.remaining = in.readInt();
            this.total = in.readInt();
            this.remark = in.readString();
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList to rebuild each entry.
         */
        public static final Creator<AppointmentConfigsBean> CREATOR = new Creator<AppointmentConfigsBean>() {
            @Override
            public AppointmentConfigsBean createFromParcel(Parcel source) {
                return new AppointmentConfigsBean(source);
            }

            @Override
            public AppointmentConfigsBean[] newArray(int size) {
                return new AppointmentConfigsBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id before the list, and the Parcel constructor reads them in that order.
        dest.writeInt(this.take_card_location_id);
        dest.writeTypedList(this.appointment_configs);
    }

    public AppointmentInfoDto() {
    }

    protected AppointmentInfoDto(Parcel in) {
        this.take_card_location_id = in.readInt();
        this.appointment_configs = in.createTypedArrayList(AppointmentConfigsBean.CREATOR);
    }

    public static final Creator<AppointmentInfoDto> CREATOR = new Creator<AppointmentInfoDto>() {
        @Override
        public AppointmentInfoDto createFromParcel(Parcel source) {
            return new AppointmentInfoDto(source);
        }

        @Override
        public AppointmentInfoDto[] newArray(int size) {
            return new AppointmentInfoDto[size];
        }
    };
}
