/*
 * Wraps one ShopDto as a list item by passing it, with its view type and span size, straight to
 * MultipleItem.
 */
package com.talvedor.findmacau.find.adapter;

import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.ShopDto;

/**
 * 周边列表 Item: one nearby shop row of LocalAdapter.
 */
public class LocalMultipleItem extends MultipleItem {

    public LocalMultipleItem(int itemType, int spanSize, ShopDto shopDto) {
        super(itemType, spanSize, shopDto);
    }
}
