/*
 * Default enter and exit animations for a barrage layout. Enter slides the holder's view in from
 * the left over 800 ms with an overshoot, then calls the layout's singleComboAnimationEnd when it
 * ends. Exit runs the exit animator and then a fade. Both AnimatorSets are started before being
 * returned.
 */
package com.talvedor.findmacau.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;

/**
 * A default barrage animation.
 */

public class BarrageDefaultAnimation implements ICustomerAnimation {
    @Override
    public AnimatorSet barrageEnterAnimation(final BarrageAnimationLayout layout, BaseBarrageViewHolder holder) {

        // Starting at minus the layout width puts the view fully off the left edge; with a width
        // of 300 it moves from -300 to 0.
        ObjectAnimator enterAnimator = BarrageAnimationUtils.createTranslationXAnimator(holder.getBarrageView(), -layout.getWidth(), 0, 800, new OvershootInterpolator());
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.play(enterAnimator);
        enterAnimatorSet.start();
        enterAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This callback is the layout's only signal from this class that the enter phase
                // is over.
                layout.singleComboAnimationEnd();
            }
        });
        return enterAnimatorSet;
    }

    @Override
    public AnimatorSet barrageExitAnimation(final BarrageAnimationLayout layout, BaseBarrageViewHolder holder) {
        ObjectAnimator exitAnimator = BarrageAnimationUtils.createExitAnimator(layout);
        ObjectAnimator alphaFadeAnimator = BarrageAnimationUtils.createFadeAnimator(layout, 100, 0, 0, 0);
        AnimatorSet exitAnimatorSet = new AnimatorSet();
        // after() makes the fade begin only once the exit animator has finished.
        exitAnimatorSet.play(alphaFadeAnimator).after(exitAnimator);
        exitAnimatorSet.start();
        return exitAnimatorSet;
    }
}
