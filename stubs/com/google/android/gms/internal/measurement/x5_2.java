// Stand-in for the measurement library's small math and string helper.
package com.google.android.gms.internal.measurement;

public final class x5_2 {

    // the step from b towards a scaled by t, added to d
    public static float c(float a, float b, float t, float d) {
        return (a - b) * t + d;
    }

    // the text followed by the number
    public static String g(String text, int n) {
        return text + n;
    }
}
