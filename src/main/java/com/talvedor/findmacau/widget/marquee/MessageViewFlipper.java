/*
 * Cycles through banner titles one page at a time, each sliding in from the bottom and out at the
 * top.
 */
package com.talvedor.findmacau.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.BannerDto;

import java.util.List;

public class MessageViewFlipper extends ViewFlipper {

    private Context mContext;
    private List<View> marqueeViewList;
    private OnItemClickListener onItemClickListener;

    public MessageViewFlipper(Context context) {
        super(context);
        init(context);
    }

    public MessageViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setInAnimation(mContext, R.anim.in_bottom);
        setOutAnimation(mContext, R.anim.out_top);
    }

    /**
     * Rebuilds all pages from scratch, one per banner in list order, and shows only the title
     * text.
     */
    public void setData(List<BannerDto> data) {
        removeAllViews();
        for (BannerDto bean : data) {
            View marqueeView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_home_message_view_filpper_item, null);
            final TextView title = marqueeView.findViewById(R.id.title);
            title.setText(bean.getTitle());
            addView(marqueeView);
            // The listener is captured when the page is built, so setOnItemClickListener must be
            // called before setData for titles to be clickable. Setting it later does not change
            // existing pages.
            if (onItemClickListener != null) {
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(title, bean);
                    }
                });
            }
        }
    }

    /**
     * Only stores the listener; it takes effect on the next setData.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked title view and the banner it shows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, BannerDto bannerDto);
    }
}
