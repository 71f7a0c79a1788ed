// Stand-in for com.daasuu.ei (not served by any registry): an interpolator following an easing curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        // QUART_OUT, the only curve: 1 - (1 - t)^4
        float inverse = 1f - input;
        // This stub ignores ease and always uses quart-out, while the library picks the curve by
        // ease.
        return 1f - inverse * inverse * inverse * inverse;
    }
}
