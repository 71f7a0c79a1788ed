/*
 * Builds unstarted ObjectAnimators for barrage views: a horizontal slide with caller-given span,
 * duration and easing, a fixed 300 ms lift-and-fade exit, and a delayed vertical move with fade.
 * None of them starts the animator or adds listeners, so each caller owns the returned animator
 * and must start it.
 */
package com.talvedor.findmacau.widget.barrage;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Animators used by the barrage animations.
 */
public class BarrageAnimationUtils {

    private BarrageAnimationUtils() {
    }

    /**
     * Animates translationX, which is an offset from the view's laid-out left edge, so from and to
     * are relative values and not screen coordinates.
     */
    public static ObjectAnimator createTranslationXAnimator(View target, float from, float to, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Moves the whole layout up out of sight while fading it.
     */
    public static ObjectAnimator createExitAnimator(View target) {
        // The distance comes from the view's current height, so a view that has not been laid out
        // yet (height 0) fades in place without moving.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -target.getHeight());
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        animator.setDuration(300);
        return animator;
    }

    /**
     * Moves the view vertically from fromY to toY and fades it out, after startDelay ms.
     */
    public static ObjectAnimator createFadeAnimator(View target, float fromY, float toY, int duration, int startDelay) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }
}
