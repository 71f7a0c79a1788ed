/*
 * Fills each row of an activity list from an ActiveDto: a photo loaded through Glide, the title
 * and address, a date text shortened by year, a coloured status badge picked by a numeric status
 * code, and a line of hashtags. The status code also decides whether the date is shown at all.
 * updateEmptyView works apart from row binding and restyles the list's empty view for a given
 * response code.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.fmcore.LanguageConfig;

import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<ActiveDto, BaseViewHolder> {

  private String mBaseUserLanguage = new LanguageConfig().getBaseUserLanguage();

  public ActiveAdapter(@Nullable List<ActiveDto> data) {
    super(R.layout.adapter_item_active, data);
  }

  @Override protected void convert(BaseViewHolder helper, ActiveDto item) {
    // The same drawable is used while loading and on failure, so a row whose URL is missing or
    // fails to load still shows an image.
    GlideApp.with(mContext).load(item.getPhoto_url()).placeholder(R.drawable.placeholder_adv_one)
        .error(R.drawable.placeholder_adv_one).into((ImageView) helper.getView(R.id.photo));
    helper.setText(R.id.title, item.getTitle());
    helper.setText(R.id.address, item.getAddress());
    TextView dateTv = helper.getView(R.id.date);
    Integer activity_state = item.getActivity_status_sort();
    // Status 4 shows a blank date in place of a range; every other value, null included, formats
    // the start and end dates.
    if (activity_state != null && activity_state == 4) {
      dateTv.setText(" ");
    } else {
      // These substrings expect dates of at least ten characters laid out as yyyy-MM-dd:
      // characters 0 to 4 give the year and 5 to 10 the MM-dd part.
      String start_year = item.getStart_date().substring(0, 4);
      String end_year = item.getEnd_date().substring(0, 4);
      String start_date = item.getStart_date().substring(5, 10);
      String end_date = item.getEnd_date().substring(5, 10);
      // Equal dates show one date; different years show both full dates joined by ' ~ '; within
      // one year the year is dropped, so the text reads 'MM-dd ~ MM-dd'.
      if (item.getStart_date().equals(item.getEnd_date())) {
        dateTv.setText(item.getStart_date());
      } else {
        if (!start_year.equals(end_year)) {
          dateTv.setText(item.getStart_date() + " ~ " + item.getEnd_date());
        } else {
          dateTv.setText(start_date + " ~ " + end_date);
        }
      }
    }
    TextView activityStatus = helper.getView(R.id.activity_status);
    if (activity_state != null) {
      activityStatus.setVisibility(View.VISIBLE);
      switch (activity_state) {
        case 1:
          activityStatus.setBackgroundResource(R.drawable.bg_activity_leave_day);
          // The day count from the item fills the format argument of the leave-day string.
          activityStatus.setText(mContext.getString(R.string.activity_leave_day, item.getLeave_day()));
          break;
        case 2:
          activityStatus.setBackgroundResource(R.drawable.bg_activity_in_progress_day);
          activityStatus.setText(R.string.activity_in_progress);
          break;
        case 3:
          activityStatus.setBackgroundResource(R.drawable.bg_activity_will_start_day);
          activityStatus.setText(R.string.activity_will_start);
          break;
        case 4:
          activityStatus.setBackgroundResource(R.drawable.bg_activity_long_time_day);
          activityStatus.setText(R.string.activity_long_time);
          break;
        case 5:
          activityStatus.setBackgroundResource(R.drawable.bg_activity_end_day);
          activityStatus.setText(R.string.activity_end);
          break;
        // Codes outside 1 to 5 hide the badge.
        default:
          activityStatus.setVisibility(View.GONE);
      }
    }

    if (item.getActivity_tags() != null && item.getActivity_tags().size() > 0) {
      String label = "";
      // Each tag adds a space and a '#', so tags a and b give the text ' #a #b' with a leading
      // space.
      for (String s : item.getActivity_tags()) {
        label = label + " #" + s;
      }
      helper.setText(R.id.tag, label);
      helper.setVisible(R.id.tag, true);
    } else {
      // The tag view is hidden here and made visible again in the branch above when a recycled
      // row gets tags.
      helper.setVisible(R.id.tag, false);
    }
  }

  /**
   * Does nothing unless an empty view has been set and it holds the layout, iv_error and tv_error
   * views.
   */
  public void updateEmptyView(int status) {
    View emptyView = getEmptyView();
    if (emptyView == null) return;

    View layout = emptyView.findViewById(R.id.layout);
    ImageView imageView = emptyView.findViewById(R.id.iv_error);
    TextView textView = emptyView.findViewById(R.id.tv_error);
    if (layout == null || imageView == null || textView == null) return;
    // The layout is made visible on every call that gets this far, whatever the status.
    layout.setVisibility(View.VISIBLE);
    // 503 and 504 pick the server and network images, 2702 and 200 both use the empty-data image
    // with different texts, and any other code falls back to the generic load error.
    switch (status) {
      case 503:
        imageView.setImageResource(R.mipmap.error_server);
        textView.setText(R.string.error_server_content);
        break;
      case 504:
        imageView.setImageResource(R.mipmap.error_wifi);
        textView.setText(R.string.no_network_remind);
        break;
      case 2702:
        imageView.setImageResource(R.mipmap.null_data);
        textView.setText(R.string.down_shelve);
        break;
      case 200:
        imageView.setImageResource(R.mipmap.null_data);
        textView.setText(R.string.null_data);
        break;
      default:
        imageView.setImageResource(R.mipmap.error_load);
        textView.setText(R.string.error_load);
    }
  }
}
