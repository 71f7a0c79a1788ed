/*
 * List item for the discovery adapter: six row-type constants, plus constructors that pass the
 * type, span size and an optional payload to MultipleItem. FindItemAdapter reads getAdvertDto()
 * for FIND_LATEST rows and getShopsBean() for the other types, so the payload passed in needs to
 * match the type.
 */
package com.talvedor.findmacau.find.adapter;

import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;

public class FindItemMultipleItem extends MultipleItem {
    /**
     * These values are the keys FindItemAdapter registers layouts under; 10001 is also
     * CommentItemMultipleItem.FIND_LATEST.
     */
    public static final int FIND_LATEST = 10001;
    public static final int FIND_FOOD = 10002;
    public static final int FIND_TOURIST = 10003;
    public static final int FIND_HOTEL = 10004;
    public static final int FIND_ENTERTAINMENT = 10005;
    public static final int FIND_SHOPPING = 10006;


    public FindItemMultipleItem(int itemType, int spanSize, String s) {
        super(itemType, spanSize, s);
    }

    public FindItemMultipleItem(int itemType, int spanSize) {
        super(itemType, spanSize);
    }

    public FindItemMultipleItem(int itemType, int spanSize, ShopListDto shopListDto) {
        super(itemType, spanSize, shopListDto);
    }

    public FindItemMultipleItem(int itemType, int spanSize, ShopDetailDto shopsBean) {
        super(itemType, spanSize, shopsBean);
    }
    /**
     * Used for FIND_LATEST rows, whose binding reads the advert's photos, title and traffic
     * fields.
     */
    public FindItemMultipleItem(int itemType, int spanSize, AdvertDto advertDto) {
        super(itemType, spanSize, advertDto);
    }
}
