/*
 * Builds drawables in code. tintDrawable returns a tinted copy of a drawable resource.
 * DrawableBuilder gathers settings through chained setters and turns them into one of four
 * drawables: a solid or gradient GradientDrawable, a rounded ring ShapeDrawable, a pressed/normal
 * StateListDrawable, or a RippleDrawable. The setters only store values. Colour resources are
 * resolved and dp lengths are turned into pixels through the builder's context only when a create
 * method runs, so one builder can be set up once and create several drawables.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

/**
 * 代码生成 Drawable：着色、渐变/圆角背景、圆环、按压状态与水波纹
 */
public class DrawableUtil {

    /**
     * A copy of the drawable resource tinted with the colour resource; the shared resource itself
     * is left as it is.
     */
    public static Drawable tintDrawable(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource. wrap lets DrawableCompat apply the tint on older platform
        // versions.
        Drawable wrap = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrap, ContextCompat.getColor(context, colorRes));
        return wrap;
    }

    /**
     * Collects the settings of one drawable. Colours are colour resources and every length
     * (radius, ring width, stroke width) is in dp.
     */
    public static class DrawableBuilder {

        private final Context context;

        private int color;
        /**
         * Tells an unset colour apart from resource id 0, so a shape with no colour set gets no
         * fill call.
         */
        private boolean hasColor;

        // GradientDrawable
        private int gradientRoundRadius;
        /**
         * Per-corner radii. Setting any one of them makes all four corners follow these fields,
         * with unset corners at 0, and the common radius is then ignored.
         */
        private int gradientLTRoundRadius;
        private int gradientRTRoundRadius;
        private int gradientLBRoundRadius;
        private int gradientRBRoundRadius;
        private boolean hasCornerRadii;
        /**
         * Colour resource ids, not colour values; createGradientDrawable resolves them.
         */
        private int[] gradientColors;
        private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        private int gradientType = GradientDrawable.LINEAR_GRADIENT;
        private int gradientShapeType = GradientDrawable.RECTANGLE;
        private ColorStateList gradientStrokeColor;
        private int gradientStrokeWidth;

        // Ring (ShapeDrawable)
        private int ringOutRadius;
        /**
         * The radius of the inner hole's corners in dp; it is used only when a ring width is set.
         */
        private int ringInnerRadius;
        private int ringSpaceOutAndInner;
        /**
         * The ring's only per-corner outer radii are left-top and left-bottom; setting either one
         * leaves the right corners square.
         */
        private int ringLTOutRadius;
        private int ringLBOutRadius;
        private boolean hasRingCornerRadii;
        private Shader ringShader;

        // StateListDrawable
        private Drawable stateListNormalDrawable;
        private Drawable stateListPressedDrawable;

        // RippleDrawable
        private int rippleColor;
        private Drawable rippleNormalDrawable;
        private Drawable rippleMaskDrawable;

        public DrawableBuilder(Context context) {
            this.context = context;
        }

        /**
         * The solid colour (a colour resource) of a gradient shape or of a ring.
         */
        public DrawableBuilder setColor(@ColorRes int color) {
            this.color = color;
            this.hasColor = true;
            return this;
        }

        public DrawableBuilder setGradientRoundRadius(int radius) {
            this.gradientRoundRadius = radius;
            return this;
        }

        public DrawableBuilder setGradientLTRoundRadius(int radius) {
            this.gradientLTRoundRadius = radius;
            this.hasCornerRadii = true;
            return this;
        }

        public DrawableBuilder setGradientRTRoundRadius(int radius) {
            this.gradientRTRoundRadius = radius;
            this.hasCornerRadii = true;
            return this;
        }

        public DrawableBuilder setGradientLBRoundRadius(int radius) {
            this.gradientLBRoundRadius = radius;
            this.hasCornerRadii = true;
            return this;
        }

        public DrawableBuilder setGradientRBRoundRadius(int radius) {
            this.gradientRBRoundRadius = radius;
            this.hasCornerRadii = true;
            return this;
        }

        /**
         * The colour resources the gradient runs through; they take the place of the solid colour.
         */
        public DrawableBuilder setGradientColors(int[] colors) {
            this.gradientColors = colors;
            return this;
        }

        public DrawableBuilder setGradientOrientation(GradientDrawable.Orientation orientation) {
            this.gradientOrientation = orientation;
            return this;
        }

        /**
         * GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT.
         */
        public DrawableBuilder setGradientType(int type) {
            this.gradientType = type;
            return this;
        }

        /**
         * GradientDrawable.RECTANGLE, OVAL, LINE or RING.
         */
        public DrawableBuilder setGradientShapeType(int shapeType) {
            this.gradientShapeType = shapeType;
            return this;
        }

        public DrawableBuilder setGradientStrokeColor(ColorStateList strokeColor) {
            this.gradientStrokeColor = strokeColor;
            return this;
        }

        public DrawableBuilder setGradientStrokeWidth(int strokeWidth) {
            this.gradientStrokeWidth = strokeWidth;
            return this;
        }

        public GradientDrawable createGradientDrawable() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(gradientShapeType);
            // Two or more colours make a gradient with the set type and orientation. A single
            // colour becomes a solid fill and wins over setColor. With no gradient colours
            // setColor applies, and with neither the shape has no fill.
            if (gradientColors != null && gradientColors.length > 1) {
                int[] colors = new int[gradientColors.length];
                for (int i = 0; i < gradientColors.length; i++) {
                    colors[i] = ContextCompat.getColor(context, gradientColors[i]);
                }
                drawable.setGradientType(gradientType);
                drawable.setOrientation(gradientOrientation);
                drawable.setColors(colors);
            } else if (gradientColors != null && gradientColors.length == 1) {
                drawable.setColor(ContextCompat.getColor(context, gradientColors[0]));
            } else if (hasColor) {
                drawable.setColor(ContextCompat.getColor(context, color));
            }
            if (hasCornerRadii) {
                // Each corner takes an x and a y radius, in the order left-top, right-top,
                // right-bottom, left-bottom. For example, LT 8 and RT 8 with the rest unset round
                // only the top edge.
                float lt = dp(gradientLTRoundRadius);
                float rt = dp(gradientRTRoundRadius);
                float rb = dp(gradientRBRoundRadius);
                float lb = dp(gradientLBRoundRadius);
                drawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
            } else if (gradientRoundRadius > 0) {
                drawable.setCornerRadius(dp(gradientRoundRadius));
            }
            if (gradientStrokeWidth > 0 && gradientStrokeColor != null) {
                // A stroke needs both a width and a colour. The dp width is rounded to whole
                // pixels; for example, 1 dp at density 1.5 gives 1.5, which rounds to 2.
                drawable.setStroke(Math.round(dp(gradientStrokeWidth)), gradientStrokeColor);
            }
            return drawable;
        }

        public DrawableBuilder setRingOutRadius(int radius) {
            this.ringOutRadius = radius;
            return this;
        }

        public DrawableBuilder setRingInnerRadius(int radius) {
            this.ringInnerRadius = radius;
            return this;
        }

        /**
         * The width of the ring: the gap between its outer and its inner edge.
         */
        public DrawableBuilder setRingSpaceOutAndInner(int space) {
            this.ringSpaceOutAndInner = space;
            return this;
        }

        public DrawableBuilder setRingLTOutRadius(int radius) {
            this.ringLTOutRadius = radius;
            this.hasRingCornerRadii = true;
            return this;
        }

        public DrawableBuilder setRingLBOutRadius(int radius) {
            this.ringLBOutRadius = radius;
            this.hasRingCornerRadii = true;
            return this;
        }

        /**
         * A shader (e.g. a LinearGradient) that paints the ring instead of the solid colour.
         */
        public DrawableBuilder setRingShader(Shader shader) {
            this.ringShader = shader;
            return this;
        }

        /**
         * A rounded ring; with no ring width set the shape is filled. Corner radii set one by one
         * (left-top, left-bottom) replace the common outer radius.
         */
        public ShapeDrawable createRingDrawable() {
            float[] outerRadii;
            if (hasRingCornerRadii) {
                float lt = dp(ringLTOutRadius);
                float lb = dp(ringLBOutRadius);
                // The pairs run left-top, right-top, right-bottom, left-bottom, so the right
                // corners stay square here.
                outerRadii = new float[]{lt, lt, 0, 0, 0, 0, lb, lb};
            } else {
                float out = dp(ringOutRadius);
                outerRadii = new float[]{out, out, out, out, out, out, out, out};
            }
            RectF inset = null;
            float[] innerRadii = null;
            // Without a ring width there is no inset, so RoundRectShape draws a filled rounded
            // rectangle and ringInnerRadius is not used.
            if (ringSpaceOutAndInner > 0) {
                float space = dp(ringSpaceOutAndInner);
                // The inset is the same on all four sides, which gives an even ring width, for
                // example 2 dp all round.
                inset = new RectF(space, space, space, space);
                float in = dp(ringInnerRadius);
                innerRadii = new float[]{in, in, in, in, in, in, in, in};
            }
            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii, inset, innerRadii));
            if (hasColor) {
                drawable.getPaint().setColor(ContextCompat.getColor(context, color));
            }
            if (ringShader != null) {
                // When a shader is set, it paints the ring in place of the solid colour.
                drawable.getPaint().setShader(ringShader);
            }
            return drawable;
        }

        public DrawableBuilder setStateListNormalDrawable(Drawable drawable) {
            this.stateListNormalDrawable = drawable;
            return this;
        }

        public DrawableBuilder setStateListPressedDrawable(Drawable drawable) {
            this.stateListPressedDrawable = drawable;
            return this;
        }

        /**
         * The pressed drawable while pressed, the normal one otherwise.
         */
        public StateListDrawable createStateListDrawable() {
            StateListDrawable drawable = new StateListDrawable();
            // Pressed is added first because a StateListDrawable takes the first matching entry,
            // and the empty state set matches every state. In the other order the pressed drawable
            // would never show.
            if (stateListPressedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, stateListPressedDrawable);
            }
            if (stateListNormalDrawable != null) {
                // With neither drawable set, the list has no states and draws nothing.
                drawable.addState(new int[]{}, stateListNormalDrawable);
            }
            return drawable;
        }

        public DrawableBuilder setRippleColor(@ColorRes int color) {
            this.rippleColor = color;
            return this;
        }

        public DrawableBuilder setRippleNormalDrawable(Drawable drawable) {
            this.rippleNormalDrawable = drawable;
            return this;
        }

        public DrawableBuilder setRippleMaskDrawable(Drawable drawable) {
            this.rippleMaskDrawable = drawable;
            return this;
        }

        /**
         * A ripple in the ripple colour over the normal drawable, bounded by the mask.
         */
        public Drawable createRippleDrawable() {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, rippleColor));
            // RippleDrawable takes a ColorStateList, so the one resolved colour is wrapped for all
            // states. A null mask bounds the ripple by the normal drawable; if both are null the
            // ripple is unbounded.
            return new RippleDrawable(colorStateList, rippleNormalDrawable, rippleMaskDrawable);
        }

        private float dp(int value) {
            // Converts dp to pixels with the display density; for example, 8 dp at density 2.0 is
            // 16 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
