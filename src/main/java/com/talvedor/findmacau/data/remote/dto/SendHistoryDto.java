/*
 * Holds a nested CardAppointmentBean, four int flags, an optional Integer is_reject, a reason
 * string and a creation-time string, and moves the whole tree through an Android Parcel. The outer
 * writeToParcel writes the nested bean first through writeParcelable, then the flat fields, and
 * the Parcel constructor reads them back in that same order. CardAppointmentBean is a static
 * nested Parcelable with its own ordered write and read of nineteen fields. Each of the two
 * classes must keep its own write and read sequences in step, independently of the other.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SendHistoryDto implements Parcelable {

    /**
     * May be null. writeParcelable records a null and readParcelable returns null for it, so
     * readers of this field must handle null.
     */
    private CardAppointmentBean card_appointment;
    private int is_real_name;
    private int is_passport_no;
    private int is_arrival;
    private int is_take_card_location;
    /**
     * Boxed so that an absent value stays null instead of collapsing to 0. It is parcelled with
     * writeValue and readValue, which keep that null.
     */
    private Integer is_reject;
    private String reason;
    private String gmt_create;

    public CardAppointmentBean getCard_appointment() {
        return card_appointment;
    }

    public void setCard_appointment(CardAppointmentBean card_appointment) {
        this.card_appointment = card_appointment;
    }

    public int getIs_real_name() {
        return is_real_name;
    }

    public void setIs_real_name(int is_real_name) {
        this.is_real_name = is_real_name;
    }

    public int getIs_passport_no() {
        return is_passport_no;
    }

    public void setIs_passport_no(int is_passport_no) {
        this.is_passport_no = is_passport_no;
    }

    public int getIs_arrival() {
        return is_arrival;
    }

    public void setIs_arrival(int is_arrival) {
        this.is_arrival = is_arrival;
    }

    public int getIs_take_card_location() {
        return is_take_card_location;
    }

    public void setIs_take_card_location(int is_take_card_location) {
        this.is_take_card_location = is_take_card_location;
    }

    public Integer getIs_reject() {
        return is_reject;
    }

    public void setIs_reject(Integer is_reject) {
        this.is_reject = is_reject;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
        // writeParcelable stores the nested bean's class name ahead of its fields. Reading it back
        // therefore needs a class loader that can find CardAppointmentBean.
        dest.writeParcelable(this.card_appointment, flags);
        dest.writeInt(this.is_real_name);
        dest.writeInt(this.is_passport_no);
        dest.writeInt(this.is_arrival);
        dest.writeInt(this.is_take_card_location);
        // writeValue tags the value with its type. A null is_reject returns as null, while a value
        // of 1 returns as Integer 1, which plain writeInt could not keep apart from a missing
        // value.
        dest.writeValue(this.is_reject);
        dest.writeString(this.reason);
        dest.writeString(this.gmt_create);
    }

    /**
     * Needed for building an empty instance to fill through setters, since the Parcel constructor
     * removes Java's default constructor.
     */
    public SendHistoryDto() {
    }

    /**
     * Mirrors writeToParcel step for step: the nested bean, four ints, the tagged Integer, then
     * reason and gmt_create.
     */
    protected SendHistoryDto(Parcel in) {
        // The class loader passed here resolves the class name that writeParcelable stored, and
        // then that class's CREATOR builds the bean.
        this.card_appointment = in.readParcelable(CardAppointmentBean.class.getClassLoader());
        this.is_real_name = in.readInt();
        this.is_passport_no = in.readInt();
        this.is_arrival = in.readInt();
        this.is_take_card_location = in.readInt();
        // readValue returns Object, and the cast matches what was written: an Integer, or null,
        // which the cast lets through.
        this.is_reject = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason = in.readString();
        this.gmt_create = in.readString();
    }

    /**
     * Looked up by Android by the field name CREATOR. For example, newArray(2) gives two null
     * slots to fill.
     */
    public static final Parcelable.Creator<SendHistoryDto> CREATOR = new Parcelable.Creator<SendHistoryDto>() {
        @Override
        public SendHistoryDto createFromParcel(Parcel source) {
            return new SendHistoryDto(source);
        }

        @Override
        public SendHistoryDto[] newArray(int size) {
            return new SendHistoryDto[size];
        }
    };

    /**
     * Being static, it holds no reference to an outer SendHistoryDto. It can be created and
     * parcelled on its own through its CREATOR, as well as inside the outer parcel.
     */
    public static class CardAppointmentBean implements Parcelable{

        private int card_appointment_id;
        private String arrival;
        private int stay_days;
        private int take_card_location;
        /**
         * Like each is_* field that follows, a plain int whose range this class does not check;
         * any int round-trips through the parcel unchanged.
         */
        private int is_shopping;
        private int is_entertainment;
        private int is_vacation;
        private int is_visit;
        private int is_work;
        private int is_transit;
        private int is_other;
        /**
         * Strings in this bean may be null; writeString and readString carry null through as null.
         */
        private String other_desc;
        private String phone_model;
        private String nick_name;
        private int gender;
        private String real_name;
        private String birthday;
        private String passport_no;
        private int status;

        public int getCard_appointment_id() {
            return card_appointment_id;
        }

        public void setCard_appointment_id(int card_appointment_id) {
            this.card_appointment_id = card_appointment_id;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

        public int getStay_days() {
            return stay_days;
        }

        public void setStay_days(int stay_days) {
            this.stay_days = stay_days;
        }

        public int getTake_card_location() {
            return take_card_location;
        }

        public void setTake_card_location(int take_card_location) {
            this.take_card_location = take_card_location;
        }

        public int getIs_shopping() {
            return is_shopping;
        }

        public void setIs_shopping(int is_shopping) {
            this.is_shopping = is_shopping;
        }

        public int getIs_entertainment() {
            return is_entertainment;
        }

        public void setIs_entertainment(int is_entertainment) {
            this.is_entertainment = is_entertainment;
        }

        public int getIs_vacation() {
            return is_vacation;
        }

        public void setIs_vacation(int is_vacation) {
            this.is_vacation = is_vacation;
        }

        public int getIs_visit() {
            return is_visit;
        }

        public void setIs_visit(int is_visit) {
            this.is_visit = is_visit;
        }

        public int getIs_work() {
            return is_work;
        }

        public void setIs_work(int is_work) {
            this.is_work = is_work;
        }

        public int getIs_transit() {
            return is_transit;
        }

        public void setIs_transit(int is_transit) {
            this.is_transit = is_transit;
        }

        public int getIs_other() {
            return is_other;
        }

        public void setIs_other(int is_other) {
            this.is_other = is_other;
        }

        public String getOther_desc() {
            return other_desc;
        }

        public void setOther_desc(String other_desc) {
            this.other_desc = other_desc;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPassport_no() {
            return passport_no;
        }

        public void setPassport_no(String passport_no) {
            this.passport_no = passport_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the nested bean's wire format and must match the protected constructor
            // field by field. Ints and strings are interleaved, so moving one write, for example
            // writing stay_days before arrival, makes every later read take the wrong data.
            dest.writeInt(this.card_appointment_id);
            dest.writeString(this.arrival);
            dest.writeInt(this.stay_days);
            dest.writeInt(this.take_card_location);
            dest.writeInt(this.is_shopping);
            dest.writeInt(this.is_entertainment);
            dest.writeInt(this.is_vacation);
            dest.writeInt(this.is_visit);
            dest.writeInt(this.is_work);
            dest.writeInt(this.is_transit);
            dest.writeInt(this.is_other);
            dest.writeString(this.other_desc);
            dest.writeString(this.phone_model);
            dest.writeString(this.nick_name);
            dest.writeInt(this.gender);
            dest.writeString(this.real_name);
            dest.writeString(this.birthday);
            dest.writeString(this.passport_no);
            dest.writeInt(this.status);
        }

        public CardAppointmentBean() {
        }

        /**
         * Reads the nineteen fields in writeToParcel's order. It is called through CREATOR, both
         * directly and when the outer class calls readParcelable.
         */
        protected CardAppointmentBean(Parcel in) {
            this.card_appointment_id = in.readInt();
            this.arrival = in.readString();
            this.stay_days = in.readInt();
            this.take_card_location = in.readInt();
            this.is_shopping = in.readInt();
            this.is_entertainment = in.readInt();
            this.is_vacation = in.readInt();
            this.is_visit = in.readInt();
            this.is_work = in.readInt();
            this.is_transit = in.readInt();
            this.is_other = in.readInt();
            this.other_desc = in.readString();
            this.phone_model = in.readString();
            this.nick_name = in.readString();
            this.gender = in.readInt();
            this.real_name = in.readString();
            this.birthday = in.readString();
            this.passport_no = in.readString();
            this.status = in.readInt();
        }

        /**
         * Once the stored class name is resolved, the outer readParcelable reaches this creator
         * through the static CREATOR field and builds the bean.
         */
        public static final Creator<CardAppointmentBean> CREATOR = new Creator<CardAppointmentBean>() {
            @Override
            public CardAppointmentBean createFromParcel(Parcel source) {
                return new CardAppointmentBean(source);
            }

            @Override
            public CardAppointmentBean[] newArray(int size) {
                return new CardAppointmentBean[size];
            }
        };
    }
}
