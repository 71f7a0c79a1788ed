/*
 * Draws a filled wave in the skin's primary color and can follow skin changes. onDraw builds a
 * path from the top-left corner along a cosine curve near the bottom edge and back to the
 * top-right corner, so the fill covers the area above the wave. Each draw moves the phase by 0.2
 * so the wave shifts sideways, but onDraw never invalidates the view itself, so it moves only when
 * something else triggers a redraw.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talvedor.findmacau.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class WaveView extends View implements SkinCompatSupportable {

    private Paint mAboveWavePaint;
    /**
     * Accumulates across draws, starting at 0 and going 0.2 lower on each onDraw call.
     */
    private float phase;
    private DrawFilter mDrawFilter;
    //波浪绘制路径
    private Path mAbovePath;
    //波浪底下填充的路径
    private Path mBelowWavePath;

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);
        mAbovePath = new Path();
        mBelowWavePath = new Path();

        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAboveWavePaint.setAntiAlias(true);
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        mAboveWavePaint.setColor(SkinCompatResources.getInstance().getColor(R.color.colorPrimary));

        //画笔边界的平滑
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        mAbovePath.reset();

        //初相位-波浪移动的速度
        phase -= 0.2f;

        //波浪周期
        double omega = 3 * Math.PI / getWidth();

        // y轴方向的偏移
        float yOffsetAbove = 40f;

        //画波浪
        mAbovePath.moveTo(0, 0);
        // With omega = 3π/width, the width spans 1.5 wavelengths. Samples are taken every 20 px,
        // so a width of 600 gives 31 points, from x = 0 to x = 600.
        for (float x = 0; x <= getWidth(); x += 20) {
            // y=Acos(wx+φ)+h，振幅为25
            float y = (float) (25 * Math.cos(omega * x
                    + phase) + yOffsetAbove);
            // y stays between 15 and 65, so the curve lies 15 to 65 px above the bottom edge. For
            // example, on the first draw at x = 0, cos(-0.2) ≈ 0.98, so y ≈ 64.5 and the point
            // sits at height − 64.5.
            mAbovePath.lineTo(x, Math.abs(getHeight() - y));
        }
        //闭合和右边边线的距离
        mAbovePath.lineTo(getWidth(), 0);

        canvas.drawPath(mAbovePath, mAboveWavePaint);

    }

    @Override
    public void applySkin() {
        // The helper is null for views built with the single-argument constructor, and in that
        // case the color is not refreshed either.
        if (mBackgroundTintHelper != null) {
            mAboveWavePaint.setColor(SkinCompatResources.getInstance().getColor(R.color.colorPrimary));
            mBackgroundTintHelper.applySkin();
        }

    }
}
