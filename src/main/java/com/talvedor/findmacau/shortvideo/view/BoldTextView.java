/*
 * Shows text whose look follows the view's selected state: selected text is 16sp bold in the
 * default typeface, and unselected text is 14sp normal sans-serif. The style is reapplied on every
 * draw, so toggling selection changes the look without any other call.
 */
package com.talvedor.findmacau.shortvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        super(context);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setTextSize with a bare number uses sp units. Because this runs after super.onDraw, the
     * frame just drawn still uses the previous style, and the setters schedule a later redraw that
     * shows the new one.
     */
    private void initSize(){
        if(isSelected()){
            //设置加粗
            setTextSize(16);
            Typeface typeface = Typeface.DEFAULT;
            setTypeface(typeface, Typeface.BOLD);
        }else {
            setTextSize(14);
            Typeface typeface = Typeface.SANS_SERIF;
            setTypeface(typeface, Typeface.NORMAL);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
