/*
 * Builds tinted drawables and rounded-rectangle shapes, either filled or outlined.
 */
package com.talvedor.findmacau.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Android drawable扩展相关
 */

public class ShapeUtils {

    public static Drawable drawColor(Drawable drawable, int color) {
        Drawable wrap = DrawableCompat.wrap(drawable);
        // Mutating the wrapper gives it its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        wrap.mutate();
        // 修改drawable的颜色
        DrawableCompat.setTint(wrap, color);
        return wrap;
    }

    /**
     * 获取一个圆角的形状，可以选择填充或者只显示边框
     */
    public static GradientDrawable getRoundRectDrawable(int radios, int color, boolean solid, int borderWidth) {
        // The eight values are the x and y radius for each of the four corners, all equal here.
        float[] outerRadius = new float[]{radios, radios, radios, radios, radios, radios, radios, radios};
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(outerRadius);
        gd.setColor(solid ? color : Color.TRANSPARENT);
        // A filled shape gets no border. An outline gets a transparent fill and a border of
        // borderWidth in the same color.
        borderWidth = solid ? 0 : borderWidth;
        gd.setStroke(borderWidth, color);
        return gd;
    }
}
