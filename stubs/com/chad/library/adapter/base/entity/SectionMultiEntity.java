// Stand-in for com.chad.library.adapter.base.entity.SectionMultiEntity (not served by any registry): a row that is either a section header or a typed body row.
package com.chad.library.adapter.base.entity;

/**
 * A row of a sectioned multi-type list: a header row carries its header text, a body row its value
 * {@link #t}; subclasses give the body row's type through {@link #getItemType()}.
 */
public abstract class SectionMultiEntity<T> implements MultiItemEntity {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
