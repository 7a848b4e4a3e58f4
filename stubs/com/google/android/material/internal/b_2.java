// Stand-in for material's collapsing text helper: n takes a new typeface, i lays the text out again.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.text.TextPaint;

public class b_2 {
    public final TextPaint paint = new TextPaint();
    private Typeface typeface;

    public boolean n(Typeface typeface) {
        if (typeface == this.typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void i(boolean force) {
        paint.setTypeface(typeface);
    }
}
