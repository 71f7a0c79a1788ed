/*
 * Line background span that paints a fixed grey label at 11dp text size at a set position, then
 * puts the paint back as it was.
 */
package com.talvedor.findmacau.store.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.style.LineBackgroundSpan;

import com.blankj.utilcode.util.SizeUtils;

public class PriceSpan implements LineBackgroundSpan {
    private int color = Color.parseColor("#b0b0b0");
    private int priceTextSize = SizeUtils.dp2px(11);
    private int y = SizeUtils.dp2px(32);
    private int x = SizeUtils.dp2px(11);

    @Override
    public void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lineNumber) {
        // The paint is shared with the line's own text, so its colour and size are saved here and
        // restored after drawing. Without this the text would draw grey at 11dp.
        int oldColor = paint.getColor();
        float textSize = paint.getTextSize();
        if (color != 0) {
            paint.setColor(color);
            paint.setTextSize(priceTextSize);
        }
        // x and y are fixed offsets of 11dp and 32dp and don't depend on left or baseline. Each
        // line the span covers draws the label again at the same point.
        canvas.drawText("已售罄",x, y,  paint);
        paint.setColor(oldColor);
        paint.setTextSize(textSize);
    }

}
