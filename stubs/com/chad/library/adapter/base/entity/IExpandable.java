// Stand-in for com.chad.library.adapter.base.entity.IExpandable (not served by any registry): a row that can show or hide its child rows.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A parent row whose children are inserted below it when expanded. Level 0 is the top level; a
 * lower level is the parent of a higher one.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
