/*
 * A ScrollView that forwards each change in scroll position to one optional listener after the
 * base class has handled it.
 */
package com.talvedor.findmacau.widget.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动变化的ScrollView
 */
public class HotelScrollView extends ScrollView {

    /**
     * Single listener: setOnScrollChanged replaces any earlier one, and null stops the callbacks.
     */
    private OnScrollChanged mOnScrollChanged;

    public HotelScrollView(Context context){
        this(context,null);
    }

    public HotelScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotelScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnScrollChanged != null){
            // Passes the new and previous horizontal and vertical offsets in the order the
            // framework supplies them.
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged){
        mOnScrollChanged = onScrollChanged;
    }

    public interface OnScrollChanged{
        public void onScroll(int l, int t, int oldl, int oldt);
    }
}
