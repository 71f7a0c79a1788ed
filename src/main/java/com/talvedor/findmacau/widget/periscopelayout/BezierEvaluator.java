/*
 * Computes a point on a quadratic Bezier curve that runs from the start value to the end value and
 * bends toward one control point, so a ValueAnimator can move a PointF along that curve.
 */
package com.talvedor.findmacau.widget.periscopelayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线路径
 * 计算贝塞尔曲线上某一点的坐标
 **/

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint;
    private PointF secondPoint;

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    public BezierEvaluator(PointF controlPoint, PointF secondPoint) {//第二个控制点
        this.controlPoint = controlPoint;
        this.secondPoint = secondPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float tt = 1 - t;
        PointF point = new PointF();
        // With t = 0.5, start x 0, control x 100 and end x 200, the weights are 0.25, 0.5 and
        // 0.25, which gives x = 100; the int cast truncates each coordinate toward zero.
        int x = (int) (tt * tt * startValue.x + 2 * t * tt * controlPoint.x + t * t * endValue.x);
        int y = (int) (tt * tt * startValue.y + 2 * t * tt * controlPoint.y + t * t * endValue.y);
        point.set(x, y);
        return point;

    }

}
