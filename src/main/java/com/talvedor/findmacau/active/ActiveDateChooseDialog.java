/*
 * Builds a bottom dialog that shows a scrollable calendar of the current month and the next two,
 * with days before today disabled, and lets callers set or look up a selected range on it. The
 * constructor runs init, which records today's date string, inflates and sizes the view, and calls
 * initView. initView builds the month groups in mList, hands them to ActiveDateAdapter and
 * attaches a section decoration that draws each month's header. Positions are pairs of a month
 * index in mList and a cell index in that month's day list. getSelectedDatePosition turns date
 * strings into such pairs, and setRange and setDefaultSelect pass pairs to the adapter.
 */
package com.talvedor.findmacau.active;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.hoteldateselected.DateInfo;
import com.talvedor.findmacau.widget.hoteldateselected.DayInfo;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateOnClickListener;
import com.talvedor.findmacau.widget.hoteldateselected.HotelSectionDecoration;
import com.talvedor.findmacau.widget.hoteldateselected.PowerGroupListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActiveDateChooseDialog extends Dialog {

    private RecyclerView hotelDateRcl;
    private ActiveDateAdapter mDateAdapter;
    /**
     * Month groups in display order: index 0 is the current month, 1 and 2 the following months.
     * The adapter and the section decoration share this list, so its indexes are the month half of
     * every position pair.
     */
    private List<DateInfo> mList;
    private Date mSetDate;
    /**
     * Today as a dash-separated year-month-day string. initView parses it and compares each
     * current-month cell against it.
     */
    private String currentDate;
    /**
     * Index of today's cell in month 0's day list, counting any leading previous-month cells. It
     * stays -1 if today was not found, which makes setDefaultSelect return at once.
     */
    private int c_stratChildPosition = -1;

    public ActiveDateChooseDialog(@NonNull Context context) {
        // Uses the BottomDialog style by default; the other constructor takes the theme from the
        // caller.
        super(context, R.style.BottomDialog);
        init(context);
    }

    public ActiveDateChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public AcitiveDateInfo getSeleteDate(){
        return mDateAdapter.getSelectDate();
    }

    private void init(final Context context) {
        // Must be set before initView, which parses it to anchor the whole calendar.
        currentDate = TimeUtils.getStringFormDate(new Date());
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_active_date_choose, null);
        hotelDateRcl = rootView.findViewById(R.id.hotel_date_rcl);
        rootView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        // The content view is set before initView so that initView's findViewById for the root
        // layout can resolve.
        setContentView(rootView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and 80% of screen height, e.g. a 2000 px tall screen gives a 1600 px
        // dialog.
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8f);
        rootView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();

        // Dismissing clears the adapter's selection through setReset.
        setOnDismissListener(dialogInterface -> {
            if (mDateAdapter != null){
                mDateAdapter.setReset();
            }
        });
    }

    public void initView() {
        mList = new ArrayList<>();
        ((DefaultItemAnimator) hotelDateRcl.getItemAnimator()).setSupportsChangeAnimations(false);

        // Same year-month-day form as currentDate; parsing keeps the date and drops any time of
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            if (currentDate == null) {
                new Throwable("please set one start time");
                return;
            }
            mSetDate = format.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // From today's calendar: firstM is the 1-based month, days is today's day of month, week
        // is the Calendar day of week (1 is Sunday) and maxDays is the length of this month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSetDate);
        int firstM = calendar.get(Calendar.MONTH) + 1;
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // startDays is the day the first row begins on. It is today itself when today is a Sunday,
        // otherwise the day part of the date getPreviousWeekSundayByDate returns for today.
        int startDays;
        if ("1".equals(week + "")) {
            startDays = days;
        } else {
            String start = TimeUtils.getPreviousWeekSundayByDate(format.format(mSetDate));
            startDays = Integer.parseInt(start.split("-")[2]);
        }

        DateInfo dateInfo = new DateInfo();
        List<DayInfo> list = new ArrayList<>();

        dateInfo.setDate(calendar.get(Calendar.YEAR) + "年" + firstM + "月");

        // A start day larger than today means the row starts in the previous month. Example: today
        // is Wednesday the 2nd and last month has 30 days, so the helper gives the 29th. Cells 29
        // and 30 are added disabled, the loop below then runs from 1, and today lands at index 3.
        if (days < startDays) {
            String last = TimeUtils.getPreviousMonthEndByDate(format.format(mSetDate));
            int lastDays = Integer.parseInt(last.split("-")[2]);

            LogUtils.d("HotelDateChooseDialog", "" + lastDays);

            for (int i = startDays; i <= lastDays; i++) {
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName(i + "");
                dayInfo.setEnable(false);// 本月前天数不可点击
                // These cells carry only year and month. The three-part date checks in
                // getSelectedDatePosition skip them, so they can never be matched.
                dayInfo.setDate(last.split("-")[0] + "-" + last.split("-")[1]);
                list.add(dayInfo);
            }
            // The current month then begins at its 1st.
            startDays = 1;
        }

        for (int i = startDays; i <= maxDays; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName(i + "");

            // Dates are built without zero padding, e.g. month 3 day 5 becomes Y-3-5, so
            // formatDate pads them before any parse.
            dayInfo.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);
            int cie = Integer.parseInt(currentDate.split("-")[0]);
            int cim = Integer.parseInt(currentDate.split("-")[1]);
            int cid = Integer.parseInt(currentDate.split("-")[2]);
            // Today's cell shows the today label instead of its number, and its index is kept for
            // setDefaultSelect.
            if (cie == calendar.get(Calendar.YEAR) && cim == (calendar.get(Calendar.MONTH) + 1) && cid == i) {
                // 标记今天
                dayInfo.setName(getContext().getString(R.string.today));
                c_stratChildPosition = list.size();
            }

            // Only days before today are disabled; today and later days stay selectable.
            if (i < days) { // 今天之前的日期不可点击
                dayInfo.setEnable(false);
            } else {
                dayInfo.setEnable(true);
            }
            list.add(dayInfo);
        }
        dateInfo.setList(list);
        mList.add(dateInfo);

        // Adds exactly two more months by moving the same calendar forward one month at a time, so
        // year rollover is handled by Calendar.
        for (int i = 1; i < 3; i++) {
            calendar.add(Calendar.MONTH, 1);
            DateInfo dateInfo1 = new DateInfo();
            List<DayInfo> list1 = new ArrayList<>();

            int maxDays1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dateInfo1.setDate(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
            // The value getWeekNoFormat returns for the month's 1st, minus one, is the number of
            // blank cells placed before the 1st.
            int week1 = TimeUtils.getWeekNoFormat(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01") - 1;

            LogUtils.d("HotelDateChooseDialog", "" + week1);

            for (int i1 = 0; i1 < week1; i1++) {
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName("");
                dayInfo.setEnable(false);
                // Blank cells have an empty date, which the selection code skips when it looks for
                // a month's first real day.
                dayInfo.setDate("");
                list1.add(dayInfo);
            }

            for (int i2 = 0; i2 < maxDays1; i2++) {
                int i1 = i2 + 1;
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName(i1 + "");
                // Every day of the two later months is selectable.
                dayInfo.setEnable(true);
                dayInfo.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i1);
                list1.add(dayInfo);
            }

            dateInfo1.setList(list1);

            mList.add(dateInfo1);
            LogUtils.d("HotelDateChooseDialog", calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH));
        }

        LogUtils.d(
                "HotelDateChooseDialog"
                , "firstM=" + firstM + "--days=" + days + "--maxDays=" + maxDays + "--WEEK="
                        + week + "---本周日日期：" + TimeUtils.getCurrentSunday()
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotelDateRcl.setLayoutManager(layoutManager);
        // The adapter is given mList itself, and setRange later scrolls to a month index as an
        // adapter position.
        mDateAdapter = new ActiveDateAdapter(mList);
        ConstraintLayout root = findViewById(R.id.root);
        mDateAdapter.setRootView(root);
        hotelDateRcl.setAdapter(mDateAdapter);
        hotelDateRcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        initDecoration(getContext());
    }

    /**
     * Section headers come from mList by position: the group name and a freshly inflated header
     * view both show the month label, and positions past the end of mList get null.
     */
    private void initDecoration(Context context) {
        HotelSectionDecoration decoration = HotelSectionDecoration.Builder.init(context, new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (mList.size() > position) {
                    return mList.get(position).getDate();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mList.size() > position) {
                    View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_date_group, null, false);

                    ((TextView) convertView.findViewById(R.id.tv_date)).setText(mList.get(position).getDate());
                    return convertView;
                }
                return null;
            }
        })
                .setGroupHeight(ConvertUtils.dp2px(40))
                .build();
        hotelDateRcl.addItemDecoration(decoration);
    }


    /**
     * Pads month and day to two digits and copies the year as is, e.g. Y-3-5 becomes Y-03-05. Null
     * or empty input gives an empty string, and input with fewer than three dash-separated parts
     * throws.
     */
    public static String formatDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(dateString.split("-")[0])
                .append("-")
                .append(dateString.split("-")[1].length() < 2 ? ("0" + dateString.split("-")[1]) : (dateString.split("-")[1]))
                .append("-")
                .append(dateString.split("-")[2].length() < 2 ? ("0" + dateString.split("-")[2]) : (dateString.split("-")[2]));
        return buffer.toString();
    }

    /**
     * Selects today through tomorrow as the default range. It returns without selecting when
     * today's cell was not found or its date fails to parse.
     */
    public void setDefaultSelect() {
        if (c_stratChildPosition == -1) {
            return;
        }

        // Today's cell date, e.g. Y-3-5, is padded by formatDate before it is parsed and moved
        // forward one day.
        String dateString = mList.get(0).getList().get(c_stratChildPosition).getDate();
        LogUtils.d("HotelDateChooseDialog", dateString);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = format.parse(formatDate(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);

        int e1 = Integer.parseInt(dateString.split("-")[0]);
        int m1 = Integer.parseInt(dateString.split("-")[1]);

        int e2 = calendar.get(Calendar.YEAR);
        int m2 = calendar.get(Calendar.MONTH) + 1;

        // Comparing the year and month of today and tomorrow detects a month end, e.g. today on
        // the 30th of a 30-day month puts tomorrow in the next month. In that case the end becomes
        // the first dated cell of month 1, after its blank cells.
        if (e1 == e2 && m1 == m2 && c_stratChildPosition < (mList.get(0).getList().size() - 1)) {
            setRange(0, c_stratChildPosition, 0, c_stratChildPosition + 1);
        }else {
            for (int i = 0; i < mList.get(1).getList().size(); i++) {
                String dateString2 = mList.get(1).getList().get(i).getDate();
                if (TextUtils.isEmpty(dateString2)){
                    continue;
                }
                setRange(0, c_stratChildPosition, 1, i);
                break;
            }
        }

        LogUtils.d("HotelDateChooseDialog", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectCallBack() {
        if(mDateAdapter != null) {
            mDateAdapter.setSelectCallBack();
        }
    }

    public void setDateOnClickListener(HotelDateOnClickListener onClickListener) {
        if (mDateAdapter == null) {
            return;
        }
        mDateAdapter.setDateOnClickListener(onClickListener);
    }

    // 返回 {开始月, 开始日位置, 结束月, 结束日位置}，未找到为 -1
    public int[] getSelectedDatePosition(String startD, String endD) {
        // All four values start at -1, so any part that is not found comes back as -1.
        int start = -1, startChild = -1, end = -1, endchild = -1;

        if (mList == null || mList.isEmpty()) {
            return new int[]{start, startChild, end, endchild};
        }

        int e1, m1, d1, e2, m2, d2 ;

        // Parts are compared as integers, so 05 and 5 both match. A blank start or end becomes
        // zeros, which no cell matches because cell years come from Calendar.
        if (!StringUtils.isTrimEmpty(startD)) {
            e1 = Integer.parseInt(startD.split("-")[0]);
            m1 = Integer.parseInt(startD.split("-")[1]);
            d1 = Integer.parseInt(startD.split("-")[2]);
        }else {
            e1 = 0;
            m1 = 0;
            d1 = 0;
        }

        if (!StringUtils.isTrimEmpty(endD)) {
            e2 = Integer.parseInt(endD.split("-")[0]);
            m2 = Integer.parseInt(endD.split("-")[1]);
            d2 = Integer.parseInt(endD.split("-")[2]);
        }else {
            e2 = 0;
            m2 = 0;
            d2 = 0;
        }

        // Finds the first cell, scanning months in order, whose three-part date equals the start.
        // Blank cells and year-month-only cells are skipped.
        for (int i = 0; i < mList.size(); i++) {
            DateInfo dateInfo = mList.get(i);

            if (dateInfo == null) {
                continue;
            }

            List<DayInfo> list = dateInfo.getList();

            if (list == null || list.isEmpty()) {
                continue;
            }

            for (int j = 0; j < list.size(); j++) {
                DayInfo dayInfo = list.get(j);
                String date0 = dayInfo.getDate();

                if (StringUtils.isTrimEmpty(date0) || date0.split("-").length < 3) {
                    continue;
                }

                int e0 = Integer.parseInt(date0.split("-")[0]);
                int m0 = Integer.parseInt(date0.split("-")[1]);
                int d0 = Integer.parseInt(date0.split("-")[2]);

                if (e1 == e0 && m1 == m0 && d1 == d0) {
                    start = i;
                    startChild = j;
                    break;
                }
            }

            if (start != -1) {
                break;
            }
        }

        // The end search starts again from the first month and runs only once a start was found.
        // An end that matches no cell leaves end and endchild at -1 while start stays set.
        if (!StringUtils.isTrimEmpty(endD)) {
            if (start != -1) {
                for (int i = 0; i < mList.size(); i++) {
                    DateInfo dateInfo = mList.get(i);

                    if (dateInfo == null) {
                        continue;
                    }

                    List<DayInfo> list = dateInfo.getList();

                    if (list == null || list.isEmpty()) {
                        continue;
                    }

                    for (int j = 0; j < list.size(); j++) {
                        DayInfo dayInfo = list.get(j);
                        String date0 = dayInfo.getDate();

                        if (StringUtils.isTrimEmpty(date0) || date0.split("-").length < 3) {
                            continue;
                        }

                        int e0 = Integer.parseInt(date0.split("-")[0]);
                        int m0 = Integer.parseInt(date0.split("-")[1]);
                        int d0 = Integer.parseInt(date0.split("-")[2]);

                        if (e2 == e0 && m2 == m0 && d2 == d0) {
                            end = i;
                            endchild = j;
                            break;
                        }
                    }

                    if (end != -1) {
                        break;
                    }
                }
            }
        } else if (start != -1) {
            // 未指定结束日期时默认选中开始日期的下一天
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = format.parse(formatDate(startD));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An unparseable start date gives all -1, discarding the start found above.
            if (date == null) {
                return new int[]{-1, -1, -1, -1};
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 1);

            int e3 = Integer.parseInt(startD.split("-")[0]);
            int m3 = Integer.parseInt(startD.split("-")[1]);

            int e4 = calendar.get(Calendar.YEAR);
            int m4 = calendar.get(Calendar.MONTH) + 1;

            // Same next-day rule as setDefaultSelect, but relative to the found start: the next
            // cell in the same month, or else the first dated cell of the following month. When
            // the start is in the last month and the next day falls past it, end stays -1.
            if (e3 == e4 && m3 == m4 && startChild < (mList.get(start).getList().size() - 1)) {
                end = start;
                endchild = startChild + 1;
            } else if (start + 1 < mList.size()) {
                end = start + 1;
                for (int i = 0; i < mList.get(end).getList().size(); i++) {
                    String dateString2 = mList.get(end).getList().get(i).getDate();
                    if (TextUtils.isEmpty(dateString2)) {
                        continue;
                    }
                    endchild = i;
                    break;
                }
            }
        }

        return new int[]{start, startChild, end, endchild};
    }


    /**
     * Passes the four positions to the adapter unchanged and scrolls the list to the start month.
     * It does nothing before the adapter exists.
     */
    public void setRange(int start, int startChild, int end, int endChild){
        if(mDateAdapter == null){
            return;
        }
        mDateAdapter.setRange(start, startChild, end, endChild);
        hotelDateRcl.scrollToPosition(start);
    }
}
