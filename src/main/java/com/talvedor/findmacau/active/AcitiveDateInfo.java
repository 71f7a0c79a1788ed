/*
 * Serializable holder for a date-range pick: the date list shown in the choose dialog plus the
 * group and child positions of the start and end days.
 */
package com.talvedor.findmacau.active;

import com.talvedor.findmacau.widget.hoteldateselected.DateInfo;

import java.io.Serializable;
import java.util.List;

public class AcitiveDateInfo implements Serializable {
    /**
     * Indexed first by group position and then by child position within each DateInfo's own list,
     * which reaches a DayInfo.
     */
    private List<DateInfo> list;

    private int startGroupPosition;

    private int startChildPosition;

    /**
     * ActiveActivity treats -1 in both end fields as a single-day pick, and -1 in all four
     * position fields as no pick at all.
     */
    private int endGroupPosition;

    private int endChildPosition;

    public List<DateInfo> getList() {
        return list;
    }

    public void setList(List<DateInfo> list) {
        this.list = list;
    }

    public int getStartGroupPosition() {
        return startGroupPosition;
    }

    public void setStartGroupPosition(int startGroupPosition) {
        this.startGroupPosition = startGroupPosition;
    }

    public int getStartChildPosition() {
        return startChildPosition;
    }

    public void setStartChildPosition(int startChildPosition) {
        this.startChildPosition = startChildPosition;
    }

    public int getEndGroupPosition() {
        return endGroupPosition;
    }

    public void setEndGroupPosition(int endGroupPosition) {
        this.endGroupPosition = endGroupPosition;
    }

    public int getEndChildPosition() {
        return endChildPosition;
    }

    public void setEndChildPosition(int endChildPosition) {
        this.endChildPosition = endChildPosition;
    }
}
