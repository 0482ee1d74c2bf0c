package android.support.v4.view.b;

import android.view.animation.Interpolator;

/**
 * Maps input in [0,1] onto an evenly spaced value table; a table needs at least two entries or the
 * step divides by zero.
 */
abstract class b implements Interpolator {
    private final float[] pq;
    private final float pr;

    public b(float[] values) {
        this.pq = values;
        // Width of one table step in input units, for example 0.25 for a table of five values.
        this.pr = 1.0f / (this.pq.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // Linear interpolation between the two nearest table entries
        int position = Math.min((int) ((this.pq.length - 1) * input), this.pq.length - 2);
        return (this.pq[position + 1] - this.pq[position]) * ((input - position * this.pr) / this.pr) + this.pq[position];
    }
}
