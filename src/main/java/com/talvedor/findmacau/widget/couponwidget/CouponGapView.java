/*
 * Draws a vertical coupon divider: a filled semicircle hanging from the top edge, a dashed line
 * down the centre, and a filled semicircle rising from the bottom edge. init reads the colours and
 * dash lengths from XML attributes. The setters overwrite those fields and call invalidate so
 * onDraw repaints with the new values.
 */
package com.talvedor.findmacau.widget.couponwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.talvedor.findmacau.R;

public class CouponGapView extends View {

    private Paint mPaint;

    private int mDashLineColor;
    private int mSemicircleColor;
    private int mDashLineLength;
    private int mDashLinespaceLength;

    public CouponGapView(Context context) {
        super(context);
        init(context,null);
    }

    public CouponGapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CouponGapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CouponGapView);
        mDashLineColor = typedArray.getColor(R.styleable.CouponGapView_cgDashLineColor,0xffd9d9d9);
        mSemicircleColor = typedArray.getColor(R.styleable.CouponGapView_cgSemicircleColor,0xffffffff);
        // Dash lengths are read as plain integers, not dimensions, so they reach DashPathEffect as
        // raw pixels.
        mDashLineLength = typedArray.getInt(R.styleable.CouponGapView_cgDashLineLength,10);
        mDashLinespaceLength = typedArray.getInt(R.styleable.CouponGapView_cgDashLineSpaceLength,5);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ConvertUtils.dp2px(1));
        // Recycled only after every attribute has been read, since the TypedArray is unusable
        // afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSemicircleColor);

        // Shift up by half the width so only the lower half of the top circle shows
        RectF upcircleOval = new RectF(0,0,width,width);
        canvas.translate(0,-width/2);
        // Sweeping 0 to 180 degrees draws the lower half; with width 40 the oval spans y -20..20,
        // so the visible half covers y 0..20.
        canvas.drawArc(upcircleOval,0,180,true,mPaint);

        // Undo the shift so the dashed path uses view coordinates.
        canvas.translate(0,width/2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mDashLineColor);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{mDashLineLength,mDashLinespaceLength},0);
        mPaint.setPathEffect(dashPathEffect);
        Path path = new Path();
        // The line runs from 3 px below the top semicircle to 3 px above the bottom one; width 40,
        // height 200 gives y 23 to 177.
        path.moveTo(width/2,width/2+3);
        path.lineTo(width/2,height-width/2-3);
        canvas.drawPath(path,mPaint);
        // Cleared so the following filled arc is not dashed.
        mPaint.setPathEffect(null);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSemicircleColor);
        RectF downcircleOval = new RectF(0,height-width,width,height);
        // The oval fills the bottom square; shifting down width/2 centres it on the bottom edge,
        // and start 180 with sweep 180 draws its upper half.
        canvas.translate(0,width/2);
        canvas.drawArc(downcircleOval,180,180,true,mPaint);
        canvas.translate(0,-width/2);

    }
    /**
     * invalidate schedules a redraw that picks up the new colour.
     */
    public void setmDashLineColor(int color){
        mDashLineColor = color;
        invalidate();
    }
    public void setmSemicircleColor(int color){
        mSemicircleColor = color;
        invalidate();
    }
    public void setmDashLineLength(int length){
        mDashLineLength = length;
        invalidate();
    }
    public void setmDashLinespaceLength(int length){
        mDashLinespaceLength = length;
        invalidate();
    }
}
