// Stand-in for viewpager2's margin page transformer: keeps the given pixels between pages.
package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSnapStrategy implements ViewPager2.PageTransformer {
    private final int marginPx;

    public PageSnapStrategy(int marginPx) {
        this.marginPx = marginPx;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(marginPx * position);
    }
}
