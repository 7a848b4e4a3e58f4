// Stand-in for ViewPager2's scroll values: the page the pager is at and the fraction past it.
package androidx.viewpager2.widget;

public final class d_2 {
    public float a;
    public int b;
}
