/*
 * Carries one game entry, with its id, URLs, names, status texts and an optional coupon, and lets
 * it travel as an Android Parcelable or through Java serialization. The coupon is a nested
 * CouponsBean, which in turn holds a ShopBean. Each of the three classes has its own
 * writeToParcel, Parcel constructor and CREATOR, and each outer class writes its child with
 * writeParcelable, so the child parcels itself inside the parent's bytes. Reads must mirror writes
 * at every level, in the same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlayGameDto implements Parcelable, Serializable {
    /**
     * Fixed serialization id; the nested classes declare their own, each also fixed at 1L.
     */
    private static final long serialVersionUID = 1L;
    private int game_id;//游戏ID
    private String game_url;// game_url 游戏url
    private String game_type;// game_type 游戏类型
    private String game_entry;// game_entry
    private String icon_url;//  icon_url 游戏图标url
    private String cname;//  cname 游戏名，中文
    private String tname;//  tname 游戏名，繁体
    private String status;//  status 状态
    /**
     * Kept as a String, not a boolean; no parsing happens in this class.
     */
    private String can_play;//can_play 是否可玩
    private String reject_msg;
    /**
     * May be null; both Parcel and Java serialization carry the null through.
     */
    private CouponsBean coupons;

    /**
     * Static nested, so it can be created and unparcelled without a PlayGameDto instance, and its
     * CREATOR is reached as PlayGameDto.CouponsBean.CREATOR.
     */
    public static class CouponsBean implements Parcelable, Serializable {
        /**
         * Java serialization of a PlayGameDto with a coupon reaches this object and its shop, so
         * both nested classes need Serializable.
         */
        private static final long serialVersionUID = 1L;
        private String coupon_id;
        private String coupon_type;
        private String is_topup;
        private String title;
        private String spec_instructions;
        private String instructions;
        private String remark;
        private String photo_url;
        private String photo_detail_url;
        private String order_url;
        /**
         * Nested one level deeper, and parcelled by writeParcelable in this class's writeToParcel.
         */
        private ShopBean shop;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getIs_topup() {
            return is_topup;
        }

        public void setIs_topup(String is_topup) {
            this.is_topup = is_topup;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpec_instructions() {
            return spec_instructions;
        }

        public void setSpec_instructions(String spec_instructions) {
            this.spec_instructions = spec_instructions;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getPhoto_detail_url() {
            return photo_detail_url;
        }

        public void setPhoto_detail_url(String photo_detail_url) {
            this.photo_detail_url = photo_detail_url;
        }

        public String getOrder_url() {
            return order_url;
        }

        public void setOrder_url(String order_url) {
            this.order_url = order_url;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten strings and then the shop, in this order; the CouponsBean(Parcel) constructor
            // reads them back in the same order, and each null string stays null.
            dest.writeString(this.coupon_id);
            dest.writeString(this.coupon_type);
            dest.writeString(this.is_topup);
            dest.writeString(this.title);
            dest.writeString(this.spec_instructions);
            dest.writeString(this.instructions);
            dest.writeString(this.remark);
            dest.writeString(this.photo_url);
            dest.writeString(this.photo_detail_url);
            dest.writeString(this.order_url);
            // Writes ShopBean's class name before its fields, or a null marker when shop is null,
            // so the reader can tell whether a shop follows.
            dest.writeParcelable(this.shop, flags);
        }

        /**
         * Leaves all fields null.
         */
        public CouponsBean() {
        }

        /**
         * Must consume exactly what writeToParcel wrote for one coupon, ending with the shop, so
         * that anything parcelled after this coupon is read from the right position.
         */
        protected CouponsBean(Parcel in) {
            this.coupon_id = in.readString();
            this.coupon_type = in.readString();
            this.is_topup = in.readString();
            this.title = in.readString();
            this.spec_instructions = in.readString();
            this.instructions = in.readString();
            this.remark = in.readString();
            this.photo_url = in.readString();
            this.photo_detail_url = in.readString();
            this.order_url = in.readString();
            // The class loader resolves the ShopBean class name written by writeParcelable; null
            // comes back when no shop was written.
            this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        }

        /**
         * Parcel looks this up when readParcelable meets the CouponsBean class name, so it must
         * stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<CouponsBean> CREATOR = new Parcelable.Creator<CouponsBean>() {
            @Override
            public CouponsBean createFromParcel(Parcel source) {
                return new CouponsBean(source);
            }

            @Override
            public CouponsBean[] newArray(int size) {
                return new CouponsBean[size];
            }
        };

        /**
         * Innermost level: six strings and no nested objects, so its parcel format is just those
         * strings in field order.
         */
        public static class ShopBean implements Parcelable, Serializable {
            private static final long serialVersionUID = 1L;

            private String shop_id;
            private String shop_name;
            private String icon_url;
            private String url;
            private String address;
            private String tel;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.shop_id);
                dest.writeString(this.shop_name);
                dest.writeString(this.icon_url);
                dest.writeString(this.url);
                dest.writeString(this.address);
                dest.writeString(this.tel);
            }

            public ShopBean() {
            }

            /**
             * Reads the six strings back in write order.
             */
            protected ShopBean(Parcel in) {
                this.shop_id = in.readString();
                this.shop_name = in.readString();
                this.icon_url = in.readString();
                this.url = in.readString();
                this.address = in.readString();
                this.tel = in.readString();
            }

            /**
             * Reached by CouponsBean's readParcelable through the class name written for shop.
             */
            public static final Parcelable.Creator<ShopBean> CREATOR = new Parcelable.Creator<ShopBean>() {
                @Override
                public ShopBean createFromParcel(Parcel source) {
                    return new ShopBean(source);
                }

                @Override
                public ShopBean[] newArray(int size) {
                    return new ShopBean[size];
                }
            };
        }
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_entry() {
        return game_entry;
    }

    public void setGame_entry(String game_entry) {
        this.game_entry = game_entry;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCan_play() {
        return can_play;
    }

    public void setCan_play(String can_play) {
        this.can_play = can_play;
    }

    public String getReject_msg() {
        return reject_msg;
    }

    public void setReject_msg(String reject_msg) {
        this.reject_msg = reject_msg;
    }

    public CouponsBean getCoupons() {
        return coupons;
    }

    public void setCoupons(CouponsBean coupons) {
        this.coupons = coupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // game_id goes first as an int; the remaining nine strings follow, then the coupon, and
        // the PlayGameDto(Parcel) constructor mirrors this order.
        dest.writeInt(this.game_id);
        dest.writeString(this.game_url);
        dest.writeString(this.game_type);
        dest.writeString(this.game_entry);
        dest.writeString(this.icon_url);
        dest.writeString(this.cname);
        dest.writeString(this.tname);
        dest.writeString(this.status);
        dest.writeString(this.can_play);
        dest.writeString(this.reject_msg);
        // A null coupons field is written as a null marker; otherwise CouponsBean parcels itself,
        // and its ShopBean, inline.
        dest.writeParcelable(this.coupons, flags);
    }

    /**
     * game_id starts at 0 and every reference field at null.
     */
    public PlayGameDto() {
    }

    /**
     * Consumes the layout written above; the coupon read depends on CouponsBean and ShopBean each
     * keeping their own read and write orders in step.
     */
    protected PlayGameDto(Parcel in) {
        this.game_id = in.readInt();
        this.game_url = in.readString();
        this.game_type = in.readString();
        this.game_entry = in.readString();
        this.icon_url = in.readString();
        this.cname = in.readString();
        this.tname = in.readString();
        this.status = in.readString();
        this.can_play = in.readString();
        this.reject_msg = in.readString();
        // The class loader of CouponsBean lets Parcel find the nested class by the name written
        // for it.
        this.coupons = in.readParcelable(CouponsBean.class.getClassLoader());
    }

    /**
     * Public static CREATOR is how Parcel rebuilds this type; it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<PlayGameDto> CREATOR = new Parcelable.Creator<PlayGameDto>() {
        @Override
        public PlayGameDto createFromParcel(Parcel source) {
            return new PlayGameDto(source);
        }

        @Override
        public PlayGameDto[] newArray(int size) {
            // Sized for Parcel's array reads; the slots start null.
            return new PlayGameDto[size];
        }
    };
}
