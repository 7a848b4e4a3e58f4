// Stand-in for ViewPager2's page transformer adapter: hands each page its place to the transformer.
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class c_2 {
    private final ViewPager2 pager;
    public ViewPager2.PageTransformer b;

    c_2(ViewPager2 pager) {
        this.pager = pager;
    }

    // the pager rests at position plus offset: each page gets its distance from there, in pages
    public final void b(int position, float offset, int offsetPx) {
        if (b == null) {
            return;
        }
        RecyclerView pages = pager.M;
        for (int i = 0; i < pages.getChildCount(); i++) {
            b.transformPage(pages.getChildAt(i), i - position - offset);
        }
    }
}
