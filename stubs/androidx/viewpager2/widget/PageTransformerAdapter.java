// Stand-in for ViewPager2's page transformer adapter: hands each page its place to the transformer.
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class PageTransformerAdapter {
    private final ViewPager2 pager;
    public ViewPager2.PageTransformer mPageTransformer;

    PageTransformerAdapter(ViewPager2 pager) {
        this.pager = pager;
    }

    // the pager rests at position plus offset: each page gets its distance from there, in pages
    public final void onPageScrolled(int position, float offset, int offsetPx) {
        if (mPageTransformer == null) {
            return;
        }
        RecyclerView pages = pager.mRecyclerView;
        for (int i = 0; i < pages.getChildCount(); i++) {
            mPageTransformer.transformPage(pages.getChildAt(i), i - position - offset);
        }
    }
}
