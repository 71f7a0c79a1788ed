/*
 * Plain mutable holder for one calendar cell, filled and read through its getters and setters.
 * Nothing here checks that date, status and select agree with each other. It implements
 * Serializable, so cells can be written with Java serialization or passed as Serializable extras.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import java.io.Serializable;

/**
 * One cell of the month grid. name is the text shown, date is "yyyy-M-d" (empty for blank
 * cells), status 0 plain / 1 check-in / 2 check-out, select marks days inside the range.
 */
public class DayInfo implements Serializable {

    /**
     * Fixed, so serialized cells stay readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String date;
    private boolean enable;
    private int status;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
