/*
 * Plays a burst of emoji images from a tapped view, and can show a stacked-image badge built from
 * a click count. startAnim stores the view's window position in x and y. It then adds 10 to 13
 * small ImageViews to the activity's decor view. Each image flies along a random Bezier curve from
 * that point while fading and rotating, and is removed when its animation ends. The badge is a
 * TextView filled with HTML img tags whose sources are drawable ids. stopAnim hides and removes
 * the badge after 700 ms on the main thread and resets the count. The decor view must already be
 * laid out, because its width and height bound Random.nextInt.
 */
package com.talvedor.findmacau.widget.periscopelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedor.findmacau.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PeriscopelAnim {
    private ViewGroup rootView;
    private int     dHeight;
    private int     dWidth;
    /**
     * Window position of the tapped view, set by startAnim. It is the start point of every flight
     * and the anchor of the badge margins.
     */
    private int     x, y;
    private Drawable[]    drawables;
    private Activity activity;
    private Random random = new Random();
    private Interpolator[] interpolators;

    /**
     * Digit drawable ids indexed by the digit itself, so levelNum[7] is the image for 7.
     */
    private int[] levelNum;
    /**
     * Count shown by the badge. Below 2 nothing is drawn, and removerLevel puts it back to 0.
     */
    private int clickNum;
    private TextView levelView;

    public PeriscopelAnim(Activity activity) {
        this.activity = activity;
        // The decor view is the root so that images can travel anywhere in the window, above the
        // activity's own layout.
        rootView = (ViewGroup) activity.getWindow().getDecorView();
        init();
    }

    private void init() {

        // Holds fourteen emoji. addHeart picks one with nextInt(14), so this length and that bound
        // must change together.
        drawables = new Drawable[14];
        Drawable drawable1 = activity.getResources().getDrawable(R.drawable.emoji_1);
        Drawable drawable2 = activity.getResources().getDrawable(R.drawable.emoji_2);
        Drawable drawable3 = activity.getResources().getDrawable(R.drawable.emoji_3);
        Drawable drawable4 = activity.getResources().getDrawable(R.drawable.emoji_4);
        Drawable drawable5 = activity.getResources().getDrawable(R.drawable.emoji_5);
        Drawable drawable6 = activity.getResources().getDrawable(R.drawable.emoji_6);
        Drawable drawable7 = activity.getResources().getDrawable(R.drawable.emoji_7);
        Drawable drawable8 = activity.getResources().getDrawable(R.drawable.emoji_8);
        Drawable drawable9 = activity.getResources().getDrawable(R.drawable.emoji_9);
        Drawable drawable10 = activity.getResources().getDrawable(R.drawable.emoji_10);
        Drawable drawable11 = activity.getResources().getDrawable(R.drawable.emoji_11);
        Drawable drawable12 = activity.getResources().getDrawable(R.drawable.emoji_12);
        Drawable drawable13 = activity.getResources().getDrawable(R.drawable.emoji_13);
        Drawable drawable14 = activity.getResources().getDrawable(R.drawable.emoji_14);

        drawables[0] = drawable1;
        drawables[1] = drawable2;
        drawables[2] = drawable3;
        drawables[3] = drawable4;
        drawables[4] = drawable5;
        drawables[5] = drawable6;
        drawables[6] = drawable7;
        drawables[7] = drawable8;
        drawables[8] = drawable9;
        drawables[9] = drawable10;
        drawables[10] = drawable11;
        drawables[11] = drawable12;
        drawables[12] = drawable13;
        drawables[13] = drawable14;

        dHeight = drawable1.getIntrinsicHeight();
        dWidth = drawable1.getIntrinsicWidth();

        interpolators = new Interpolator[4];
        interpolators[0] = new LinearInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new AccelerateDecelerateInterpolator();

        levelNum = new int[10];
        levelNum[0] = R.drawable.num_0;
        levelNum[1] = R.drawable.num_1;
        levelNum[2] = R.drawable.num_2;
        levelNum[3] = R.drawable.num_3;
        levelNum[4] = R.drawable.num_4;
        levelNum[5] = R.drawable.num_5;
        levelNum[6] = R.drawable.num_6;
        levelNum[7] = R.drawable.num_7;
        levelNum[8] = R.drawable.num_8;
        levelNum[9] = R.drawable.num_9;


    }

    public void stopAnim(){

        removerLevel();

    }

    public void startAnim(View v){

        int[] location = new int[2];

        // The position is relative to the window, and the images use the same frame through setX
        // and setY on decor-view children.
        v.getLocationInWindow(location);

        x = location[0];
        y = location[1];

        addHeart();

    }

    private void addHeart() {

        // nextInt(4) yields 0 to 3, so each tap adds 10 to 13 images.
        int imgnum = random.nextInt(4) + 10;

        for (int i = 0; i < imgnum; i++) {

            ImageView imageView = new ImageView(activity);
            imageView.setImageDrawable(drawables[random.nextInt(14)]);
            // Each image is a fixed 50 by 50 pixels, whatever the drawable's own size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
            imageView.setLayoutParams(layoutParams);

            rootView.addView(imageView);

            Animator enterAnimtor = getAnimator(imageView);
            // Without this listener, every tap would leave 10 to 13 finished views attached to the
            // decor view.
            enterAnimtor.addListener(new AnimEndListener(imageView));
            enterAnimtor.start();

        }

    }

    /**
     * Builds HTML with one img tag per digit, followed by a rating image. For example, clickNum 15
     * splits into the digits 1 and 5 and becomes num_1, num_5, level_great.
     */
    private void addLevel(){

        if(clickNum < 2){
            return;
        }

        String levelStr;

        // Counts from 2 to 9 use one digit image plus level_good. Counts from 10 to 19 get
        // level_great, and counts from 20 to 999 get level_perfect.
        if (clickNum < 10) {
            levelStr = "<img src='" +levelNum[clickNum] + "'"+ ">"+"<img src='" + R.drawable.level_good + "'>";
        } else if(clickNum < 1000){

            char[] datas = String.valueOf(clickNum).toCharArray();
            int data1 = Integer.parseInt(String.valueOf(datas[0]));
            int data2 = Integer.parseInt(String.valueOf(datas[1]));
            if(clickNum < 20) {
                levelStr =
                        "<img src='" + levelNum[data1] + "'" + ">"
                                + "<img src='" + levelNum[data2] + "'" + ">"
                                + "<img src='" + R.drawable.level_great + "'>";
            }else {
                levelStr =
                        "<img src='" +levelNum[data1]+ "'"+ ">"
                                + "<img src='" +levelNum[data2] + "'"+ ">"
                                + "<img src='" + R.drawable.level_perfect + "'>";
            }

        }else{
            // Counts of 1000 or more always show five 9 images followed by level_perfect.
            levelStr =
                    "<img src='" + levelNum[9] + "'" + ">"
                            + "<img src='" + levelNum[9] + "'" + ">"
                            + "<img src='" + levelNum[9] + "'" + ">"
                            + "<img src='" + levelNum[9] + "'" + ">"
                            + "<img src='" + levelNum[9] + "'" + ">"
                            + "<img src='" + R.drawable.level_perfect + "'>";
        }

        // A new badge is built only when none exists or removerLevel has hidden it. An existing
        // badge only gets new text, so the pop-in animation plays once per badge.
        if(levelView == null || levelView.getVisibility() == View.GONE) {

            levelView = new TextView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the badge's top-left corner 180 px left of and 180 px above the tap point.
            layoutParams.setMargins(x - 180, y - 180, 0, 0);
            levelView.setLayoutParams(layoutParams);
            rootView.addView(levelView);
            Animator animatorLevel = getAnimatorLevel(levelView);
            animatorLevel.start();
        }

        // Each img src is a resource id turned into a string, so the image getter parses it back
        // to an int. Setting the intrinsic bounds is required, because Html draws nothing for a
        // drawable with empty bounds.
        levelView.setText(Html.fromHtml(levelStr, id -> {
            Drawable drawable;
            int dId = Integer.parseInt(id);
            drawable = activity.getResources().getDrawable(dId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }, null));


    }

    private void removerLevel(){

        // The view work runs on the main thread after the delay. Setting GONE before removal makes
        // addLevel's check build a fresh badge next time.
        Observable.timer(700, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    clickNum = 0;
                    if(levelView != null){
                        levelView.setVisibility(View.GONE);
                        rootView.removeView(levelView);
                    }

                });

    }


    /**
     * Builds a 500 ms fade and grow from 20% to full size. The second setInterpolator call
     * replaces the linear one with accelerate-decelerate.
     */
    private Animator getAnimatorLevel(View target){

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f , 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();

        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        set.setInterpolator(interpolators[3]);
        set.setTarget(target);

        return set;

    }


    private Animator getAnimator(View target) {

        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);
        // Rotation ends at a random angle from 260 to 359 degrees.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target, "rotation", 0f, random.nextInt(100) + 260);
        AnimatorSet animatorSet = new AnimatorSet();
        // Neither call orders the two children, so the flight and the rotation start together. The
        // set-wide interpolator replaces each child's own, including the Anticipate interpolator
        // set on the curve animator.
        animatorSet.playSequentially(bezierValueAnimator);
        animatorSet.playTogether(rotationAnim);
        animatorSet.setInterpolator(interpolators[3]);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    /**
     * Builds a 100 ms fade and grow from 20% to full size for the target.
     */
    private AnimatorSet getEnterAnimtor(View target) {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f , 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1.0f);

        AnimatorSet enter = new AnimatorSet();

        enter.setDuration(100);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);

        return enter;

    }

    private ValueAnimator getBezierValueAnimator(View target) {

        float startX = (float) x ;
        float startY = (float) y ;
        // These bounds must be positive, because nextInt(0) throws IllegalArgumentException if the
        // root has no size yet.
        float endX = (float) random.nextInt(rootView.getWidth());
        float endY = (float) random.nextInt(rootView.getHeight());
        // The control point's x is the midpoint of start and end shifted 200 px right, and its y
        // is up to 499 px above the start. For example, start (100, 800) and end (500, 200) give x
        // = (100 - 500) / 2 + 500 + 200 = 500 and y between 301 and 800.
        PointF controllPointF = new PointF((startX - endX) * 1.0f / 2 + endX + 200, startY - random.nextInt(500));
        BezierEvaluator evaluator = new BezierEvaluator(controllPointF);
        ValueAnimator anim = ValueAnimator.ofObject(evaluator, new PointF(startX, startY), new PointF(endX, endY));
        anim.setInterpolator(new AnticipateInterpolator());
        anim.addUpdateListener(new BezierListener(target));
        anim.setTarget(target);
        anim.setDuration(1000);
        return anim;

    }


    /**
     * Picks a random point at least 10 px inside the right and bottom edges, with y divided by
     * scale. A scale of 0 throws ArithmeticException.
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(rootView.getWidth() - 10);// 减去10防止越界
        pointF.y = random.nextInt((rootView.getHeight() - 10)) / scale;
        return pointF;
    }

    /**
     * Copies each evaluated curve point onto the view's position.
     */
    private class BezierListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 这里获取到贝塞尔曲线计算出来的的x y值 赋值给view 这样就能让爱心随着曲线走啦
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // 这里顺便做一个alpha动画
            target.setAlpha(1.2f - animation.getAnimatedFraction());

        }

    }

    private class AnimEndListener extends AnimatorListenerAdapter {

        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Detaches the image from the decor view once its flight finishes.
            rootView.removeView(target);
        }
    }


}
