/*
 * Row-type constant and constructors for comment list items, which otherwise behave exactly like
 * MultipleItem.
 */
package com.talvedor.findmacau.find.adapter;

import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;

public class CommentItemMultipleItem extends MultipleItem {
    /**
     * The value 10001 is also FindItemMultipleItem.FIND_LATEST; the two are used by different
     * adapters.
     */
    public static final int FIND_LATEST = 10001;

    public CommentItemMultipleItem(int itemType, int spanSize, String s) {
        super(itemType, spanSize, s);
    }

    public CommentItemMultipleItem(int itemType, int spanSize) {
        super(itemType, spanSize);
    }
}
