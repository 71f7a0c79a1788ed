/*
 * Shows a bottom-sheet dialog whose RecyclerView lists a calendar of three months, from the
 * current month on, for picking a hotel stay range. initView builds one DateInfo per month holding
 * DayInfo cells, with leading filler cells, past days disabled and today relabelled. It hands that
 * list to HotelDateAdapter and to a section decoration that heads each month. Callers then
 * exchange positions as a month index plus a cell index: getSelectedDatePosition turns date
 * strings into those indexes, and setRange or setDefaultSelect push a range to the adapter. The
 * constructor creates the adapter through initView, and the forwarding methods do nothing while it
 * is null.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelDateChooseDialog extends Dialog {

    private RecyclerView hotelDateRcl ;
    /**
     * Month sections in display order: index 0 is the current month, and 1 and 2 are the following
     * months. Both the adapter and the section decoration index into this list by position.
     */
    private List<DateInfo> mList;
    /**
     * Today's date as produced by TimeUtils. initView parses it with yyyy-MM-dd and splits it on
     * dashes, so it must keep three dash-separated numbers.
     */
    private String currentDate ;
    /**
     * Index of today's cell inside month 0's day list, or -1 until initView finds it.
     * setDefaultSelect does nothing while it is -1.
     */
    private int c_stratChildPosition = -1;
    private HotelDateAdapter mDateAdapter;
    /**
     * Parsed form of currentDate, which seeds the calendar walk in initView.
     */
    private Date mSetDate ;


    public HotelDateChooseDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public HotelDateChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context){

        currentDate = TimeUtils.getStringFormDate(new Date());

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_hotel_date_choose, null);
        hotelDateRcl = (RecyclerView) contentView.findViewById(R.id.hotel_date_rcl);

        ((TextView)contentView.findViewById(R.id.cancel_tv)).setOnClickListener(v -> dismiss());


        setContentView(contentView);
        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none before it is attached. The view is then sized to the full screen width
        // and 80% of the screen height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int)(context.getResources().getDisplayMetrics().heightPixels*0.8f);
        contentView.setLayoutParams(layoutParams);
        // Anchors the window to the bottom of the screen so it opens as a bottom sheet with the
        // BottomDialog animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must run after setContentView, because initView looks up R.id.root through the dialog.
        initView();

        // Each dismissal asks the adapter to reset and to drop its tip view.
        setOnDismissListener(dialog -> {
            if (mDateAdapter != null){
                mDateAdapter.setReset();
                mDateAdapter.removeTipView();
            }
        });

    }


    public void initView(){
        mList = new ArrayList<>();
        ((DefaultItemAnimator) hotelDateRcl.getItemAnimator()).setSupportsChangeAnimations(false);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (currentDate == null){
                new Throwable("please set one start time");
                return;
            }
            mSetDate = sDateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //当前日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(mSetDate);

        //本月

        int firstM = cal.get(Calendar.MONTH) + 1;//当前月
        int days = cal.get(Calendar.DATE);//当前日期
        int dayOfWeek = cal.get( Calendar.DAY_OF_WEEK);//当前日期是周几
        int maxDays = cal.getActualMaximum(Calendar.DATE);//本月的最大的天数

        // Picks the day number that opens the first calendar row. When DAY_OF_WEEK is 1
        // (Calendar.SUNDAY) that is today itself; otherwise it is the day part of the date that
        // TimeUtils.getPreviousWeekSundayByDate returns for today.
        int weekdays = "1".equals(dayOfWeek + "")?days : Integer.parseInt(TimeUtils.getPreviousWeekSundayByDate(sDateFormat.format(mSetDate)).split("-")[2]);//日历开始日期


        DateInfo info = new DateInfo();
        List<DayInfo> dayList = new ArrayList<>();
        info.setDate(cal.get(Calendar.YEAR) +"年"+ firstM+"月");
        // A start day larger than today means that date lies in the previous month. For example,
        // with today the 3rd and a start of 28 in a 30-day previous month, disabled cells 28, 29
        // and 30 are added, and the current month then restarts at day 1.
        if (days < weekdays){
            String s = TimeUtils.getPreviousMonthEndByDate(sDateFormat.format(mSetDate));
            int primDay = Integer.parseInt(s.split("-")[2]);//上一个月的最后一天
            LogUtils.d("HotelDateChooseDialog",primDay+"");
            for (int i = weekdays; i<=primDay;i++){
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName(i+"");
                dayInfo.setEnable(false);
                // These filler cells carry only year-month, which is how getSelectedDatePosition
                // recognises and skips them.
                dayInfo.setDate(s.split("-")[0]+"-"+s.split("-")[1]);
                dayList.add(dayInfo);
            }

            weekdays = 1;
        }

        // Cells run from the first-row day to the end of the month. Month and day are not
        // zero-padded in these date strings.
        for (int i = weekdays; i <= maxDays; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName(i+"");
            dayInfo.setDate((cal.get(Calendar.YEAR))+"-"+(cal.get(Calendar.MONTH)+1) +"-"+i);

            int currentYear = Integer.parseInt(currentDate.split("-")[0]);
            int currentMonth = Integer.parseInt(currentDate.split("-")[1]);
            int currentDay = Integer.parseInt(currentDate.split("-")[2]);

            // The cell matching currentDate shows the localized today label instead of its number
            // and records its index.
            if (currentYear == cal.get(Calendar.YEAR) && currentMonth == cal.get(Calendar.MONTH)+1 && currentDay == i){
                //默认选择当天
                dayInfo.setName(getContext().getString(R.string.today));
                c_stratChildPosition = dayList.size();
            }

            // Days before today stay visible but cannot be selected.
            if (i < days) {
                dayInfo.setEnable(false);
            } else {
                dayInfo.setEnable(true);
            }
            dayList.add(dayInfo);
        }
        info.setList(dayList);
        mList.add(info);

        //下个月
        for (int j = 1;j<3;j++){
            // Each pass advances cal by one month. Only its year and month are read afterwards, so
            // a day clamped at month end does not matter.
            cal.add(Calendar.MONTH, 1);
            DateInfo info1 = new DateInfo();
            List<DayInfo> dayList1 = new ArrayList<>();
            int maxDays1 = cal.getActualMaximum(Calendar.DATE);//下个月的最大的天数
            info1.setDate(cal.get(Calendar.YEAR) +"年"+ (cal.get(Calendar.MONTH) + 1)+"月");

            // The number of leading blank cells is the getWeekNoFormat result for the 1st minus
            // one.
            int blankDays = TimeUtils.getWeekNoFormat((cal.get(Calendar.YEAR))+"-"+(cal.get(Calendar.MONTH)+1)+"-01") - 1;
            LogUtils.d("HotelDateChooseDialog",blankDays+"");
            for (int m = 0;m<blankDays;m++){
                //添加空白
                DayInfo dayInfo = new DayInfo();
                // Blank cells have an empty date, which setDefaultSelect and
                // getSelectedDatePosition skip.
                dayInfo.setName("");
                dayInfo.setEnable(false);
                dayInfo.setDate("");
                dayList1.add(dayInfo);
            }

            // i is pre-incremented inside setName, so names and dates both run from 1 to maxDays1.
            for (int i = 0; i < maxDays1; ) {
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName(++i+"");
                dayInfo.setEnable(true);
                dayInfo.setDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1) +"-"+i);
                dayList1.add(dayInfo);
            }

            info1.setList(dayList1);
            mList.add(info1);
            LogUtils.d("HotelDateChooseDialog",cal.getActualMaximum(Calendar.DATE)+"-"+cal.get(Calendar.YEAR)+"-"+cal.get(Calendar.MONTH));
        }

        LogUtils.d("HotelDateChooseDialog", "firstM="+firstM+"--days="+days+"--maxDays="+maxDays+"--WEEK="+dayOfWeek+"---本周日日期："+ TimeUtils.getCurrentSunday());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        hotelDateRcl.setLayoutManager(manager);
        mDateAdapter = new HotelDateAdapter(mList);
        // The dialog resolves R.id.root within the content view set in init.
        ConstraintLayout mConstraintLayout = findViewById(R.id.root);
        mDateAdapter.setRootView(mConstraintLayout);
        hotelDateRcl.setAdapter(mDateAdapter);

        // Any scroll state change, including the start of a drag, hides the adapter's tip view.
        hotelDateRcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mDateAdapter.removeTipView();
            }
        });
        initDecoration(getContext());
    }

    /**
     * Maps each adapter position to its month in mList, giving the year-month label and a freshly
     * inflated header view. Positions past the list yield null, and headers are 40dp high.
     */
    private void initDecoration(Context context) {
        HotelSectionDecoration decoration = HotelSectionDecoration.Builder.init(context, new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (mList.size() > position){
                    return mList.get(position).getDate();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mList.size() > position){
                    // 获取组布局并返回一个组布局对象
                    View view = LayoutInflater.from(context).inflate(R.layout.item_select_date_group, null, false);
                    ((TextView)view.findViewById(R.id.tv_date)).setText(mList.get(position).getDate());
                    return view;
                }
                return null;
            }
        }).setGroupHeight(ConvertUtils.dp2px(40)).build();
        hotelDateRcl.addItemDecoration(decoration);
    }


    /**
     * Pads month and day to two digits so the string fits yyyy-MM-dd. For example, month 3 and day
     * 5 come back as 03 and 05, and the year part is copied as is. Empty or null input gives an
     * empty string; other input needs three dash-separated parts.
     */
    public static String formatDate(String date){
        if (TextUtils.isEmpty(date))return "";
        return new StringBuffer().append(date.split("-")[0]).append("-")
                .append(((date.split("-")[1]).length() < 2)?"0"+date.split("-")[1]:date.split("-")[1]).append("-")
                .append(((date.split("-")[2]).length() < 2)?"0"+date.split("-")[2]:date.split("-")[2]).toString();
    }

    /**
     * 设置默认选择
     */
    public void setDefaultSelect(){

        if(c_stratChildPosition == -1)return;

        // The start is today's cell in month 0. Its date string is unpadded, hence formatDate
        // before parsing.
        String tempDate = mList.get(0).getList().get(c_stratChildPosition).getDate();
        LogUtils.d("HotelDateChooseDialog",tempDate);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate = null;
        try {
            mDate = sDateFormat.parse(formatDate(tempDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate == null)return;
        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);
        // The next day decides where the end of the range lands.
        cal.add(Calendar.DATE, 1);

        int startYear = Integer.parseInt(tempDate.split("-")[0]);
        int startMonth = Integer.parseInt(tempDate.split("-")[1]);
        // If the next day is still in today's month and today is not the last cell, the range
        // covers today and the next cell (today 14 gives 14 to 15). If today is the 30th of a
        // 30-day month, the end becomes the first non-blank cell of month 1, past its leading
        // blanks.
        if ((startYear == cal.get(Calendar.YEAR) && startMonth == cal.get(Calendar.MONTH) +1) && (c_stratChildPosition < (mList.get(0).getList().size() -1))){
            setRange(0,c_stratChildPosition,0,c_stratChildPosition+1);
        }else{
            for(int i = 0;i < mList.get(1).getList().size();i++){
                String endDate = mList.get(1).getList().get(i).getDate();

                if (!TextUtils.isEmpty(endDate)){
                    setRange(0,c_stratChildPosition,1,i);
                    break;
                }
            }
        }

        LogUtils.d("HotelDateChooseDialog",cal.get(Calendar.YEAR) +"-"+ cal.get(Calendar.MONTH)+"-"+cal.get(Calendar.DATE));

    }

    /**
     * 设置选取完成监听回调
     */
    public void setSelectCallBack(){
        // Forwards only once the adapter exists, which the constructor ensures.
        if (mDateAdapter != null){
            mDateAdapter.setSelectCallBack();
        }
    }
    /**
     * 设置监听
     */
    public void setDateOnClickListener(HotelDateOnClickListener onClickListener){
        if (mDateAdapter == null)return;
        mDateAdapter.setDateOnClickListener(onClickListener);
    }

    /***
     * 获取当前选择的段
     * [0]:起始日期-月position
     * [1]:起始日期-日position
     * [2]:结束日期-月position
     * [3]:结束日期-日position
     * @param startDate 起始日期
     * @param endDate 结束日期
     * @return postion数组
     */
    public int[] getSelectedDatePosition(String startDate,String endDate){
        // Any part that is not found stays -1.
        int[] achor = {-1,-1,-1,-1};
        if (mList == null || mList.isEmpty())return achor;

        // A blank date leaves its parts at 0, which no cell matches, so an empty start yields all
        // -1.
        int startYear = 0, startMonth = 0, startDay = 0, endYear = 0, endMonth = 0, endDay = 0;

        if (!StringUtils.isTrimEmpty(startDate)) {
            startYear = Integer.parseInt(startDate.split("-")[0]);
            startMonth = Integer.parseInt(startDate.split("-")[1]);
            startDay = Integer.parseInt(startDate.split("-")[2]);
        }

        if (!StringUtils.isTrimEmpty(endDate)) {
            endYear = Integer.parseInt(endDate.split("-")[0]);
            endMonth = Integer.parseInt(endDate.split("-")[1]);
            endDay = Integer.parseInt(endDate.split("-")[2]);
        }

        int startPosition = -1, endPosition = -1, startDatePos = -1,endDatePos = -1;
        // Scans the months in order and stops at the first cell whose numeric year, month and day
        // equal the start. Comparing numbers lets padded input match the unpadded cell dates.
        for (int i = 0; i < mList.size(); i++) {
            DateInfo dateinfo = mList.get(i);
            if (dateinfo == null)continue;
            List<DayInfo> list = dateinfo.getList();
            if (list == null || list.isEmpty())continue;

            boolean flag = false;
            for (int j = 0; j < list.size(); j++) {
                String date = list.get(j).getDate();
                //上月的占位日期只有年月，跳过
                if (StringUtils.isTrimEmpty(date) || date.split("-").length < 3) continue;
                int year = Integer.parseInt(date.split("-")[0]);
                int month = Integer.parseInt(date.split("-")[1]);
                int day = Integer.parseInt(date.split("-")[2]);

                if (startYear == year && startMonth == month && startDay == day) {
                    //找到起始日期
                    startDatePos = i;
                    startPosition = j;
                    flag = true;
                    break;
                }
            }
            if(flag)break;
        }

        // The end is searched the same way across all months, and only once a start was found.
        if (!StringUtils.isTrimEmpty(endDate) && startDatePos != -1) {
            //找到结束日期 判断本month有无
            for (int i = 0; i < mList.size(); i++) {
                DateInfo dateinfo = mList.get(i);
                if (dateinfo == null)continue;
                List<DayInfo> list = dateinfo.getList();
                if (list == null || list.isEmpty())continue;

                boolean flag = false;
                for (int j = 0; j < list.size(); j++) {
                    String date = list.get(j).getDate();
                    if (StringUtils.isTrimEmpty(date) || date.split("-").length < 3) continue;
                    int year = Integer.parseInt(date.split("-")[0]);
                    int month = Integer.parseInt(date.split("-")[1]);
                    int day = Integer.parseInt(date.split("-")[2]);
                    if (endYear == year && endMonth == month && endDay == day) {
                        //找到结束日期
                        endDatePos = i;
                        endPosition = j;
                        flag = true;
                        break;
                    }
                }
                if(flag)break;
            }
        }

        // Without an end date, a one-night range is derived as in setDefaultSelect: the next cell
        // in the same month, or else the first dated cell of the following month. If the start is
        // the last day of the last month, the end stays -1.
        if (StringUtils.isTrimEmpty(endDate) && startDatePos != -1){
            //未传结束日期
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date mDate = null;
            try {
                mDate = sDateFormat.parse(formatDate(startDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (mDate == null)return achor;
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);
            cal.add(Calendar.DATE, 1);

            if (startYear == cal.get(Calendar.YEAR) && startMonth == (cal.get(Calendar.MONTH) + 1) && startPosition < (mList.get(startDatePos).getList().size() - 1)) {
                //本月选择
                endPosition = startPosition + 1;
                endDatePos = startDatePos;
            } else if (startDatePos + 1 < mList.size()) {
                //跳下一月
                endDatePos = startDatePos + 1;

                for (int i = 0; i < mList.get(endDatePos).getList().size(); i++) {
                    if (!TextUtils.isEmpty(mList.get(endDatePos).getList().get(i).getDate())) {
                        //下月第一天开始选
                        endPosition = i;
                        break;
                    }
                }
            }
        }

        achor[0] = startDatePos;
        achor[1] = startPosition ;
        achor[2] = endDatePos;
        achor[3] = endPosition;

        return achor;
    }

    /**
     * 设置选中范围
     */
    public void setRange(int startDatePosition, int startPosition, int endDatePosition, int endPosition){
        if (mDateAdapter == null)return;
        mDateAdapter.setRange(startDatePosition,startPosition,endDatePosition,endPosition);
        // Scrolls to the start month, using the month index as the adapter position, as the group
        // decoration also does.
        hotelDateRcl.scrollToPosition(startDatePosition);
    }

}
