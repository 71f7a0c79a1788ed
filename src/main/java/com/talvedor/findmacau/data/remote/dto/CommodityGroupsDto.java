/*
 * Carries a group of commodity options, each group holding a title, a next-level flag and a list
 * of option records, and lets the whole tree pass through an Android Parcel or through Java
 * serialization. The outer writeToParcel writes the group's own fields and then hands the option
 * list to writeTypedList, which calls each nested CommodityOptionsBean's writeToParcel in turn.
 * The protected Parcel constructors, reached through the two CREATOR fields, read the same values
 * back in the same order. Setters and the no-argument constructors let other code fill the objects
 * field by field.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommodityGroupsDto implements Parcelable, Serializable {
    /**
     * A fixed version number keeps the Java-serialized form readable after compatible changes such
     * as an added field; changing it makes streams written before the change fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String select_title;
    private int is_next_level;
    /**
     * May be null: writeTypedList records null as a length of -1 and createTypedArrayList turns
     * that back into null, so null comes back as null and an empty list comes back empty.
     */
    private List<CommodityOptionsBean> commodity_options;

    public String getSelect_title() {
        return select_title;
    }

    public void setSelect_title(String select_title) {
        this.select_title = select_title;
    }

    public int getIs_next_level() {
        return is_next_level;
    }

    public void setIs_next_level(int is_next_level) {
        this.is_next_level = is_next_level;
    }

    public List<CommodityOptionsBean> getCommodity_options() {
        return commodity_options;
    }

    public void setCommodity_options(List<CommodityOptionsBean> commodity_options) {
        this.commodity_options = commodity_options;
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Field order here is the wire format: the Parcel constructor must read a String, an int and
     * then the typed list in exactly this order, or every later value is read from the wrong
     * bytes.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.select_title);
        out.writeInt(this.is_next_level);
        out.writeTypedList(this.commodity_options);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<CommodityGroupsDto> CREATOR = new Parcelable.Creator<CommodityGroupsDto>() {
        public CommodityGroupsDto createFromParcel(Parcel in)  {
            return new CommodityGroupsDto(in);
        }

        public CommodityGroupsDto[] newArray(int size) {
            return new CommodityGroupsDto[size];
        }
    };

    public CommodityGroupsDto() {
    }

    /**
     * Reads the layout that writeToParcel wrote; the list is rebuilt through the nested class's
     * CREATOR, so each element must have been written by that class's writeToParcel.
     */
    protected CommodityGroupsDto(Parcel in) {
        this.select_title = in.readString();
        this.is_next_level = in.readInt();
        this.commodity_options = in.createTypedArrayList(CommodityOptionsBean.CREATOR);
    }

    /**
     * One selectable option within a group, with price, sold-out and reservation fields, parcelled
     * as thirteen flat values.
     */
    public static class CommodityOptionsBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        private int necessary_option;

        private int commodity_option_id;
        private String name;
        private String description;
        private String code;
        private int level;
        private double present_price;
        private double market_price;
        private int iscan_select;
        /**
         * These defaults of 1, 99 and 1 apply only to objects made by the no-argument constructor;
         * the Parcel constructor overwrites all three with whatever was written, so a parcelled
         * object that held 0 comes back with 0, not 1.
         */
        private int reserve_min_user=1;
        private int reserve_max_user=99;
        private int reserve_min_multiple=1;

        private int is_sold_out;

        public CommodityOptionsBean() {
        }

        public int getNecessary_option() {
            return necessary_option;
        }

        public void setNecessary_option(int necessary_option) {
            this.necessary_option = necessary_option;
        }

        public int getCommodity_option_id() {
            return commodity_option_id;
        }

        public void setCommodity_option_id(int commodity_option_id) {
            this.commodity_option_id = commodity_option_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public int getIscan_select() {
            return iscan_select;
        }

        public void setIscan_select(int iscan_select) {
            this.iscan_select = iscan_select;
        }

        public int getReserve_min_user() {
            return reserve_min_user;
        }

        public void setReserve_min_user(int reserve_min_user) {
            this.reserve_min_user = reserve_min_user;
        }

        public int getReserve_max_user() {
            return reserve_max_user;
        }

        public void setReserve_max_user(int reserve_max_user) {
            this.reserve_max_user = reserve_max_user;
        }

        public int getReserve_min_multiple() {
            return reserve_min_multiple;
        }

        public void setReserve_min_multiple(int reserve_min_multiple) {
            this.reserve_min_multiple = reserve_min_multiple;
        }

        public int getIs_sold_out() {
            return is_sold_out;
        }

        public void setIs_sold_out(int is_sold_out) {
            this.is_sold_out = is_sold_out;
        }

        public int describeContents() {
            return 0;
        }


        /**
         * Writes the thirteen fields as ints, Strings and doubles in declaration order; a new
         * field must be written here and read at the same position in the Parcel constructor, or
         * every value after it shifts.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.necessary_option);
            out.writeInt(this.commodity_option_id);
            out.writeString(this.name);
            out.writeString(this.description);
            out.writeString(this.code);
            out.writeInt(this.level);
            out.writeDouble(this.present_price);
            out.writeDouble(this.market_price);
            out.writeInt(this.iscan_select);
            out.writeInt(this.reserve_min_user);
            out.writeInt(this.reserve_max_user);
            out.writeInt(this.reserve_min_multiple);

            out.writeInt(this.is_sold_out);
        }

        public static final Parcelable.Creator<CommodityOptionsBean> CREATOR = new Parcelable.Creator<CommodityOptionsBean>()  {
            public CommodityOptionsBean createFromParcel(Parcel in)  {
                return new CommodityOptionsBean(in);
            }

            public CommodityOptionsBean[] newArray(int size) {
                return new CommodityOptionsBean[size];
            }
        };

        /**
         * Mirrors writeToParcel with one read per field; prices come back as the exact doubles
         * written, so 128.5 in gives 128.5 out, because writeDouble keeps the full 64-bit value.
         */
        protected CommodityOptionsBean(Parcel in) {
            this.necessary_option = in.readInt();
            this.commodity_option_id = in.readInt();
            this.name = in.readString();
            this.description = in.readString();
            this.code = in.readString();
            this.level = in.readInt();
            this.present_price = in.readDouble();
            this.market_price = in.readDouble();
            this.iscan_select = in.readInt();
            this.reserve_min_user = in.readInt();
            this.reserve_max_user = in.readInt();
            this.reserve_min_multiple = in.readInt();

            this.is_sold_out =in.readInt();
        }
    }
}
