/*
 * Gives every item the same bottom divider, coloured from a colour resource and as wide as the
 * requested dp, or 10dp when no width is given. The colour is the window background unless another
 * resource id is passed.
 */
package com.talvedor.findmacau.widget.itemdecoration;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talvedor.findmacau.R;

public class RecycleViewItemDecoration extends BaseItemDecoration {
    private Context mContext;
    private int mColor;
    /**
     * -1 marks that no width was passed; any value of zero or more is used as given.
     */
    private float mWidthDp=-1;

    public RecycleViewItemDecoration(Context context) {
        super(context);
        mContext=context;
        mColor = ContextCompat.getColor(mContext, R.color.window_background);
    }
    public RecycleViewItemDecoration(Context context,float mWidthDp) {
        super(context);
        mContext=context;
        this.mWidthDp=mWidthDp;
        mColor = ContextCompat.getColor(mContext, R.color.window_background);
    }

    public RecycleViewItemDecoration(Context context,float mWidthDp,int colorResId) {
        super(context);
        mContext=context;
        this.mWidthDp=mWidthDp;
        mColor = ContextCompat.getColor(mContext, colorResId);
    }

    /**
     * Builds a fresh Divider on each call. Paddings of 0 make the base class extend the line by
     * its own width past both item edges.
     */
    @Override
    public Divider getDivider(int position) {
        DividerBuilder builder = new DividerBuilder();
        if (mWidthDp>=0) {
            builder.setBottomSideLine(true, mColor, mWidthDp, 0, 0);
        }else {
            builder.setBottomSideLine(true, mColor, 10, 0, 0);
        }
        return builder.create();
    }
}
