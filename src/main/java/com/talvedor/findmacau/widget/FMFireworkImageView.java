package com.talvedor.findmacau.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * A like icon. Its selected state shows liked / not liked; turning the like on plays a small
 * firework of coloured sparks around the icon, drawn in a short-lived layer over the activity.
 */
public class FMFireworkImageView extends AppCompatImageView {

    private static final int[] SPARK_COLORS = {Color.parseColor("#FF5252"), Color.parseColor("#FFC107"),
            Color.parseColor("#4CAF50"), Color.parseColor("#2196F3"), Color.parseColor("#E040FB")};

    public FMFireworkImageView(Context context) {
        super(context);
    }

    public FMFireworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMFireworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the like state; a new like plays the firework and a small bounce.
     */
    public void setIsLike(boolean isLike, Activity activity) {
        boolean wasLiked = isSelected();
        setSelected(isLike);
        if (!isLike || wasLiked || activity == null || activity.isFinishing()) {
            return;
        }
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).withEndAction(
                () -> animate().scaleX(1f).scaleY(1f).setDuration(120).start()).start();
        playFirework(activity);
    }

    private void playFirework(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup) || getWidth() == 0) {
            return;
        }
        ViewGroup root = (ViewGroup) decor;
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        float cx = location[0] - rootLocation[0] + getWidth() / 2f;
        float cy = location[1] - rootLocation[1] + getHeight() / 2f;
        final SparkView sparkView = new SparkView(activity, cx, cy, Math.max(getWidth(), getHeight()) * 1.2f);
        root.addView(sparkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> sparkView.setProgress((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(sparkView);
            }
        });
        animator.start();
    }

    private static final class SparkView extends View {
        private static final int COUNT = 14;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mCx;
        private final float mCy;
        private final float mDistance;
        private final float[] mAngles = new float[COUNT];
        private final int[] mColors = new int[COUNT];
        private float mProgress;

        SparkView(Context context, float cx, float cy, float distance) {
            super(context);
            mCx = cx;
            mCy = cy;
            mDistance = distance;
            Random random = new Random();
            for (int i = 0; i < COUNT; i++) {
                mAngles[i] = (float) (2 * Math.PI * i / COUNT + random.nextFloat() * 0.3f);
                mColors[i] = SPARK_COLORS[random.nextInt(SPARK_COLORS.length)];
            }
        }

        void setProgress(float progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = mDistance * mProgress;
            float size = mDistance / 12f * (1f - mProgress) + 1f;
            for (int i = 0; i < COUNT; i++) {
                mPaint.setColor(mColors[i]);
                mPaint.setAlpha((int) (255 * (1f - mProgress)));
                canvas.drawCircle(mCx + (float) Math.cos(mAngles[i]) * r, mCy + (float) Math.sin(mAngles[i]) * r, size, mPaint);
            }
        }
    }
}
