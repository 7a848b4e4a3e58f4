/*
 * Maps an input in [0, 1] to an output by linear interpolation between evenly spaced samples in
 * the table. Inputs at or beyond either end are clamped to exactly 0 or 1.
 */
package anim.lookup;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] table;
    public final float step;

    public LookupInterpolator(float[] table) {
        this.table = table;
        this.step = 1.0f / (table.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 entries and input 0.6, step is 0.25 and index is 2, so the result blends table[2]
        // and table[3] at fraction (0.6 - 0.5) / 0.25 = 0.4.
        int index = Math.min((int) ((table.length - 1) * input), table.length - 2);
        float xPerSegment = step;
        return (table[index + 1] - table[index]) * ((input - (index * xPerSegment)) / xPerSegment) + table[index];
    }
}
