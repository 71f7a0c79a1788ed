/*
 * Supplies the enter and exit AnimatorSets for a barrage layout and its view holder.
 */
package com.talvedor.findmacau.widget.barrage;

import android.animation.AnimatorSet;

public interface ICustomerAnimation {
    AnimatorSet barrageEnterAnimation(BarrageAnimationLayout layout, BaseBarrageViewHolder holder);

    AnimatorSet barrageExitAnimation(BarrageAnimationLayout layout, BaseBarrageViewHolder holder);
}
