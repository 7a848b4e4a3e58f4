// Stand-in for ViewPager2's scroll event adapter: where the pager is.
package androidx.viewpager2.widget;

public final class ScrollEventAdapter {
    private final ViewPager2 pager;
    public final ScrollEventValues mScrollValues = new ScrollEventValues();

    ScrollEventAdapter(ViewPager2 pager) {
        this.pager = pager;
    }

    // brings the scroll values up to date; the stand-in does not drag, so the pager rests on its page
    public final void updateScrollEventValues() {
        mScrollValues.mPosition = pager.mCurrentItem;
        mScrollValues.mOffset = 0f;
    }

    // the page the pager is at and the fraction past it
    public static final class ScrollEventValues {
        public float mOffset;
        public int mPosition;
    }
}
