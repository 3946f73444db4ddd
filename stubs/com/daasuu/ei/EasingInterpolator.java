// Stand-in for com.daasuu.ei.EasingInterpolator (EasingInterpolator, not served here; used inside
// the served shinebutton library): an Interpolator following an Ease curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        if (ease == Ease.QUART_OUT) {
            float u = 1f - input;
            return 1f - u * u * u * u;
        }
        return input;
    }
}
