/*
 * Carries one search result across Android components as a Parcel; unlike the other result objects
 * here, it is not Serializable. The top level holds tab and banner lists plus one result block per
 * kind of result. Every block has the same shape: a title, a count, an is_more int and a typed
 * item list. writeToParcel writes the two lists and then each block through writeParcelable, and
 * the Parcel constructor reads them back in exactly that order. Any block may be null, and it
 * comes back as null.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Global search result: tabs, banners and one block per kind of result.
 */
public class DetailSearchDto implements Parcelable {

    /**
     * Parcelled with writeTypedList and rebuilt with TabBean.CREATOR, so the list comes back as a
     * new ArrayList, or as null if it was null.
     */
    private List<TabBean> tabs;
    /**
     * Relies on BannerDto exposing a CREATOR, which the constructor passes to
     * createTypedArrayList.
     */
    private List<BannerDto> banners;
    private TicketsBean tickets;
    private HotelsBean hotels;
    private StrategiesBean travel_guides;
    private NoveltysBean noveltys;
    private ShopsBean shops;
    /**
     * Uses the nested ActiveSearchDto, whose items are the same ActiveDto objects that activity
     * lists use.
     */
    private ActiveSearchDto activitys;

    public List<TabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public List<BannerDto> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerDto> banners) {
        this.banners = banners;
    }

    public TicketsBean getTickets() {
        return tickets;
    }

    public void setTickets(TicketsBean tickets) {
        this.tickets = tickets;
    }

    public HotelsBean getHotels() {
        return hotels;
    }

    public void setHotels(HotelsBean hotels) {
        this.hotels = hotels;
    }

    public StrategiesBean getTravel_guides() {
        return travel_guides;
    }

    public void setTravel_guides(StrategiesBean travel_guides) {
        this.travel_guides = travel_guides;
    }

    public NoveltysBean getNoveltys() {
        return noveltys;
    }

    public void setNoveltys(NoveltysBean noveltys) {
        this.noveltys = noveltys;
    }

    public ShopsBean getShops() {
        return shops;
    }

    public void setShops(ShopsBean shops) {
        this.shops = shops;
    }

    public ActiveSearchDto getActivitys() {
        return activitys;
    }

    public void setActivitys(ActiveSearchDto activitys) {
        this.activitys = activitys;
    }

    /**
     * One result tab; type 0 is "all".
     */
    public static class TabBean implements Parcelable {

        /**
         * type is a primitive, so a tab that was never given a type reads 0 and looks the same as
         * the type-0 tab.
         */
        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes type, then title; the Parcel constructor reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.title);
        }

        public TabBean() {
        }

        protected TabBean(Parcel in) {
            this.type = in.readInt();
            this.title = in.readString();
        }

        /**
         * The outer constructor uses this creator through createTypedArrayList to rebuild each
         * tab.
         */
        public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel source) {
                return new TabBean(source);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };
    }

    /**
     * Ticket results.
     */
    public static class TicketsBean implements Parcelable {

        /**
         * These are the four fields that every result block shares; count and is_more are
         * primitives, so unset values read 0.
         */
        private String title;
        /**
         * Independent of datas, so nothing here keeps it equal to datas.size(), and a block can
         * report more items than it carries.
         */
        private int count;
        private int is_more;
        private List<CommodityDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<CommodityDto> getDatas() {
            return datas;
        }

        public void setDatas(List<CommodityDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title, count, is_more and then the list. The two ints must keep this order
         * because swapping them would raise no error and would only mix up the values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public TicketsBean() {
        }

        /**
         * Items are rebuilt with CommodityDto.CREATOR, so this block can only be unparcelled while
         * CommodityDto stays Parcelable.
         */
        protected TicketsBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            this.datas = in.createTypedArrayList(CommodityDto.CREATOR);
        }

        /**
         * readParcelable finds this creator through the class loader that the outer constructor
         * passes in.
         */
        public static final Creator<TicketsBean> CREATOR = new Creator<TicketsBean>() {
            @Override
            public TicketsBean createFromParcel(Parcel source) {
                return new TicketsBean(source);
            }

            @Override
            public TicketsBean[] newArray(int size) {
                return new TicketsBean[size];
            }
        };
    }

    /**
     * Hotel results.
     */
    public static class HotelsBean implements Parcelable {

        /**
         * Has the same four-field layout as the ticket block, with HotelDto items.
         */
        private String title;
        private int count;
        private int is_more;
        private List<HotelDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<HotelDto> getDatas() {
            return datas;
        }

        public void setDatas(List<HotelDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same write order as every other block: title, count, is_more, then the items.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public HotelsBean() {
        }

        /**
         * writeTypedList stores no class names, so the list is rebuilt strictly with
         * HotelDto.CREATOR, and the element type must match what was written.
         */
        protected HotelsBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            this.datas = in.createTypedArrayList(HotelDto.CREATOR);
        }

        /**
         * readParcelable resolves this creator through HotelsBean's class loader.
         */
        public static final Creator<HotelsBean> CREATOR = new Creator<HotelsBean>() {
            @Override
            public HotelsBean createFromParcel(Parcel source) {
                return new HotelsBean(source);
            }

            @Override
            public HotelsBean[] newArray(int size) {
                return new HotelsBean[size];
            }
        };
    }

    /**
     * Travel guide results.
     */
    public static class StrategiesBean implements Parcelable {

        /**
         * Backs the travel_guides field and has the same layout as the other blocks, with
         * StrategyDto items.
         */
        private String title;
        private int count;
        private int is_more;
        private List<StrategyDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<StrategyDto> getDatas() {
            return datas;
        }

        public void setDatas(List<StrategyDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public StrategiesBean() {
        }

        /**
         * Reads in the same order as writeToParcel; StrategyDto.CREATOR rebuilds each guide, and a
         * null list stays null.
         */
        protected StrategiesBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            this.datas = in.createTypedArrayList(StrategyDto.CREATOR);
        }

        public static final Creator<StrategiesBean> CREATOR = new Creator<StrategiesBean>() {
            @Override
            public StrategiesBean createFromParcel(Parcel source) {
                return new StrategiesBean(source);
            }

            @Override
            public StrategiesBean[] newArray(int size) {
                return new StrategiesBean[size];
            }
        };
    }

    /**
     * Novelty results.
     */
    public static class NoveltysBean implements Parcelable {

        /**
         * Same layout, with NoveltyDto items.
         */
        private String title;
        private int count;
        private int is_more;
        private List<NoveltyDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<NoveltyDto> getDatas() {
            return datas;
        }

        public void setDatas(List<NoveltyDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public NoveltysBean() {
        }

        /**
         * Reads title, count, is_more and then the NoveltyDto list, in write order.
         */
        protected NoveltysBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            this.datas = in.createTypedArrayList(NoveltyDto.CREATOR);
        }

        public static final Creator<NoveltysBean> CREATOR = new Creator<NoveltysBean>() {
            @Override
            public NoveltysBean createFromParcel(Parcel source) {
                return new NoveltysBean(source);
            }

            @Override
            public NoveltysBean[] newArray(int size) {
                return new NoveltysBean[size];
            }
        };
    }

    /**
     * Local shop results.
     */
    public static class ShopsBean implements Parcelable {

        /**
         * Same layout, with ShopDto items.
         */
        private String title;
        private int count;
        private int is_more;
        private List<ShopDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<ShopDto> getDatas() {
            return datas;
        }

        public void setDatas(List<ShopDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the title first, then the two ints, then the ShopDto list, matching the
         * constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public ShopsBean() {
        }

        protected ShopsBean(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            this.datas = in.createTypedArrayList(ShopDto.CREATOR);
        }

        /**
         * Looked up by name when the shops block is read back.
         */
        public static final Creator<ShopsBean> CREATOR = new Creator<ShopsBean>() {
            @Override
            public ShopsBean createFromParcel(Parcel source) {
                return new ShopsBean(source);
            }

            @Override
            public ShopsBean[] newArray(int size) {
                return new ShopsBean[size];
            }
        };
    }

    /**
     * Activity results.
     */
    public static class ActiveSearchDto implements Parcelable {

        /**
         * Same layout as the other blocks, holding ActiveDto items so that search results share
         * the entry type used by activity lists.
         */
        private String title;
        private int count;
        private int is_more;
        private List<ActiveDto> datas;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<ActiveDto> getDatas() {
            return datas;
        }

        public void setDatas(List<ActiveDto> datas) {
            this.datas = datas;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeInt(this.is_more);
            dest.writeTypedList(this.datas);
        }

        public ActiveSearchDto() {
        }

        protected ActiveSearchDto(Parcel in) {
            this.title = in.readString();
            this.count = in.readInt();
            this.is_more = in.readInt();
            // Reuses ActiveDto.CREATOR, the same creator that ActiveListDto uses.
            this.datas = in.createTypedArrayList(ActiveDto.CREATOR);
        }

        public static final Creator<ActiveSearchDto> CREATOR = new Creator<ActiveSearchDto>() {
            @Override
            public ActiveSearchDto createFromParcel(Parcel source) {
                return new ActiveSearchDto(source);
            }

            @Override
            public ActiveSearchDto[] newArray(int size) {
                return new ActiveSearchDto[size];
            }
        };
    }

    /**
     * Returns 0 because no nested object holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both lists go first and the six blocks follow. For example, the tickets block is the third
     * item written, so the constructor reads it third using TicketsBean's loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tabs);
        dest.writeTypedList(this.banners);
        // writeParcelable records each block's class name before its data, and writes only a null
        // marker when the block is null.
        dest.writeParcelable(this.tickets, flags);
        dest.writeParcelable(this.hotels, flags);
        dest.writeParcelable(this.travel_guides, flags);
        dest.writeParcelable(this.noveltys, flags);
        dest.writeParcelable(this.shops, flags);
        dest.writeParcelable(this.activitys, flags);
    }

    public DetailSearchDto() {
    }

    /**
     * Must mirror writeToParcel exactly: two typed lists, then six readParcelable calls in the
     * same block order.
     */
    protected DetailSearchDto(Parcel in) {
        // Tabs are read before banners because they were written first.
        this.tabs = in.createTypedArrayList(TabBean.CREATOR);
        this.banners = in.createTypedArrayList(BannerDto.CREATOR);
        // Each readParcelable gets the class loader of the nested type so that the recorded class
        // name can be resolved; a null block comes back null.
        this.tickets = in.readParcelable(TicketsBean.class.getClassLoader());
        this.hotels = in.readParcelable(HotelsBean.class.getClassLoader());
        this.travel_guides = in.readParcelable(StrategiesBean.class.getClassLoader());
        this.noveltys = in.readParcelable(NoveltysBean.class.getClassLoader());
        this.shops = in.readParcelable(ShopsBean.class.getClassLoader());
        this.activitys = in.readParcelable(ActiveSearchDto.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when it reads a DetailSearchDto from a Parcel, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<DetailSearchDto> CREATOR = new Creator<DetailSearchDto>() {
        @Override
        public DetailSearchDto createFromParcel(Parcel source) {
            return new DetailSearchDto(source);
        }

        @Override
        public DetailSearchDto[] newArray(int size) {
            return new DetailSearchDto[size];
        }
    };
}
