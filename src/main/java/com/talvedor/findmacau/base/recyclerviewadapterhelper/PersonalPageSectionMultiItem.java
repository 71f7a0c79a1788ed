/*
 * Represents one entry of the personal-page section list: either a header, made from a flag and a
 * title, or a content row carrying a row type, span size and PersonalPageDto. The row-type
 * constants 1 to 5 select layouts in the adapter. The three-digit constants are grouped by their
 * hundreds digit to match those row types, for example 101 to 104 under ORDER_TYPE 1. They are
 * compared with the DTO's item type, as the adapter does with ORDER_ALL.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.talvedor.findmacau.data.remote.dto.PersonalPageDto;

public class PersonalPageSectionMultiItem extends SectionMultiEntity<PersonalPageDto> implements MultiItemEntity{

    /**
     * Stays 0 for header items, which is none of the five registered row types.
     */
    private int itemType;

    private int spanSize;

    /**
     * The same DTO is also handed to the superclass. This separate copy is what getPersonalPageDto
     * and the adapter read.
     */
    private PersonalPageDto personalPageDto;

    public static final int ORDER_TYPE = 1;
    public static final int CARD_VOUCHER_TYPE = 2;
    public static final int INVITE_TYPE = 3;
    public static final int MY_MENU_TYPE = 4;
    public static final int SET_TYPE = 5;

    /**
     * The adapter compares this value with the DTO's item type to decide whether to show the
     * "more" view on order rows.
     */
    public static final int ORDER_ALL = 101;
    public static final int ORDER_CONFIRMED = 102;
    public static final int ORDER_COMPLETE = 103;
    public static final int ORDER_REFUND = 104;

    public static final int CARD_VOUCHER_COUPON = 201;
    public static final int CARD_VOUCHER_INTEGRAL = 202;

    public static final int INVITE = 301;

    public static final int MY_MENU_COLLECT = 401;
    public static final int MY_MENU_REVIEW = 402;
    public static final int MY_MENU_QA = 403;
    public static final int MY_MENU_MSG = 404;

    public static final int SET_SETTING = 501;
    public static final int SET_CURRENCY = 502;
    public static final int SET_FEEDBACK = 503;
    public static final int SET_CONTACT = 504;
    public static final int SET_ABOUT = 505;

    /**
     * Creates a content row that is not a header. The DTO goes to the superclass and is also
     * stored here.
     */
    public PersonalPageSectionMultiItem(int itemType, int spanSize, PersonalPageDto personalPageDto) {
        super(personalPageDto);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.personalPageDto = personalPageDto;
    }

    /**
     * @param isHeader 是否分组头
     * @param header   header上面的字符串
     */
    public PersonalPageSectionMultiItem(boolean isHeader, String header) {
        // Leaves itemType, spanSize and personalPageDto at their defaults, so the adapter's
        // convert returns early for any header item.
        super(isHeader, header);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public PersonalPageDto getPersonalPageDto() {
        return personalPageDto;
    }

    public void setPersonalPageDto(PersonalPageDto personalPageDto) {
        this.personalPageDto = personalPageDto;
    }
}
