// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (not served by any registry): a row that names its own view type.
package com.chad.library.adapter.base.entity;

/**
 * A list row of a multi-type adapter; {@link #getItemType()} selects the layout registered for it.
 */
public interface MultiItemEntity {

    int getItemType();
}
