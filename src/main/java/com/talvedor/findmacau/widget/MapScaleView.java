/*
 * Draws a map scale bar: a distance label centred above a horizontal ruler with end ticks.
 * refreshScaleView reads the camera zoom and map centre, works out metres per pixel at that
 * latitude, picks a round distance from the level table, and stores the bar width and label. It
 * then requests layout and a redraw. onMeasure sizes the view from that width and the text bounds
 * and records the height that onDraw uses to place the label and ruler. destroy clears the drawing
 * state, after which onDraw draws nothing.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public class MapScaleView extends View {

    private int viewHeight;
    /**
     * Starts 10 px tall so measuring works before any label exists; getTextBounds later overwrites
     * it with the label's bounds, which onMeasure and onDraw both read.
     */
    private Rect rect;
    private Paint linePaint, textPaint; // 尺规画笔和文本画笔
    private String text = "";   // 比例尺代表的距离的文本
    /**
     * Ruler width in pixels, replaced by refreshScaleView; a zero width makes onDraw skip drawing.
     */
    private int lineWidth = 50; // 比例尺对应的宽度
    private float dp1 = 0;  // 根据dpi获取1dp的长度
    private IPoint point;


    // 地图比例尺级别
    private final int[] level = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000,
            30000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};

    /**
     * Ticks extend this many pixels below the ruler baseline, and the height calculation adds the
     * same amount.
     */
    private static final float tickScale = 0.9f;  // 刻度的度数
    /**
     * refreshScaleView keeps stepping to shorter distances until the bar is no wider than this, in
     * pixels.
     */
    private static final int maxWidth = 150; // 最大比例尺尺规宽度

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rect = new Rect(0, 0, 0, 10);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(1.8f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18);
        dp1 = getDp1(context);
        point = new IPoint();
    }

    public void destroy() {
        linePaint = null;
        textPaint = null;
        rect = null;
        text = null;
        point = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null || text.equals("")) {
            return;
        }
        if (lineWidth == 0) {
            return;
        }
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int padding = 5;
        int textY = viewHeight - rect.height() + padding;

        // 绘制文本
        canvas.drawText(this.text, (lineWidth - rect.width()) / 2, textY, textPaint);

        // Since textY is viewHeight minus the text height plus padding, adding the text height and
        // subtracting padding puts the ruler baseline exactly at viewHeight, the bottom of the
        // view.
        int lineY = textY + (rect.height() - padding);

        // 绘制尺规
        canvas.drawLine(1, lineY - 3 * dp1, 1, lineY + tickScale, linePaint);
        // The horizontal rule sits one pixel above the baseline, and the end ticks at x = 1 and x
        // = lineWidth rise 3dp above it and drop tickScale below it.
        canvas.drawLine(1, lineY - 1, lineWidth, lineY - 1, linePaint);
        canvas.drawLine(lineWidth, lineY - 3 * dp1, lineWidth, lineY + tickScale, linePaint);
    }

    /**
     * 刷新比例尺
     * @param aMap 地图对象
     */
    public void refreshScaleView(AMap aMap) {
        // 依据当前地图的缩放级别计算出比例尺
        if (aMap == null) {
            return;
        }
        try {
            // The fractional zoom scales mPerPx, while its integer part indexes the level table.
            float zoom = aMap.getCameraPosition().zoom;
            // Fills point with the map centre in pixel coordinates at level 20, which
            // pixelsToLatLong converts back with the same level; the result's y is used as
            // latitude in degrees.
            aMap.getP20MapCenter(point);
            if (point != null) {
                DPoint newDPoint = VirtualEarthProjection.pixelsToLatLong(point.x, point.y,
                        20);
                // 计算公式
                double mPerPx = (float) (2 * Math.PI * 6378137 * Math.cos(newDPoint.y * Math.PI
                        / 180) / (256 * Math.pow(2, zoom)));
                // mPerPx is ground metres per screen pixel at the centre latitude: the equatorial
                // circumference times cos(latitude), divided by 256·2^zoom. At the equator at zoom
                // 10 it is about 152.87, so level[10] = 10000 m gives a 65 px bar.
                int level_length = (int) (level[(int) zoom] / (mPerPx * 1));
                // 获取比例尺对应的度量值
                String scaleText = formatDistance(level[(int) zoom]);

                // 若是比例尺宽度超出最长宽度，则在下一个缩放级别获取比例尺宽度
                while (level_length > maxWidth && zoom < 19) {
                    // Each pass moves one entry later in the table, to a shorter distance, with
                    // the same mPerPx. It stops once the bar fits within maxWidth or zoom reaches
                    // 19.
                    level_length = (int) (level[(int) ++zoom] / (mPerPx * 1));
                    scaleText = formatDistance(level[(int) zoom]);
                }
                lineWidth = level_length;
                text = scaleText;

                // 因比例尺数据有变化, 调用此方法告诉系统需要重新遍历整个View树
                // 否则不会调用 onMeasure() 和 onDraw(),效果是无法更新视图
                requestLayout();
                // 重绘, 强制调用 onDraw()方法
                invalidate();
                // Releases the temporary DPoint once its latitude has been used.
                newDPoint.recycle();
            }
        } catch (Throwable throwable) {
            // Any failure leaves the previous width and label in place.
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultOfWidth = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            resultOfWidth = size;
        } else {
            // When the parent does not fix the width, the view is as wide as the longer of the
            // ruler and the label, plus 2 px.
            int width = Math.max(lineWidth, rect.width());
            resultOfWidth = width + 2;

            if (mode == MeasureSpec.AT_MOST) {
                resultOfWidth = Math.min(resultOfWidth, size);
            }
        }
        int resultOfHeight = getHeightSize(heightMeasureSpec);
        // Stored so onDraw can anchor the ruler to the bottom edge.
        viewHeight = resultOfHeight;
        setMeasuredDimension(resultOfWidth, resultOfHeight);
    }

    /**
     * 获取View的高度
     */
    private int getHeightSize(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                // Content height is 5 px of padding, the label height, the 3dp tick rise and
                // tickScale; this branch does not compare it with size.
                result = (int) (5 + rect.height() + dp1 * 3 + tickScale);
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no constraint, the larger of the content height and the given size is used.
                result = Math.max((int) (5 + rect.height() + dp1 * 3 + tickScale), size);
                break;
        }
        return result;
    }

    /**
     * 将距离格式化输出  如: 1000 - 1km
     *
     * @return String
     */
    public static String formatDistance(int distance) {
        // For example, 500 gives "500m" and 2000 gives "2km"; integer division drops any remainder
        // below a full kilometre.
        if (distance < 1000) {
            return distance + "m";
        } else {
            return distance / 1000 + "km";
        }
    }

    /**
     * 获得1dp的长度
     **/
    private static int getDp1(Context context) {
        // Rounds density to the nearest whole number, e.g. 2.75 becomes 3, so dp1 holds an integer
        // value though stored as a float.
        int dpi = (int) (context.getResources().getDisplayMetrics().density * 1 + 0.5f);
        return dpi;
    }

}
