/*
 * Shows a list of months, each row holding a seven-column grid of DayInfo cells, and lets the user
 * pick a start day and then an end day by tapping. A pick is stored as a pair of positions, the
 * month row and the cell within it, with -1 meaning nothing chosen. The start cell gets status 1,
 * the end cell status 2, and the days after the start up to the end are flagged through setSelect
 * by getoffsetDate. setRange restores a saved range, setReset clears it, and getSelectDate and the
 * listener report the four positions together with the data list.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.hoteldateselected.DateInfo;
import com.talvedor.findmacau.widget.hoteldateselected.DayInfo;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateOnClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ActiveDateAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {

  private HotelDateOnClickListener mOnClickListener;

  /**
   * Group positions index this adapter's month rows; child positions index the cells in that row's
   * list.
   */
  public int startGroupPosition = -1;//开始时间默认为-1

  public int endGroupPosition = -1;//结束时间默认为-1

  public int startchildPosition = -1;//开始时间默认为-1

  public int endchildPosition = -1;//结束时间默认为-1

  private int mSelectedStatus;//选择日期的状态

  public ActiveDateAdapter(@Nullable List<DateInfo> data) {
    super(R.layout.adapter_hotel_select_date, data);
  }

  private TextView tipTv;

  private ConstraintLayout rootView;

  public void setRootView(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override protected void convert(BaseViewHolder helper, DateInfo item) {
    RecyclerView dateRv = helper.getView(R.id.rv_date);
    // Each bind builds a new layout manager and inner adapter for the row, so notifyItemChanged on
    // a month row redraws its cells from the current DayInfo states.
    dateRv.setLayoutManager(new GridLayoutManager(mContext, 7));
    ActiveTempAdapter adapter = new ActiveTempAdapter(item.getList());
    dateRv.setAdapter(adapter);
    // The listener closes over this row's item and helper, so helper.getAdapterPosition gives the
    // tapped cell's month row at the time of the tap.
    adapter.setOnItemClickListener((adapter1, view, childPosition) -> {

      // Disabled cells and cells with no name or no date ignore taps.
      if (!item.getList().get(childPosition).isEnable()) return;

      if (TextUtils.isEmpty(item.getList().get(childPosition).getName())) {
        return;
      }

      if (TextUtils.isEmpty(item.getList().get(childPosition).getDate())) return;

      // First tap with no start: the cell becomes the start with status 1 and the handler stops.
      if (startGroupPosition == -1 && startchildPosition == -1) {
        if (item.getList().get(childPosition).isEnable()) {
          item.getList().get(childPosition).setStatus(1);
          //刷新position位置的item数据
          adapter1.notifyItemChanged(childPosition);
          startGroupPosition = helper.getAdapterPosition();
          startchildPosition = childPosition;
          //设置选择之前日期的状态
          mSelectedStatus = 1;
          return;
        }
      }
      if (endGroupPosition == -1 && endchildPosition == -1) {
        LogUtils.d("HotelDateAdapter", startGroupPosition + "-" + startchildPosition);

        // With a start but no end, the tapped date is compared with the start date, tapped date
        // first.
        int change = TimeUtils.getTwoDay(item.getList().get(childPosition).getDate(),
            getData().get(startGroupPosition).getList().get(startchildPosition).getDate());
        /**
         * 结束日期小于开始日期，需要把之前的取消
         */
        if (change < 0) {
          getData().get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
          notifyItemChanged(startGroupPosition);
          item.getList().get(childPosition).setStatus(1);
          startGroupPosition = helper.getAdapterPosition();
          startchildPosition = childPosition;
          adapter1.notifyItemChanged(childPosition);
          //设置选择之前日期的状态
          mSelectedStatus = 1;
          return;
        }

        // A positive change makes the tapped cell the end, flags the days between, then reports
        // the range; a change of zero matches neither branch, so the tap does nothing.
        if(change > 0){
          item.getList().get(childPosition).setStatus(2);
          adapter1.notifyItemChanged(childPosition);
          endGroupPosition = helper.getAdapterPosition();
          endchildPosition = childPosition;
          getoffsetDate(getData().get(startGroupPosition).getList().get(startchildPosition).getDate(),
              getData().get(endGroupPosition).getList().get(endchildPosition).getDate(), true);
          setSelectCallBack();
        }
        return;
      }
      // Tap with a full range chosen: the old range is cleared and the tapped cell starts a new
      // one.
      if (endGroupPosition != -1
          && endchildPosition != -1
          && startchildPosition != -1
          && startGroupPosition != -1) {
        getData().get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
        getData().get(endGroupPosition).getList().get(endchildPosition).setStatus(0);
        notifyItemChanged(startGroupPosition);
        notifyItemChanged(endGroupPosition);
        //点开始时间到结束时间之间的数据时间全部取消
        getoffsetDate(getData().get(startGroupPosition).getList().get(startchildPosition).getDate(),
            getData().get(endGroupPosition).getList().get(endchildPosition).getDate(), false);
        // getoffsetDate above reads the old start from the fields, so the start may move only
        // after the in-between days are cleared.
        item.getList().get(childPosition).setStatus(1);
        adapter1.notifyItemChanged(childPosition);
        startGroupPosition = helper.getAdapterPosition();
        startchildPosition = childPosition;
        endGroupPosition = -1;
        endchildPosition = -1;
        //设置选择之前日期的状态
        mSelectedStatus = 1;
        return;
      }
    });
  }

  /**
   * Positions are -1 where nothing is chosen, so a caller can tell a start-only pick from a full
   * range.
   */
  public AcitiveDateInfo getSelectDate() {
    AcitiveDateInfo mAcitiveDateInfo = new AcitiveDateInfo();
    mAcitiveDateInfo.setList(getData());
    mAcitiveDateInfo.setStartGroupPosition(startGroupPosition);
    mAcitiveDateInfo.setStartChildPosition(startchildPosition);
    mAcitiveDateInfo.setEndGroupPosition(endGroupPosition);
    mAcitiveDateInfo.setEndChildPosition(endchildPosition);
    return mAcitiveDateInfo;
  }

  /**
   * Inside this class it runs only after an end day has been chosen.
   */
  public void setSelectCallBack() {
    if (mOnClickListener != null) {
      mOnClickListener.getDate(getData(), startGroupPosition, startchildPosition, endGroupPosition,
          endchildPosition);
    }
  }

  /**
   * 设置重置
   */
  public void setReset() {
    // Clears the start cell, the end cell and the in-between marks, then unsets the stored
    // positions.
    if (startGroupPosition != -1 && startchildPosition != -1) {
      if (endGroupPosition != -1 && endchildPosition != -1) {
        getData().get(endGroupPosition).getList().get(endchildPosition).setStatus(0);
        getoffsetDate(getData().get(startGroupPosition).getList().get(startchildPosition).getDate(),
            getData().get(endGroupPosition).getList().get(endchildPosition).getDate(), false);
      }
      getData().get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
    }
    // Positions are reset only after getoffsetDate has used the stored start.
    startGroupPosition = -1;
    startchildPosition = -1;
    endGroupPosition = -1;
    endchildPosition = -1;
    mSelectedStatus = 0;
    notifyDataSetChanged();
  }

  /**
   * 设置开始时间到结束时间之间日期的选中状态
   */
  public void getoffsetDate(String beginDate, String endDate, boolean select) {
    /**
     * 判断开始时间和结束时间间隔多少天
     */
    int num = TimeUtils.getTwoDay(endDate, beginDate);

    // A negative day count leaves every cell unchanged.
    if (num < 0) return;

    LogUtils.d("HotelDateAdapter", "共" + num + "晚");

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Calendar c = Calendar.getInstance();
    // Counting starts from the stored start cell, not from beginDate, so the start position must
    // be set before this is called.
    DayInfo info = getData().get(startGroupPosition).getList().get(startchildPosition);

    try {
      c.setTime(simpleDateFormat.parse(info.getDate()));
    } catch (ParseException e) {
      // If the start date fails to parse, the calendar keeps the current time and the days are
      // counted from today.
      e.printStackTrace();
    }
    // Each pass steps the calendar one day, so for num of 3 the start's next three days are
    // visited, the third being the start plus three.
    for (int i = 0; i < num; i++) {
      c.add(Calendar.DATE, 1);
      // The built string uses unpadded month and day numbers and must equal a cell's date exactly
      // to match it.
      String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
      boolean isNext = false;
      for (int j = 0; j < getData().size(); j++) {
        // A month row is matched by the year and month in the date of its last cell.
        DayInfo finishInfo = getData().get(j).getList().get(getData().get(j).getList().size() - 1);
        LogUtils.d("HotelDateAdapter",
            finishInfo.getDate() + "--" + finishInfo.getDate().split("-")[0] + "-" + c.get(Calendar.YEAR) + "--" + finishInfo.getDate()
                .split("-")[1] + "--" + (c.get(Calendar.MONTH) + 1));
        if (!TextUtils.isEmpty(finishInfo.getDate()) && Integer.valueOf(finishInfo.getDate().split("-")[0]) == c.get(Calendar.YEAR)) {
          if (!TextUtils.isEmpty(finishInfo.getDate())
              && Integer.valueOf(finishInfo.getDate().split("-")[1]) == c.get(Calendar.MONTH) + 1) {
            for (int g = 0; g < getData().get(j).getList().size(); g++) {
              if (getData().get(j).getList().get(g).getDate().equals(date)) {
                getData().get(j).getList().get(g).setSelect(select);
                isNext = true;
                break;
              }
            }
          }
        }
        // Once the day is found, only that month row is redrawn and the search moves on to the
        // next day.
        if (isNext) {
          notifyItemChanged(j);
          break;
        }
      }
    }
  }

  /**
   * All four positions must point at existing cells; the days between are flagged after the full
   * redraw.
   */
  public void setRange(int startGroupPosition, int startchildPosition, int endGroupPosition,
      int endchildPosition) {
    this.startGroupPosition = startGroupPosition;
    this.startchildPosition = startchildPosition;
    getData().get(startGroupPosition).getList().get(startchildPosition).setStatus(1);

    this.endGroupPosition = endGroupPosition;
    this.endchildPosition = endchildPosition;
    getData().get(endGroupPosition).getList().get(endchildPosition).setStatus(2);

    this.notifyDataSetChanged();

    getoffsetDate(getData().get(this.startGroupPosition).getList().get(this.startchildPosition).getDate(),
        getData().get(this.endGroupPosition).getList().get(this.endchildPosition).getDate(), true);
  }

  /**
   * Replaces any earlier listener; passing null stops the reports.
   */
  public void setDateOnClickListener(HotelDateOnClickListener listener) {
    this.mOnClickListener = listener;
  }
}
