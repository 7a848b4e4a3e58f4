// Stand-in for ViewPager2's scroll event adapter: where the pager is.
package androidx.viewpager2.widget;

public final class e_2 {
    private final ViewPager2 pager;
    public final d_2 g = new d_2();

    e_2(ViewPager2 pager) {
        this.pager = pager;
    }

    // brings the scroll values up to date; the stand-in does not drag, so the pager rests on its page
    public final void f() {
        g.b = pager.G;
        g.a = 0f;
    }
}
