// Stand-in for material's collapsing text helper: setCollapsedTypefaceInternal takes a new typeface, recalculate lays the text out again.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.text.TextPaint;

public class CollapsingTextHelper {
    public final TextPaint paint = new TextPaint();
    private Typeface typeface;

    public boolean setCollapsedTypefaceInternal(Typeface typeface) {
        if (typeface == this.typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void recalculate(boolean force) {
        paint.setTypeface(typeface);
    }
}
