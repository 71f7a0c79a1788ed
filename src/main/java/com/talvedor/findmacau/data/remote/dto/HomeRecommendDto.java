/*
 * Holds a recommendation response as plain fields: a count plus home and hotel category lists and
 * their content lists. It uses Java serialization, not Parcelable, so serializing an instance also
 * needs the list objects and every element in them to be serializable. Home and hotel contents
 * share the HomeRecommendContentDto item type, while their categories use separate title types.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendDto implements Serializable {

    /**
     * Stored as the setter gives it; nothing here checks it against the sizes of the lists.
     */
    private int count;
    private List<HomeRecommendTitleDto> homeRecommandCategories;
    private List<HomeRecommendContentDto> homeRecommandContents;
    private List<HomeRecommendContentDto> hotelRecommandContents;
    private List<HotelRecommendTitleDto> hotelRecommandCategories;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HomeRecommendTitleDto> getHomeRecommandCategories() {
        return homeRecommandCategories;
    }

    public void setHomeRecommandCategories(List<HomeRecommendTitleDto> homeRecommandCategories) {
        this.homeRecommandCategories = homeRecommandCategories;
    }

    public List<HomeRecommendContentDto> getHomeRecommandContents() {
        return homeRecommandContents;
    }

    public void setHomeRecommandContents(List<HomeRecommendContentDto> homeRecommandContents) {
        this.homeRecommandContents = homeRecommandContents;
    }

    public List<HomeRecommendContentDto> getHotelRecommandContents() {
        return hotelRecommandContents;
    }

    public void setHotelRecommandContents(List<HomeRecommendContentDto> hotelRecommandContents) {
        this.hotelRecommandContents = hotelRecommandContents;
    }

    public List<HotelRecommendTitleDto> getHotelRecommandCategories() {
        return hotelRecommandCategories;
    }

    public void setHotelRecommandCategories(List<HotelRecommendTitleDto> hotelRecommandCategories) {
        this.hotelRecommandCategories = hotelRecommandCategories;
    }

}
