/*
 * Holds app-wide configuration lists (distances, shop categories with their subcategories, regions
 * and sort types) plus two string settings. Fields take their JSON keys from their names unless
 * @SerializedName says otherwise. Every nested bean implements Parcelable and Serializable the
 * same way. The outer writeToParcel hands each list to writeTypedList, so every element is
 * flattened by its own writeToParcel and rebuilt by its own CREATOR. Only the four lists go into
 * the Parcel, so app_invite_friends and app_gray are null in an instance made by CREATOR, though
 * Java serialization keeps them.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class PublicConfigureDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String app_invite_friends;
    private String app_gray;
    /**
     * Any of these lists is null when never set. writeTypedList writes a length of -1 for null and
     * createTypedArrayList then returns null, so null survives a parcel round trip rather than
     * becoming an empty list.
     */
    private List<DistanceBean> distances;
    private List<CategoriesBean> shop_categories;
    private List<RegionsBean> regions;
    private List<SortTypesBean> sort_types;


    public String getApp_invite_friends() {
        return app_invite_friends;
    }

    public void setApp_invite_friends(String app_invite_friends) {
        this.app_invite_friends = app_invite_friends;
    }

    public String getApp_gray() {
        return app_gray;
    }

    public void setApp_gray(String app_gray) {
        this.app_gray = app_gray;
    }

    public List<DistanceBean> getDistances() {
        return distances;
    }

    public void setDistances(List<DistanceBean> distances) {
        this.distances = distances;
    }

    public List<CategoriesBean> getShop_categories() {
        return shop_categories;
    }

    public void setShop_categories(List<CategoriesBean> shop_categories) {
        this.shop_categories = shop_categories;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public List<SortTypesBean> getSort_types() {
        return sort_types;
    }

    public void setSort_types(List<SortTypesBean> sort_types) {
        this.sort_types = sort_types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list is written as its length followed by each element's own fields, with no
        // class name. The reader therefore has to supply the matching CREATOR in the matching
        // position.
        dest.writeTypedList(this.distances);
        dest.writeTypedList(this.shop_categories);
        dest.writeTypedList(this.regions);
        dest.writeTypedList(this.sort_types);
    }

    public PublicConfigureDto() {
    }

    /**
     * Must read the lists in exactly the order writeToParcel wrote them. Swapping two calls would
     * decode one bean type's bytes with another type's CREATOR.
     */
    protected PublicConfigureDto(Parcel in) {
        this.distances = in.createTypedArrayList(DistanceBean.CREATOR);
        this.shop_categories = in.createTypedArrayList(CategoriesBean.CREATOR);
        this.regions = in.createTypedArrayList(RegionsBean.CREATOR);
        this.sort_types = in.createTypedArrayList(SortTypesBean.CREATOR);
    }

    /**
     * Rebuilds the outer object from a Parcel; newArray lets the framework allocate typed arrays
     * of it.
     */
    public static final Creator<PublicConfigureDto> CREATOR = new Creator<PublicConfigureDto>() {
        @Override
        public PublicConfigureDto createFromParcel(Parcel source) {
            return new PublicConfigureDto(source);
        }

        @Override
        public PublicConfigureDto[] newArray(int size) {
            return new PublicConfigureDto[size];
        }
    };

    /**
     * One entry of the distances list: a numeric id and a name.
     */
    public static class DistanceBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int distance_id;
        private String name;

        public int getDistance_id() {
            return distance_id;
        }

        public void setDistance_id(int distance_id) {
            this.distance_id = distance_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first, then the string; the Parcel constructor mirrors this order.
            dest.writeInt(this.distance_id);
            dest.writeString(this.name);
        }

        public DistanceBean() {
        }

        protected DistanceBean(Parcel in) {
            this.distance_id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<DistanceBean> CREATOR = new Creator<DistanceBean>() {
            @Override
            public DistanceBean createFromParcel(Parcel source) {
                return new DistanceBean(source);
            }

            @Override
            public DistanceBean[] newArray(int size) {
                return new DistanceBean[size];
            }
        };
    }

    /**
     * A shop category with its own list of subcategories, parceled recursively. writeToParcel
     * writes the category's string and id, then writes the subcategory list through
     * ShopSubCategoriesBean's writeToParcel.
     */
    public static class CategoriesBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Gson fills this from the key "shop_category" or from "name", so one class can parse
         * either JSON shape. When writing JSON it uses only "shop_category".
         */
        @SerializedName(value = "shop_category", alternate = "name")
        private String shop_category;

        /**
         * Filled the same way from "shop_category_id" or "travel_guide_type_id". If neither key is
         * present, the int stays 0.
         */
        @SerializedName(value = "shop_category_id", alternate = "travel_guide_type_id")
        private int shop_category_id;

        private List<ShopSubCategoriesBean> shop_sub_categories;

        public String getShop_category() {
            return shop_category;
        }

        public void setShop_category(String shop_category) {
            this.shop_category = shop_category;
        }

        public int getShop_category_id() {
            return shop_category_id;
        }

        public void setShop_category_id(int shop_category_id) {
            this.shop_category_id = shop_category_id;
        }

        public List<ShopSubCategoriesBean> getShop_sub_categories() {
            return shop_sub_categories;
        }

        public void setShop_sub_categories(List<ShopSubCategoriesBean> shop_sub_categories) {
            this.shop_sub_categories = shop_sub_categories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shop_category);
            dest.writeInt(this.shop_category_id);
            // Writes a nested typed list: its length, then each subcategory's name and id. A null
            // list stays null.
            dest.writeTypedList(this.shop_sub_categories);
        }

        public CategoriesBean() {
        }

        /**
         * Reads a string, an int, then the nested list, matching writeToParcel. The nested read
         * must use the subcategory CREATOR.
         */
        protected CategoriesBean(Parcel in) {
            this.shop_category = in.readString();
            this.shop_category_id = in.readInt();
            this.shop_sub_categories = in.createTypedArrayList(ShopSubCategoriesBean.CREATOR);
        }

        public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
            @Override
            public CategoriesBean createFromParcel(Parcel source) {
                return new CategoriesBean(source);
            }

            @Override
            public CategoriesBean[] newArray(int size) {
                return new CategoriesBean[size];
            }
        };

        /**
         * A leaf entry under a category, holding a name and an id with no further nesting.
         */
        public static class ShopSubCategoriesBean implements Parcelable, Serializable {

            private static final long serialVersionUID = 1L;

            private String name;
            private int shop_sub_category_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getShop_sub_category_id() {
                return shop_sub_category_id;
            }

            public void setShop_sub_category_id(int shop_sub_category_id) {
                this.shop_sub_category_id = shop_sub_category_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.shop_sub_category_id);
            }

            public ShopSubCategoriesBean() {
            }

            protected ShopSubCategoriesBean(Parcel in) {
                this.name = in.readString();
                this.shop_sub_category_id = in.readInt();
            }

            public static final Creator<ShopSubCategoriesBean> CREATOR = new Creator<ShopSubCategoriesBean>() {
                @Override
                public ShopSubCategoriesBean createFromParcel(Parcel source) {
                    return new ShopSubCategoriesBean(source);
                }

                @Override
                public ShopSubCategoriesBean[] newArray(int size) {
                    return new ShopSubCategoriesBean[size];
                }
            };
        }
    }

    /**
     * A region with a name and an id. Its Parcel layout (string, then int) is the same as
     * ShopSubCategoriesBean's, so only the fixed order of the lists in the outer Parcel keeps the
     * two apart.
     */
    public static class RegionsBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private int region_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.region_id);
        }

        public RegionsBean() {
        }

        protected RegionsBean(Parcel in) {
            this.name = in.readString();
            this.region_id = in.readInt();
        }

        public static final Creator<RegionsBean> CREATOR = new Creator<RegionsBean>() {
            @Override
            public RegionsBean createFromParcel(Parcel source) {
                return new RegionsBean(source);
            }

            @Override
            public RegionsBean[] newArray(int size) {
                return new RegionsBean[size];
            }
        };
    }

    /**
     * A sort option with an int code, a name and a distance held as a String rather than a number.
     * Its Parcel layout is int, string, string.
     */
    public static class SortTypesBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int sort_type;
        private String name;
        private String distance;

        public int getSort_type() {
            return sort_type;
        }

        public void setSort_type(int sort_type) {
            this.sort_type = sort_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sort_type);
            dest.writeString(this.name);
            dest.writeString(this.distance);
        }

        public SortTypesBean() {
        }

        /**
         * Reads an int, then two strings. Swapping the name and distance reads on one side only
         * would not fail; it would silently exchange the two values.
         */
        protected SortTypesBean(Parcel in) {
            this.sort_type = in.readInt();
            this.name = in.readString();
            this.distance = in.readString();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList.
         */
        public static final Creator<SortTypesBean> CREATOR = new Creator<SortTypesBean>() {
            @Override
            public SortTypesBean createFromParcel(Parcel source) {
                return new SortTypesBean(source);
            }

            @Override
            public SortTypesBean[] newArray(int size) {
                return new SortTypesBean[size];
            }
        };
    }
}
