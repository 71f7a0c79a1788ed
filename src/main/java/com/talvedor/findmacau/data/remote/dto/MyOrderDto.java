/*
 * Holds an order list: a count plus a list of orders. Each order carries integer ids and codes,
 * trade and payment details, attachment strings, and a nested snapshot of four strings. Every
 * class can be written to an Android Parcel and rebuilt from it, and each class keeps the same
 * field order in its writeToParcel and in its protected Parcel constructor. Writing flows
 * downward, with MyOrderDto writing its list through OrderBean and OrderBean writing its snapshot
 * through SnapshootBean. Each nested type also implements Serializable, so the tree can go through
 * Java serialization too.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyOrderDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so an absent count stays null instead of becoming 0; that is why it travels through
     * the Parcel with writeValue and readValue.
     */
    private Integer count;
    /**
     * May be null; after a Parcel round trip null and an empty list remain distinct.
     */
    private List<OrderBean> list;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These two writes define the layout the constructor reads: first the count with its type
        // tag, then the list size (-1 for null) and each OrderBean record in turn.
        dest.writeValue(this.count);
        dest.writeTypedList(this.list);
    }

    /**
     * Leaves count and list null until the setters run.
     */
    public MyOrderDto() {
    }

    protected MyOrderDto(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each element through OrderBean.CREATOR; a written size of 3 causes three
        // OrderBean(Parcel) calls in sequence.
        this.list = in.createTypedArrayList(OrderBean.CREATOR);
    }

    /**
     * Android reads this static field by name to recreate MyOrderDto from a Parcel; newArray gives
     * correctly typed arrays.
     */
    public static final Creator<MyOrderDto> CREATOR = new Creator<MyOrderDto>() {
        @Override
        public MyOrderDto createFromParcel(Parcel source) {
            return new MyOrderDto(source);
        }

        @Override
        public MyOrderDto[] newArray(int size) {
            return new MyOrderDto[size];
        }
    };

    /**
     * One order record. The ids, buy_type, is_reviewed and status are primitive ints that default
     * to 0 and cannot be null, while the strings, the two Double amounts and the snapshot are
     * references that may be null.
     */
    public static class OrderBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int hotel_id;

        private int commodity_id;

        private int trade_id;

        private int buy_type;
        private int is_reviewed;
        private String trade_number;
        private String trade_date;
        private String payment_currency;
        /**
         * Boxed Double rather than double, so an order with no amount keeps null instead of 0.0;
         * payment_annual below follows the same rule.
         */
        private Double payment_total;
        private Double payment_annual;
        private String attachment_url;
        private String attachment_type;
        private int status;
        private SnapshootBean snapshoot;

        public int getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(int hotel_id) {
            this.hotel_id = hotel_id;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public int getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getIs_reviewed() {
            return is_reviewed;
        }

        public void setIs_reviewed(int is_reviewed) {
            this.is_reviewed = is_reviewed;
        }

        public String getTrade_number() {
            return trade_number;
        }

        public void setTrade_number(String trade_number) {
            this.trade_number = trade_number;
        }

        public String getTrade_date() {
            return trade_date;
        }

        public void setTrade_date(String trade_date) {
            this.trade_date = trade_date;
        }

        public String getPayment_currency() {
            return payment_currency;
        }

        public void setPayment_currency(String payment_currency) {
            this.payment_currency = payment_currency;
        }

        public Double getPayment_total() {
            return payment_total;
        }

        public void setPayment_total(Double payment_total) {
            this.payment_total = payment_total;
        }

        public Double getPayment_annual() {
            return payment_annual;
        }

        public void setPayment_annual(Double payment_annual) {
            this.payment_annual = payment_annual;
        }

        public String getAttachment_url() {
            return attachment_url;
        }

        public void setAttachment_url(String attachment_url) {
            this.attachment_url = attachment_url;
        }

        public String getAttachment_type() {
            return attachment_type;
        }

        public void setAttachment_type(String attachment_type) {
            this.attachment_type = attachment_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public SnapshootBean getSnapshoot() {
            return snapshoot;
        }

        public void setSnapshoot(SnapshootBean snapshoot) {
            this.snapshoot = snapshoot;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five ints are written raw in declaration order; moving any one of them here
            // without the same move in the constructor shifts every later read.
            dest.writeInt(this.hotel_id);
            dest.writeInt(this.commodity_id);
            dest.writeInt(this.trade_id);
            dest.writeInt(this.buy_type);
            dest.writeInt(this.is_reviewed);
            dest.writeString(this.trade_number);
            dest.writeString(this.trade_date);
            dest.writeString(this.payment_currency);
            // payment_total and payment_annual are boxed Doubles written with writeValue. The
            // constructor reads them back with readValue to keep the stream aligned.
            dest.writeValue(this.payment_total);
            dest.writeValue(this.payment_annual);
            dest.writeString(this.attachment_url);
            dest.writeString(this.attachment_type);
            dest.writeInt(this.status);
            // Written last, as the snapshot's class name followed by its fields, or as a null
            // marker when snapshoot is null.
            dest.writeParcelable(this.snapshoot, flags);
        }

        public OrderBean() {
        }

        /**
         * Mirrors writeToParcel step for step: five readInt calls, three readString calls, two
         * readValue calls, two readString calls, one readInt and finally readParcelable. For
         * example, trade_id is the third int read.
         */
        protected OrderBean(Parcel in) {
            this.hotel_id = in.readInt();
            this.commodity_id = in.readInt();
            this.trade_id = in.readInt();
            this.buy_type = in.readInt();
            this.is_reviewed = in.readInt();
            this.trade_number = in.readString();
            this.trade_date = in.readString();
            this.payment_currency = in.readString();
            // readValue returns null when a null tag was written, and the Double cast passes null
            // through; a non-null amount comes back with its value unchanged.
            this.payment_total = (Double) in.readValue(Double.class.getClassLoader());
            this.payment_annual = (Double) in.readValue(Double.class.getClassLoader());
            this.attachment_url = in.readString();
            this.attachment_type = in.readString();
            this.status = in.readInt();
            // Passes the SnapshootBean class loader so the class name written by writeParcelable
            // resolves; a null marker gives a null snapshoot.
            this.snapshoot = in.readParcelable(SnapshootBean.class.getClassLoader());
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel source) {
                return new OrderBean(source);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };

        /**
         * Four strings, each written with writeString, so any of them may be null and still
         * survive a round trip.
         */
        public static class SnapshootBean implements Parcelable, Serializable {

            private static final long serialVersionUID = 1L;

            private String title;
            private String photo_url;
            private String date;
            private String options_desc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public void setPhoto_url(String photo_url) {
                this.photo_url = photo_url;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getOptions_desc() {
                return options_desc;
            }

            public void setOptions_desc(String options_desc) {
                this.options_desc = options_desc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.photo_url);
                dest.writeString(this.date);
                dest.writeString(this.options_desc);
            }

            public SnapshootBean() {
            }

            /**
             * Reads title, photo_url, date and options_desc in the written order; because all four
             * are strings, swapping two reads would exchange their values without any error.
             */
            protected SnapshootBean(Parcel in) {
                this.title = in.readString();
                this.photo_url = in.readString();
                this.date = in.readString();
                this.options_desc = in.readString();
            }

            public static final Creator<SnapshootBean> CREATOR = new Creator<SnapshootBean>() {
                @Override
                public SnapshootBean createFromParcel(Parcel source) {
                    return new SnapshootBean(source);
                }

                @Override
                public SnapshootBean[] newArray(int size) {
                    return new SnapshootBean[size];
                }
            };
        }
    }
}
