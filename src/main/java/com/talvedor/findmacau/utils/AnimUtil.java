/*
 * Shows and hides views with 300 ms tween animations and builds property animators. Every show
 * clears any running animation, makes the view VISIBLE at once and then starts the animation.
 * Every hide clears, starts the animation and sets GONE only in the end listener, so the view
 * stays on screen while it moves or fades out. Slides are measured in fractions of the view's own
 * height, so -1 means one full height above its place and 1 means one full height below.
 */
package com.talvedor.findmacau.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 显示/隐藏视图的补间动画与属性动画
 */
public class AnimUtil {

    /**
     * Milliseconds. Every tween here uses it, but createPropertyAnim takes its own duration
     * instead.
     */
    private static final long DURATION = 300;

    /**
     * Shows the view sliding down from above its place.
     */
    public static void inFromTopAnim(Context context, View view) {
        // Runs from -1 to 0: the view starts one full height above its laid-out place and ends in
        // it.
        show(view, translate(-1f, 0f));
    }

    /**
     * Slides the view up out of its place and hides it (GONE).
     */
    public static void outFromTopAnim(Context context, View view) {
        hide(view, translate(0f, -1f));
    }

    /**
     * Shows the view sliding up from below its place.
     */
    public static void inFromBottomAnim(Context context, View view) {
        show(view, translate(1f, 0f));
    }

    /**
     * Slides the view down out of its place and hides it (GONE).
     */
    public static void outFromBottomAnim(Context context, View view) {
        hide(view, translate(0f, 1f));
    }

    /**
     * Shows the view rising by its own height into place, e.g. a bottom panel.
     */
    public static void upSelfTweenAnim(View view) {
        // The same 1 to 0 slide as inFromBottomAnim.
        show(view, translate(1f, 0f));
    }

    /**
     * Lowers the view by its own height and hides it (GONE).
     */
    public static void downSelfTweenAnim(View view) {
        hide(view, translate(0f, 1f));
    }

    /**
     * Shows the view fading in.
     */
    public static void upSelfAlpha(View view) {
        // Runs from fully transparent to fully opaque over DURATION.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        show(view, animation);
    }

    /**
     * Fades the view out and hides it (GONE).
     */
    public static void downSelfAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        hide(view, animation);
    }

    /**
     * An ObjectAnimator of the view's property through the values, not started. A null
     * interpolator keeps the default one.
     */
    public static ObjectAnimator createPropertyAnim(View view, String propertyName, TimeInterpolator interpolator,
                                                    long duration, float... values) {
        // ofFloat looks the property up by name on the view, for example "translationY" or
        // "alpha"; the values are the keyframes in order.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, values);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }

    /**
     * Movement by fractions of the view's own height.
     */
    private static TranslateAnimation translate(float fromYSelf, float toYSelf) {
        // X stays at 0 at both ends; only Y moves, from fromYSelf to toYSelf times the view's
        // height. For example, a 200 px tall view with (0, 1) moves down 200 px.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYSelf, Animation.RELATIVE_TO_SELF, toYSelf);
        animation.setDuration(DURATION);
        return animation;
    }

    private static void show(View view, Animation animation) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // The view is made visible before the animation starts, so the slide or fade-in is seen
        // from its first frame.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    private static void hide(final View view, Animation animation) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Each hide builds a new animation with its own listener, so GONE applies only when this
        // hide's animation ends. Without fillAfter the view would snap back to its place at the
        // end; setting it GONE then hides it instead.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
