/*
 * Flips through pages of headlines, two per page, sliding each new page in from the bottom while
 * the old one leaves at the top. setData inflates one page per pair of headlines, keeps the pages
 * in marqueeViewList and the source in headLineBeanList, and wires click handlers if a listener is
 * already set. addOnItemChildClickListener can wire handlers afterwards by mapping a page and slot
 * back to a headline index, so it must follow setData.
 */
package com.talvedor.findmacau.widget.marquee;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.HeadLineDto;

import java.util.ArrayList;
import java.util.List;

public class CustomMarquee extends ViewFlipper {

    private Context mContext;
    /**
     * Pages in flip order; page i is built from headlines 2i and 2i+1.
     */
    private List<View> marqueeViewList;
    private OnItemClickListener onItemClickListener;
    private List<HeadLineDto.HeadLineBean> headLineBeanList;

    public CustomMarquee(Context context) {
        super(context);
        init(context);
    }

    public CustomMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        marqueeViewList = new ArrayList<>();
        setInAnimation(mContext, R.anim.in_bottom);
        setOutAnimation(mContext, R.anim.out_top);
    }

    public void setData(List<HeadLineDto.HeadLineBean> headLineBeanList) {
        // Null or empty input is ignored, and the current pages and list stay in place.
        if (headLineBeanList == null || headLineBeanList.size() <= 0) {
            return;
        }
        this.headLineBeanList=headLineBeanList;
        marqueeViewList.clear();
        removeAllViews();
        int dataSize = headLineBeanList.size();
        // each page shows two headlines
        for (int i = 0; i < dataSize; i += 2) {
            final HeadLineDto.HeadLineBean headLineBean = headLineBeanList.get(i);
            final HeadLineDto.HeadLineBean headLineBean2;
            // With an odd count the last page has only a first slot; for five headlines the pages
            // hold 0-1, 2-3 and 4 alone.
            if (i + 1 < dataSize) {
                headLineBean2 = headLineBeanList.get(i + 1);
            } else {
                headLineBean2 = null;
            }
            View marqueeView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_home_marquee_item, null);
            final TextView lableTV1 = marqueeView.findViewById(R.id.label_tv);
            final TextView titleTV1 = marqueeView.findViewById(R.id.title_tv);
            final TextView lableTV2 = marqueeView.findViewById(R.id.label_tv2);
            final TextView titleTV2 = marqueeView.findViewById(R.id.title_tv2);

            // An empty tag hides the label with GONE so the title can take its space.
            if (StringUtils.isEmpty(headLineBean.getTag())) {
                lableTV1.setVisibility(GONE);
            } else {
                lableTV1.setVisibility(VISIBLE);
                lableTV1.setText(headLineBean.getTag());
            }
            titleTV1.setText(headLineBean.getTitle());
            if (headLineBean2 != null) {
                lableTV2.setVisibility(VISIBLE);
                titleTV2.setVisibility(VISIBLE);
                if (StringUtils.isEmpty(headLineBean2.getTag())) {
                    lableTV2.setVisibility(GONE);
                } else {
                    lableTV2.setVisibility(VISIBLE);
                    lableTV2.setText(headLineBean2.getTag());
                }
                titleTV2.setText(headLineBean2.getTitle());
            } else {
                // INVISIBLE rather than GONE keeps the empty second slot's space, so a lone
                // headline keeps the layout of a full page.
                lableTV2.setVisibility(INVISIBLE);
                titleTV2.setVisibility(INVISIBLE);
            }
            marqueeViewList.add(marqueeView);
            // Clicks are wired only when a listener was set before this call. Each lambda captures
            // its own headline.
            if (onItemClickListener != null) {
                lableTV1.setOnClickListener(v -> onItemClickListener.onItemClick(lableTV1,headLineBean));
                titleTV1.setOnClickListener(v -> onItemClickListener.onItemClick(titleTV1,headLineBean));
                if (headLineBean2 != null) {
                    lableTV2.setOnClickListener(v -> onItemClickListener.onItemClick(lableTV2,headLineBean2));
                    titleTV2.setOnClickListener(v -> onItemClickListener.onItemClick(titleTV2,headLineBean2));
                }
            }
            addView(marqueeView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the stored listener and attaches it to the view with viewId on every page. The
     * second-slot ids map page i to headline 2i+1, and all other ids map to 2i. With five
     * headlines and title_tv2, page 2 maps to index 5, which is skipped because no such headline
     * exists. The headline itself is read from headLineBeanList at click time.
     */
    public void addOnItemChildClickListener(@IdRes int viewId,OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
        if (marqueeViewList.size()<=0){
            return;
        }
        for (int i=0;i<marqueeViewList.size();i++){
            final int position=(viewId==R.id.label_tv2||viewId==R.id.title_tv2)?i*2+1:i*2;
            if (position>=headLineBeanList.size()){
                continue;
            }
            final View view=marqueeViewList.get(i).findViewById(viewId);
            view.setOnClickListener(v -> {
                final HeadLineDto.HeadLineBean headLineBean=headLineBeanList.get(position);
                onItemClickListener.onItemClick(view,headLineBean);
            });
        }
    }

    /**
     * Receives the clicked view and the headline shown in it.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,HeadLineDto.HeadLineBean headLineBean);
    }
}
