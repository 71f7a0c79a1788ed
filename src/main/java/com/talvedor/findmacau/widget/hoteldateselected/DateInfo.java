/*
 * Serializable holder for one month of the picker: a title string and its list of DayInfo cells,
 * stored and returned as given, with no checks.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import java.io.Serializable;
import java.util.List;

/**
 * One month of the date picker: its title (e.g. "2024年3月") and its day cells.
 */
public class DateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private List<DayInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DayInfo> getList() {
        return list;
    }

    public void setList(List<DayInfo> list) {
        this.list = list;
    }
}
