package com.ixbetro.checker.utils;

import android.view.animation.Interpolator;

/**
 * Starts at 0 and settles at 1 through damped bounces: a larger amplitude bounces higher and
 * longer, a larger frequency bounces more often.
 */
public class BounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Amplitude must not be 0, since time 0 then gives 0/0, which is NaN. With 0.2 and 20,
        // time 1 gives 1 - e^-5·cos 20 ≈ 0.997.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
