/*
 * An ImageSpan that draws its drawable centred vertically on the text line, and also holds a URL,
 * an id and a type as plain data. draw works out its own vertical offset and does not read the
 * alignment given to the constructor.
 */
package com.talvedor.findmacau.widget.richedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片Span
 * 
 */
public class VerticalImageSpan extends ImageSpan {

    /**
     * Stored only through the setters and getters; drawing never reads these three fields.
     */
    private String content_url;
    private int source_id;
    private int source_type;
    /**
     * 创建实例
     *
     * @param drawable 图片drawable
     * @param source 源
     * @param verticalAlignment 垂直对齐方式
     */
    public VerticalImageSpan(Drawable drawable, String source,
                             int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text line, (2y+ascent+descent)/2, minus half the drawable's bottom.
        // Example: y=50, ascent=-40, descent=10 give 35; a bottom of 20 gives transY 25, so the
        // image spans 25..45, centred at 35.
        int transY = (y + y + fm.descent + fm.ascent) / 2
                - d.getBounds().bottom / 2;
        // The translate is undone by restore, so later drawing on this canvas is not offset.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();

    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }
}
