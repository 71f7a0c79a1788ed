/*
 * Adds a PriceSpan to each calendar day whose stock entry has zero commodity stock. The
 * constructor turns each such entry's booking date string into a CalendarDay through TimeUtils.
 * shouldDecorate then matches days against that list.
 */
package com.talvedor.findmacau.store.adapter;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.talvedor.findmacau.data.remote.dto.SelectableDateStock;
import com.talvedor.findmacau.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class EventTextDecorator implements DayViewDecorator {

    private List<CalendarDay> dates;


    public EventTextDecorator(List<SelectableDateStock> dates) {
        this.dates = new ArrayList<>();
        // Only entries whose stock is exactly 0 are kept. A null list throws NullPointerException
        // here.
        for (SelectableDateStock item : dates) {
            if (item.getCommodity_stock() == 0) {
                this.dates.add(CalendarDay.from(TimeUtils.getDateFormString(item.getBooking_date())));
            }
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // An empty list decorates no day. Each check is a linear contains over the list.
        if (dates == null || dates.size() <= 0) {
            return false;
        }
        return dates.contains(day);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new PriceSpan());
    }

}
