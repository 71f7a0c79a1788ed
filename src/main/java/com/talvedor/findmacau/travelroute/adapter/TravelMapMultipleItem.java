/*
 * Defines the three item-type codes that TravelMapAdapter maps to its route-way, scenic-stop and
 * review layouts, and constructors that wrap each payload in a MultipleItem with a type and span
 * size. The adapter picks the row layout from the type code, and its scenic and review rows read
 * the matching payload back through getTravelRouteScenicDto and getReviewBean.
 */
package com.talvedor.findmacau.travelroute.adapter;

import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;

public class TravelMapMultipleItem extends MultipleItem {

    /**
     * The codes just need to differ from each other and from any other item type the same adapter
     * registers.
     */
    public static final int  TRAVELMAP_TYPEONE=10001;
    public static final int  TRAVELMAP_TYPETWO=10002;
    public static final int  TRAVELMAP_TYPETHREE=10003;
    public TravelMapMultipleItem(int itemType, int spanSize, String content) {
        super(itemType, spanSize, content);
    }

    public TravelMapMultipleItem(int itemType, int spanSize, TravelRouteScenicDto travelRouteScenicDto) {
        super(itemType, spanSize, travelRouteScenicDto);
    }

    public TravelMapMultipleItem(int itemType, int spanSize, TravelRouteDto travelRouteDto) {
        super(itemType, spanSize, travelRouteDto);
    }

    public TravelMapMultipleItem(int itemType, int spanSize, ReviewListDto.ReviewBean reviewBean) {
        super(itemType, spanSize, reviewBean);
    }

    /**
     * Creates an item with only a type and span size; the adapter's review row handles such an
     * item by showing blank fields.
     */
    public TravelMapMultipleItem(int itemType, int spanSize) {
        super(itemType, spanSize);
    }
}
