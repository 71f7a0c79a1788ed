/*
 * Backs a hotel date picker in which each outer row holds a list of days shown as a seven-column
 * grid, and taps on those days build a check-in/check-out range. Taps in a row's inner grid move
 * through three steps kept in the public start/end group and child indices: the first tap sets the
 * start, a later date sets the end and marks the days between, and a tap after a full range starts
 * over. getoffsetDate walks the range one calendar day at a time and finds each cell by matching
 * its date string. A floating tip is placed above the tapped cell inside the layout given to
 * setRootView, and a finished range is passed to the HotelDateOnClickListener.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveTempAdapter;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.ShadowDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HotelDateAdapter extends BaseQuickAdapter<DateInfo,BaseViewHolder> {

    /**
     * Receives the finished range from setSelectCallBack; while it is null, no callback is made.
     */
    private HotelDateOnClickListener mOnClickListener;

    /**
     * The start and end positions are each a pair: the outer adapter position of the row plus the
     * index within that row's day list. A value of -1 means nothing is chosen yet.
     */
    public int startGroupPosition = -1;

    public int endGroupPosition = -1;

    public int startchildPosition = -1;

    public int endchildPosition = -1;

    /**
     * Set to 1 whenever a start day is chosen; setReset only acts while it is 1.
     */
    private int mSelectedStatus;

    /**
     * Parent that receives the tip view; while it is null, addTipView and removeTipView do
     * nothing.
     */
    private ConstraintLayout rootView;

    /**
     * Built once and reused, so later tips keep the first tip's styling and only change their text
     * and position.
     */
    private TextView tipTv;

    public HotelDateAdapter(@Nullable List<DateInfo> data) {
        super(R.layout.adapter_hotel_select_date, data);
    }

    public void setRootView(ConstraintLayout rootView) {
        this.rootView = rootView;

    }

    /**
     * Shows content in a floating tip above target, positioned in rootView's coordinates.
     */
    public void addTipView(Context context, View target, String content) {
        if (rootView == null) {
            return;
        }
        // The earlier tip is found by its id and detached first, because the same view cannot be
        // added to rootView twice.
        removeTipView();
        if (tipTv == null) {
            tipTv = new TextView(context);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tipTv.setLayoutParams(params);
            tipTv.setId(R.id.tip_tv);
            int padding = ConvertUtils.dp2px(15);
            tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tipTv.setTextColor(ContextCompat.getColor(context, R.color.nav_text));
            tipTv.setPadding(padding, ConvertUtils.dp2px(20), padding, ConvertUtils.dp2px(20));
            ShadowDrawable.setShadowDrawable(tipTv, ContextCompat.getColor(context, R.color.background), ConvertUtils.dp2px(8), Color.parseColor("#66000000"), ConvertUtils.dp2px(10), 0, 0);
        }
        tipTv.setText(content);
        int[] location = new int[2];
        target.getLocationInWindow(location);

        // With an UNSPECIFIED spec, both views report their natural size even before the tip has
        // been laid out.
        int measuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        target.measure(measuredSpec, measuredSpec);

        tipTv.measure(measuredSpec, measuredSpec);
        int tipWidth = tipTv.getMeasuredWidth();

        int tipHeight = tipTv.getMeasuredHeight();
        int targetHeight = target.getMeasuredHeight();
        int targetWidth = target.getMeasuredWidth();

        // center the tip horizontally above the target, clamped to the screen
        int moveWidth = tipWidth - targetWidth;
        // Shifts left by half the extra width so the tip is centred on the target. For example, a
        // target at x=100 with width 40 and a tip of width 120 gives moveWidth 80 and a tip x of
        // 60.
        location[0] = location[0] - moveWidth / 2;

        // The next two checks keep the tip within the screen: it is first pulled to 0 if it starts
        // off the left edge, then moved left if it would pass the right edge.
        if (location[0] < 0) {
            location[0] = 0 ;
        }

        if (location[0] + tipWidth > ScreenUtils.getScreenWidth()) {
            location[0] = ScreenUtils.getScreenWidth() - tipWidth ;
        }
        // Puts the tip's bottom edge on the target's top edge.
        location[1] = location[1] - tipHeight;
        int[] rootLocation = new int[2];
        rootView.getLocationInWindow(rootLocation);
        // The position was worked out in window coordinates, so rootView's own window offset is
        // subtracted before setX and setY.
        tipTv.setX(location[0] - rootLocation[0]);
        tipTv.setY(location[1] - rootLocation[1]);
        rootView.addView(tipTv);
    }

    public void removeTipView() {
        if (rootView == null) {
            return;
        }
        View tipTextView = rootView.getViewById(R.id.tip_tv);
        if (tipTextView != null) {
            rootView.removeView(tipTextView);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DateInfo item) {
        // Each row gets its own seven-column grid and a fresh inner adapter whose click handler
        // closes over this row's item and holder.
        RecyclerView recyclerView = helper.getView(R.id.rv_date);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        ActiveTempAdapter adapter = new ActiveTempAdapter(item.getList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            // Disabled cells, and cells with no name or no date, are ignored.
            if (!item.getList().get(position).isEnable()) {
                return;
            }

            if (TextUtils.isEmpty(item.getList().get(position).getName())) {
                return;
            }

            if (TextUtils.isEmpty(item.getList().get(position).getDate())) {
                return;
            }

            // No start yet, so this tap becomes the start (status 1).
            if (startGroupPosition == -1 && startchildPosition == -1 && item.getList().get(position).isEnable()) {
                item.getList().get(position).setStatus(1);
                baseQuickAdapter.notifyItemChanged(position);
                startGroupPosition = helper.getAdapterPosition();
                startchildPosition = position;
                mSelectedStatus = 1;
                addTipView(this.mContext,view,this.mContext.getString(R.string.check_out_time_tip));
            } else if (endGroupPosition == -1 && endchildPosition == -1) {
                LogUtils.d("HotelDateAdapter", startGroupPosition + "-" + startchildPosition);
                int twoDay = TimeUtils.getTwoDay(item.getList().get(position).getDate(), mData.get(startGroupPosition).getList().get(startchildPosition).getDate());

                // A negative value moves the start to the tapped cell and clears the old one.
                if (twoDay < 0) {
                    mData.get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
                    notifyItemChanged(startGroupPosition);
                    item.getList().get(position).setStatus(1);
                    startGroupPosition = helper.getAdapterPosition();
                    startchildPosition = position;
                    baseQuickAdapter.notifyItemChanged(position);
                    mSelectedStatus = 1;

                    addTipView(this.mContext,view,this.mContext.getString(R.string.check_out_time_tip));
                    return;
                }
                // A positive value makes the tapped cell the end (status 2), marks the days
                // between, reports the range, and shows the value followed by "晚" as the tip.
                if (twoDay > 0) {
                    item.getList().get(position).setStatus(2);
                    baseQuickAdapter.notifyItemChanged(position);
                    endGroupPosition = helper.getAdapterPosition();
                    endchildPosition = position;
                    getoffsetDate(mData.get(startGroupPosition).getList().get(startchildPosition).getDate(), mData.get(endGroupPosition).getList().get(endchildPosition).getDate(), true);
                    setSelectCallBack();

                    addTipView(this.mContext,view,twoDay + "晚");
                }

            } else if (endGroupPosition != -1 && endchildPosition != -1 && startchildPosition != -1 && startGroupPosition != -1) {
                mData.get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
                mData.get(endGroupPosition).getList().get(endchildPosition).setStatus(0);
                notifyItemChanged(startGroupPosition);
                notifyItemChanged(endGroupPosition);
                getoffsetDate(mData.get(startGroupPosition).getList().get(startchildPosition).getDate(), mData.get(endGroupPosition).getList().get(endchildPosition).getDate(), false);
                item.getList().get(position).setStatus(1);
                baseQuickAdapter.notifyItemChanged(position);
                startGroupPosition = helper.getAdapterPosition();
                startchildPosition = position;
                endGroupPosition = -1;
                endchildPosition = -1;
                mSelectedStatus = 1;

                addTipView(this.mContext,view,this.mContext.getString(R.string.check_out_time_tip));
            }
        });
    }


    /**
     * Passes the whole data list and all four indices, so the listener can read both dates.
     */
    public void setSelectCallBack() {
        if (mOnClickListener != null) {
            mOnClickListener.getDate(mData, startGroupPosition, startchildPosition, endGroupPosition, endchildPosition);
        }
    }

    /**
     * Clears only the start cell's status and does not notify the adapter, so the caller must
     * refresh the view.
     */
    public void setReset() {
        if (mSelectedStatus == 1) {
            mData.get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
        }
    }

    /**
     * Marks (or unmarks) the days following the start date, up to the end date, as selected.
     */
    public void getoffsetDate(String startDate, String endDate, boolean isSelected) {
        int twoDay = TimeUtils.getTwoDay(endDate, startDate);
        if (twoDay < 0) {
            return;
        }
        LogUtils.d("HotelDateAdapter", "共" + twoDay + "晚");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");        // 设置时间格式
        Calendar cal = Calendar.getInstance();    // 获得日历实例
        DayInfo dayInfo = mData.get(startGroupPosition).getList().get(startchildPosition);
        try {
            cal.setTime(sdf.parse(dayInfo.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Steps forward one day twoDay times, so the days after the start up to and including the
        // end date are marked; for example, twoDay 3 touches start+1, start+2 and start+3.
        for (int i = 0; i < twoDay; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String time = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);
            monthLoop:
            for (int j = 0; j < mData.size(); j++) {
                DayInfo dayInfo1 = mData.get(j).getList().get(mData.get(j).getList().size() - 1);
                LogUtils.d("HotelDateAdapter", dayInfo1.getDate() + "--" + dayInfo1.getDate().split("-")[0] + "-" + cal.get(Calendar.YEAR) + "--" + dayInfo1.getDate().split("-")[1] + "--" + (cal.get(Calendar.MONTH) + 1));
                if (!TextUtils.isEmpty(dayInfo1.getDate()) && Integer.valueOf(dayInfo1.getDate().split("-")[0]) == cal.get(Calendar.YEAR)
                        && (Integer.valueOf(dayInfo1.getDate().split("-")[1]) == (cal.get(Calendar.MONTH) + 1))) {
                    for (int k = 0; k < mData.get(j).getList().size(); k++) {
                        if (mData.get(j).getList().get(k).getDate().equals(time)) {
                            mData.get(j).getList().get(k).setSelect(isSelected);
                            notifyItemChanged(j);
                            break monthLoop;
                        }
                    }
                }
            }

        }
    }


    /**
     * Replaces the current range with the one given, as a row and index for each end. The old
     * range is unmarked first, while the fields still hold it.
     */
    public void setRange(int left, int leftPosition, int right, int rightPosition) {
        if(startGroupPosition!=-1&&startchildPosition!=-1){
            mData.get(startGroupPosition).getList().get(startchildPosition).setStatus(0);
        }
        if(endGroupPosition!=-1&&endchildPosition!=-1){
            mData.get(endGroupPosition).getList().get(endchildPosition).setStatus(0);
        }
        if(startGroupPosition!=-1&&startchildPosition!=-1&&endGroupPosition!=-1&&endchildPosition!=-1){
            getoffsetDate(mData.get(startGroupPosition).getList().get(startchildPosition).getDate(), mData.get(endGroupPosition).getList().get(endchildPosition).getDate(), false);
        }

        startGroupPosition = left;
        startchildPosition = leftPosition;
        // Statuses 1 and 2 are set without checking that the new start comes before the new end.
        // No callback is made and mSelectedStatus is left unchanged.
        mData.get(startGroupPosition).getList().get(startchildPosition).setStatus(1);
        endGroupPosition = right;
        endchildPosition = rightPosition;
        mData.get(endGroupPosition).getList().get(endchildPosition).setStatus(2);

        // Refreshes every row for the new start and end statuses; getoffsetDate then notifies the
        // rows whose days it marks.
        notifyDataSetChanged();
        getoffsetDate(mData.get(startGroupPosition).getList().get(startchildPosition).getDate(), mData.get(endGroupPosition).getList().get(endchildPosition).getDate(), true);

    }
    public void setDateOnClickListener(HotelDateOnClickListener onclick) {
        mOnClickListener = onclick;
    }
}
