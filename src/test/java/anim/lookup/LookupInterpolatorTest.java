/*
 * Checks that LookupInterpolator spreads its samples evenly over 0 to 1 and interpolates between
 * them.
 */
package anim.lookup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {
    @Test
    public void interpolatesBetweenSamplesAndClampsAtTheEnds() {
        LookupInterpolator lookup = new LookupInterpolator(new float[] {0.2f, 0.5f, 0.6f, 0.8f, 0.9f}) {
        };
        // 0.35 lies 0.4 of the way from the second sample (0.25) to the third (0.5).
        assertEquals(0.54f, lookup.getInterpolation(0.35f), 1e-5f);
        assertEquals(0.6f, lookup.getInterpolation(0.5f), 1e-5f);
        // Inputs outside 0 to 1 give 0 and 1, not the end samples 0.2 and 0.9.
        assertEquals(0f, lookup.getInterpolation(-0.1f), 0f);
        assertEquals(1f, lookup.getInterpolation(1.2f), 0f);
    }
}
