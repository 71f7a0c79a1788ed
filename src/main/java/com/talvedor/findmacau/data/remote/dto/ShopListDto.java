/*
 * Holds a count, two RecommendDto lists, a DatasDto list, a ShopDto list and three filter lists
 * built from small nested beans. Gson fills the ShopDto list from whichever of several JSON keys
 * is present. Only count and the four lists of Parcelable elements are parcelled, written and read
 * in the order count, shop_recommends, shop_menu_recommends, shops, datas. The nested filter beans
 * are plain holders with no Parcelable support.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopListDto implements Parcelable {
    /**
     * Set or parsed on its own and never computed from the lists, so it need not equal
     * shops.size().
     */
    private int count;
    private List<RecommendDto> shop_recommends;
    private List<RecommendDto> shop_menu_recommends;

    public List<RecommendDto> getShop_menu_recommends() {
        return shop_menu_recommends;
    }

    public void setShop_menu_recommends(List<RecommendDto> shop_menu_recommends) {
        this.shop_menu_recommends = shop_menu_recommends;
    }

    public List<DatasDto> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }

    /**
     * Declared among the methods but parcelled last, after shops. Field position has no effect on
     * parcel order, which writeToParcel alone fixes.
     */
    private List<DatasDto> datas;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RecommendDto> getShop_recommends() {
        return shop_recommends;
    }

    public void setShop_recommends(List<RecommendDto> shop_recommends) {
        this.shop_recommends = shop_recommends;
    }

    public List<ShopDto> getShops() {
        return shops;
    }

    public void setShops(List<ShopDto> shops) {
        this.shops = shops;
    }

    /**
     * Gson fills this field from the key "shops", or from "nearby_list" or "list" when the payload
     * uses one of those names. When Gson writes JSON it uses "shops".
     */
    @SerializedName(value = "shops",alternate = {"nearby_list","list"})
    private List<ShopDto> shops;

    /**
     * Filter choices sent with the list. They are not written to or read from the parcel, so after
     * unparcelling they are null.
     */
    private List<ShopSubCategoriesBean> shopSubCategories;
    private List<RegionsBean> regions;
    private List<DistancesBean> distances;

    public List<ShopSubCategoriesBean> getShopSubCategories() {
        return shopSubCategories;
    }

    public void setShopSubCategories(List<ShopSubCategoriesBean> shopSubCategories) {
        this.shopSubCategories = shopSubCategories;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public List<DistancesBean> getDistances() {
        return distances;
    }

    public void setDistances(List<DistancesBean> distances) {
        this.distances = distances;
    }

    /**
     * A shop sub-category to filter by.
     */
    public static class ShopSubCategoriesBean {
        private int shop_sub_category_id;
        private String shop_sub_category_name;

        public int getShop_sub_category_id() {
            return shop_sub_category_id;
        }

        public void setShop_sub_category_id(int shop_sub_category_id) {
            this.shop_sub_category_id = shop_sub_category_id;
        }

        public String getShop_sub_category_name() {
            return shop_sub_category_name;
        }

        public void setShop_sub_category_name(String shop_sub_category_name) {
            this.shop_sub_category_name = shop_sub_category_name;
        }
    }

    /**
     * A region to filter by.
     */
    public static class RegionsBean {
        private int region_id;
        private String region_name;

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }

    /**
     * A distance to filter by.
     */
    public static class DistancesBean {
        private int distance_id;
        private int distance;

        public int getDistance_id() {
            return distance_id;
        }

        public void setDistance_id(int distance_id) {
            this.distance_id = distance_id;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list element writes itself through its own writeToParcel. A null list is stored as
        // length -1 and returns as null rather than empty, so readers of these lists must allow
        // null.
        dest.writeInt(this.count);
        dest.writeTypedList(this.shop_recommends);
        dest.writeTypedList(this.shop_menu_recommends);
        dest.writeTypedList(this.shops);
        dest.writeTypedList(this.datas);
    }

    public ShopListDto() {
    }

    /**
     * Each list is rebuilt through its element type's CREATOR, so RecommendDto, ShopDto and
     * DatasDto must each be Parcelable with a static creator.
     */
    protected ShopListDto(Parcel in) {
        this.count = in.readInt();
        this.shop_recommends = in.createTypedArrayList(RecommendDto.CREATOR);
        this.shop_menu_recommends = in.createTypedArrayList(RecommendDto.CREATOR);
        this.shops = in.createTypedArrayList(ShopDto.CREATOR);
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
    }

    /**
     * Android reaches this creator by the field name CREATOR. For example, newArray(2) returns two
     * null slots.
     */
    public static final Parcelable.Creator<ShopListDto> CREATOR = new Parcelable.Creator<ShopListDto>() {
        @Override
        public ShopListDto createFromParcel(Parcel source) {
            return new ShopListDto(source);
        }

        @Override
        public ShopListDto[] newArray(int size) {
            return new ShopListDto[size];
        }
    };
}
