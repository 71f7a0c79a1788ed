// Stand-in for com.bigkoo.pickerview 3.x (not served by any registry): a bottom dialog with year/month/day or hour/minute wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    /**
     * This stub has only these two layouts. The library's Type enum has others, such as ALL for
     * date and time together.
     */
    public enum Type {
        /** Year, month and day wheels; the date returned is at 00:00:00. */
        YEAR_MONTH_DAY,
        /** Hour and minute wheels; the date returned keeps the day given to setDate. */
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        /**
         * @param date the chosen time
         * @param v    the confirm button
         */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String submitText;
        private String cancelText;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * The first and last day that can be chosen (year/month/day type); without it the years
         * 1900 to 2100.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final Type type;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    /** The day kept for the hour/minute type. */
    private final Calendar baseDay = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.submitText, builder.cancelText);
        listener = builder.listener;
        type = builder.type;
        start = dayOf(builder.startDate, 1900, 0, 1);
        end = dayOf(builder.endDate, 2100, 11, 31);
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        boolean dateWheels = type == Type.YEAR_MONTH_DAY;
        yearWheel = dateWheels ? addWheel() : null;
        monthWheel = dateWheels ? addWheel() : null;
        dayWheel = dateWheels ? addWheel() : null;
        hourWheel = dateWheels ? null : addWheel();
        minuteWheel = dateWheels ? null : addWheel();
        if (!dateWheels) {
            setDate(Calendar.getInstance());
            return;
        }
        // The wheels hold offsets from the first allowed value, which depends on the wheel to
        // the left; a turn is read against the old values and the day kept where it fits.
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int startYear = start.get(Calendar.YEAR);
            int oldYear = startYear + oldVal;
            int month = firstMonth(oldYear) + monthWheel.getValue();
            select(startYear + newVal, month, firstDay(oldYear, month) + dayWheel.getValue());
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int year = currentYear();
            int oldMonth = firstMonth(year) + oldVal;
            select(year, firstMonth(year) + newVal, firstDay(year, oldMonth) + dayWheel.getValue());
        });
        setDate(Calendar.getInstance());
    }

    /**
     * The time selected when the dialog opens (a day kept within the range for the
     * year/month/day type); null selects now.
     */
    public void setDate(Calendar date) {
        Calendar day = date != null ? date : Calendar.getInstance();
        if (type == Type.HOURS_MINS) {
            baseDay.setTimeInMillis(day.getTimeInMillis());
            setWheelValues(hourWheel, numbers(0, 23, "%02d"), day.get(Calendar.HOUR_OF_DAY));
            setWheelValues(minuteWheel, numbers(0, 59, "%02d"), day.get(Calendar.MINUTE));
            return;
        }
        select(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View submitView) {
        if (listener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        if (type == Type.HOURS_MINS) {
            chosen.set(baseDay.get(Calendar.YEAR), baseDay.get(Calendar.MONTH), baseDay.get(Calendar.DAY_OF_MONTH),
                    hourWheel.getValue(), minuteWheel.getValue(), 0);
            listener.onTimeSelect(chosen.getTime(), submitView);
            return;
        }
        int year = currentYear();
        int month = currentMonth();
        chosen.set(year, month, dayWheel.getValue() + firstDay(year, month));
        listener.onTimeSelect(chosen.getTime(), submitView);
    }

    /**
     * Fills the three wheels for the given day (month zero-based), moving it into the range.
     */
    private void select(int year, int month, int day) {
        Calendar wanted = Calendar.getInstance();
        wanted.clear();
        wanted.set(year, month, 1);
        wanted.set(Calendar.DAY_OF_MONTH, Math.min(day, wanted.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (wanted.before(start)) {
            wanted.setTimeInMillis(start.getTimeInMillis());
        } else if (wanted.after(end)) {
            wanted.setTimeInMillis(end.getTimeInMillis());
        }
        year = wanted.get(Calendar.YEAR);
        month = wanted.get(Calendar.MONTH);
        day = wanted.get(Calendar.DAY_OF_MONTH);

        int startYear = start.get(Calendar.YEAR);
        setWheelValues(yearWheel, numbers(startYear, end.get(Calendar.YEAR), "%d"), year - startYear);
        int firstMonth = firstMonth(year);
        setWheelValues(monthWheel, numbers(firstMonth + 1, lastMonth(year) + 1, "%02d"), month - firstMonth);
        int firstDay = firstDay(year, month);
        setWheelValues(dayWheel, numbers(firstDay, lastDay(year, month), "%02d"), day - firstDay);
    }

    private int currentYear() {
        return start.get(Calendar.YEAR) + yearWheel.getValue();
    }

    private int currentMonth() {
        return firstMonth(currentYear()) + monthWheel.getValue();
    }

    private int firstMonth(int year) {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth(int year) {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private int firstDay(int year, int month) {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay(int year, int month) {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar dayOf(Calendar source, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (source != null) {
            calendar.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(year, month, day);
        }
        return calendar;
    }

    private static String[] numbers(int from, int to, String format) {
        String[] labels = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, format, from + i);
        }
        return labels;
    }
}
