/*
 * Marks calendar days as unavailable in a MaterialCalendarView. shouldDecorate picks the days, and
 * decorate greys their text with a translucent grey span and disables them. The given days are
 * copied into a HashSet when the decorator is built, so later changes to the caller's collection
 * have no effect.
 */
package com.talvedor.findmacau.store.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.talvedor.findmacau.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * Greys out and disables every day that is not in the given set
 */
public class EventDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> dates;
    private int color = R.color.tabSelected;

    /**
     * The collection is copied at once, so a null collection throws NullPointerException here.
     */
    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    /**
     * A null or empty collection leaves dates null, so shouldDecorate returns true for every day
     * and the whole calendar is greyed and disabled.
     */
    public EventDecorator(Collection<CalendarDay> dates) {
        if (dates == null || dates.size() <= 0) {
            return;
        }
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (dates == null || dates.size() <= 0) {
            return true;
        }
        return !dates.contains(day);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void decorate(DayViewFacade view) {
        //置灰
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#80b0b0b0")));
        // Disabled days cannot be picked in the calendar.
        view.setDaysDisabled(true);
    }
}
