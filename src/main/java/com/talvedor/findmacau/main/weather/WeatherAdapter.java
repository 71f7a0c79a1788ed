/*
 * Feeds the forecast ListView from four parallel lists built by WeatherActivity: dates, day and
 * night temperatures, and icon resource ids. The row count comes from the day temperature list, so
 * the other three lists must be at least as long. getView reuses row views through a ViewHolder
 * kept in the view's tag, formats each row's date and marks the first row as today.
 */
package com.talvedor.findmacau.main.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 天气预报集合
 */
public class WeatherAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    //天气 高低温 日期集合
    private List<String> day_temp_list;
    private List<String> night_temp_list;
    private List<String> weather_date_list;
    private List<Integer> weather_icon_list;

    public WeatherAdapter(Context context, List<String> day_temp_list, List<String> night_temp_list, List<String> weather_date_list,List<Integer> weather_icon) {
        this.day_temp_list = day_temp_list;
        this.night_temp_list = night_temp_list;
        this.weather_date_list = weather_date_list;
        this.weather_icon_list = weather_icon;
        mContext = context;
        mInflater=LayoutInflater.from(context);
    }

    public int getCount() {
        // getView indexes the other three lists by the same position, so they must cover this
        // count.
        return day_temp_list.size();
    }

    public Object getItem(int i) {
        return day_temp_list.get(i);
    }

    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        final int p = position;
        ViewHolder holder=null;
        // A new row is inflated only when no recycled view is passed in; otherwise the holder
        // stored in its tag is reused.
        if(view==null){
            //1.初始化holder
            holder= new ViewHolder();
            //2.获取item布局
            view= mInflater.inflate(R.layout.weather_list_item, null);
            //3.初始化holder中的控件
            holder.weather_list_item_rl =(RelativeLayout)view.findViewById(R.id.weather_list_item_rl);
            holder.weather_icon=(ImageView)view.findViewById(R.id.weather_icon);
            holder.date=(TextView)view.findViewById(R.id.date);
            holder.temperature=(TextView)view.findViewById(R.id.temperature);
            holder.temperature_bold=(TextView)view.findViewById(R.id.temperature_bold);
            //4.设置Tag
            view.setTag(holder);
        }else{
            //如果view不为空,就直接复用holder
            holder=(ViewHolder)view.getTag();
        }
        //转换时间格式
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        // A date in year-month-day form is shown as month/day. On a parse failure weather_date
        // stays null, and the row text begins with "null".
        SimpleDateFormat sdfDest = new SimpleDateFormat("MM/dd");
        String weather_date = null;
        try {
            weather_date = sdfDest.format(sdfSource.parse(weather_date_list.get(p)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weather_date2 = TimeUtils.getWeekOfDate(weather_date_list.get(p)); //星期一 星期二 ....
        // Row 0 gets the highlight colour and the today label. Every other row sets a transparent
        // background explicitly, because a recycled view may still carry row 0's highlight.
        if(p == 0){
            holder.weather_list_item_rl.setBackgroundResource(R.color.weather_color);
            holder.date.setText(weather_date+"\t\t"+weather_date2 +"\t\t"+"今日");
        }else{
            holder.weather_list_item_rl.setBackgroundColor(Color.parseColor("#00000000"));
            holder.date.setText(weather_date+"\t\t"+weather_date2);
        }
        // Icon resource id for this day; it may be null when the description was not mapped.
        Glide.with(mContext).load(weather_icon_list.get(p)).dontAnimate().into(holder.weather_icon);
        // The day temperature goes in the bold view and the night temperature in the plain one,
        // each followed by a degree sign.
        holder.temperature_bold.setText(day_temp_list.get(p)+"°");
        holder.temperature.setText(night_temp_list.get(p)+"°");
        return view;
    }

    /**
     * Holds the row's child views so that findViewById runs only once per inflated view.
     */
    class ViewHolder {
        public RelativeLayout weather_list_item_rl;
        public ImageView weather_icon;
        public TextView date;
        public TextView temperature;
        public TextView temperature_bold;
    }
}
