// Stand-in for ViewPager2's accessibility provider; pager is the pager it serves.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerAccessibilityProvider {
    public final ViewPager2 pager;

    public PagerAccessibilityProvider(ViewPager2 pager) {
        this.pager = pager;
    }
}
