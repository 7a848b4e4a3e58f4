// Stand-in for the material library's callback of a loaded font.
package fonts;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onFontChanged(Typeface typeface);
}
