package com.talvedor.findmacau.widget.hoteldateselected;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

/**
 * The day cells of one month of the hotel date picker, seven to a row. Each cell's colours and
 * background depend on its status (check-in / check-out), whether it lies inside the chosen
 * range and whether it can be picked.
 */
public class TempAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {

    private int screenWidth;

    public TempAdapter(@Nullable List<DayInfo> data) {

        super(R.layout.adapter_hotel_select_date_child, data);

        // For example, a width of 1080 leaves 1080 % 7 = 2, so it becomes 1085 and each cell is
        // 155. An exact multiple of 7 still gains 7.
        screenWidth = ScreenUtils.getScreenWidth();

        // Round the width up so that seven day cells share it evenly
        screenWidth = screenWidth + 7 - screenWidth % 7;

    }

    @Override
    protected void convert(BaseViewHolder helper, DayInfo item) {
        // Square cells, one seventh of the adjusted width each.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_date, item.getName());

        String itemdata = item.getDate();
        // If the date cannot be parsed, the cell keeps the name set above.
        try {
            if (TimeUtils.isToday(itemdata)){
                helper.setText(R.id.tv_date, mContext.getString(R.string.today));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LogUtils.d("TempAdapter", item.getDate() + "\t" + item.isEnable() + "\t" + item.getStatus() + "\t" + item.isSelect());


        // Status 0 is a plain day. Statuses 1 and 2 are drawn the same way, with white text on a
        // rounded primary-colour background.
        if (item.getStatus() == 0) {
            if (item.isSelect()) {

                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);

                helper.getView(R.id.ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.colorDilutedPrimary));
            } else {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);

                ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.black));

                helper.getView(R.id.ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.black));

            int weekNoFormat = TimeUtils.getWeekNoFormat(item.getDate());

            // Days whose week number is 1 or 7 are drawn in red and all others in black. This
            // overrides the colour chosen in the branches above.
            if (weekNoFormat == 1 || weekNoFormat == 7) {

                ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.red));
            } else {

                ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } else if (item.getStatus() == 1) {

            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.white));

            helper.getView(R.id.ll_bg).setBackground(getRoundBg(R.color.colorPrimary));
        } else if (item.getStatus() == 2) {
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.white));

            helper.getView(R.id.ll_bg).setBackground(getRoundBg(R.color.colorPrimary));
        }

        // This runs last, so an unselected, disabled plain day shows the hint colour even on a red
        // weekend day.
        if (!item.isSelect() && item.getStatus() == 0 && !item.isEnable()) {

            ((TextView) helper.getView(R.id.tv_date)).setTextColor(mContext.getResources().getColor(R.color.text_color_hint));
        }
    }

    private Drawable getRoundBg(@ColorRes int color) {

        // Rounded background in the given colour resource, with a corner radius of 10.
        DrawableUtil.DrawableBuilder builder = new DrawableUtil.DrawableBuilder(mContext).setGradientRoundRadius(10).setColor(color);

        return builder.createGradientDrawable();
    }

}
