/*
 * Runs a background slideshow on the main thread. showNext puts a new picture from the
 * ParallaxProvider on top, fades it in over the previous one and removes the old view when the
 * fade ends. It then starts a zoom and reposts itself after ANIM_DURATION through mHandler. The
 * posted runnable is the only timer, so setProvider, destroy and detaching all remove it, and
 * attaching reposts it. An AnimInterceptor can replace the default zoom for each new picture.
 */
package com.talvedor.findmacau.widget.parallaxview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * A slow slideshow of background pictures: each picture is shown for the animation duration
 * while it drifts (the interceptor may animate it itself, e.g. a slow zoom), then cross-fades to
 * the next one.
 */
public class ParallaxView extends FrameLayout {

    public interface AnimInterceptor {
        /**
         * Animates the newly shown picture; true if it did so.
         */
        boolean onAnim(View child);
    }

    private static final long ANIM_DURATION = 6000;
    private static final long FADE_DURATION = 800;
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.3f;

    /**
     * Bound to the main looper, so showNext always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private ParallaxProvider mProvider;
    private AnimInterceptor mAnimInterceptor;
    /**
     * Index of the picture on show. It is -1 before the first, so the first step lands on 0.
     */
    private int mPosition = -1;

    /**
     * A single runnable instance, so that removeCallbacks can cancel the pending step.
     */
    private final Runnable mNextRunnable = this::showNext;

    public ParallaxView(Context context) {
        super(context);
    }

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the slideshow over the provider's pictures.
     */
    public void setProvider(ParallaxProvider provider) {
        // Cancels a pending step and drops the old pictures before switching providers, so the old
        // slideshow cannot advance the new one.
        mHandler.removeCallbacks(mNextRunnable);
        removeAllViews();
        mProvider = provider;
        mPosition = -1;
        if (provider != null && provider.getCount() > 0) {
            showNext();
        }
    }

    public void setAnimInterceptor(AnimInterceptor interceptor) {
        this.mAnimInterceptor = interceptor;
    }

    /**
     * A random scale between the smallest and largest zoom of a picture.
     */
    public float pickScale() {
        // nextFloat is in [0, 1), so the result lies in [1.0, 1.3): 0.5 gives 1.15.
        return MIN_SCALE + mRandom.nextFloat() * (MAX_SCALE - MIN_SCALE);
    }

    /**
     * How long one picture is shown, in ms.
     */
    public long getAnimDuration() {
        // Equal to the delay between pictures, so an animation can be timed to one slot.
        return ANIM_DURATION;
    }

    /**
     * Stops the slideshow and drops the pictures.
     */
    public void destroy() {
        mHandler.removeCallbacks(mNextRunnable);
        removeAllViews();
        mProvider = null;
    }

    private void showNext() {
        if (mProvider == null || mProvider.getCount() == 0) {
            return;
        }
        // Wraps around: with 3 pictures the positions go 0, 1, 2, 0.
        mPosition = (mPosition + 1) % mProvider.getCount();
        // The last child is the one currently on top.
        final View old = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        ImageView child = mProvider.createView(mPosition);
        // The first picture appears at once. Later ones start transparent and fade in over the old
        // one.
        child.setAlpha(old == null ? 1f : 0f);
        addView(child);
        if (old != null) {
            // A separate animator, so the interceptor's own child.animate() doesn't retime the fade.
            ObjectAnimator fade = ObjectAnimator.ofFloat(child, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION);
            fade.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The old view stays underneath until the new one is fully opaque, so no blank
                    // frame shows through.
                    removeView(old);
                }
            });
            fade.start();
        }
        boolean handled = mAnimInterceptor != null && mAnimInterceptor.onAnim(child);
        if (!handled) {
            child.setScaleX(MIN_SCALE);
            child.setScaleY(MIN_SCALE);
            // Default drift: a zoom from 1.0 to 1.3 over the whole 6000ms slot.
            child.animate().scaleX(MAX_SCALE).scaleY(MAX_SCALE).setDuration(ANIM_DURATION);
        }
        mProvider.notifyShown(mPosition);
        // A single picture is shown once and never rescheduled.
        if (mProvider.getCount() > 1) {
            mHandler.postDelayed(mNextRunnable, ANIM_DURATION);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNextRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with a full delay, so a reattached view waits a whole slot before the next
        // picture. With one picture no timer is needed.
        if (mProvider != null && mProvider.getCount() > 1) {
            mHandler.removeCallbacks(mNextRunnable);
            mHandler.postDelayed(mNextRunnable, ANIM_DURATION);
        }
    }
}
