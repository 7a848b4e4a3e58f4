// Stand-in for androidx.viewpager2's ViewPager2: hosts its adapter's pages in a list, shows one and tells its callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    // the list holding the pages, one child a page
    public final RecyclerView mRecyclerView;
    public final CompositeOnPageChangeCallback mExternalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    public final ScrollEventAdapter mScrollEventAdapter = new ScrollEventAdapter(this);
    // the page transformer's adapter
    public final PageTransformerAdapter mPageTransformerAdapter = new PageTransformerAdapter(this);
    // the current page
    public int mCurrentItem;
    // the list's item animator was put aside
    public boolean mSavedItemAnimatorPresent;
    // the user may change pages
    public boolean mUserInputEnabled = true;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(0));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // the adapter whose pages the pager shows, from the first
    public final void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = -1;
        setCurrentItem(0);
    }

    // shows the page at item and tells the callbacks
    public final void setCurrentItem(int item) {
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
        mPageTransformerAdapter.onPageScrolled(item, 0f, 0);
        for (Object callback : mExternalPageChangeCallbacks.mCallbacks) {
            ((OnPageChangeCallback) callback).onPageSelected(item);
        }
    }

    // the width of a page
    public final int getPageSize() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public abstract static class OnPageChangeCallback {
        public abstract void onPageSelected(int position);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    // the registered page callbacks
    public static final class CompositeOnPageChangeCallback {
        public final List mCallbacks = new ArrayList();
    }

    // the accessibility provider; pager is the pager it serves
    public static final class PageAwareAccessibilityProvider {
        public final ViewPager2 pager;

        public PageAwareAccessibilityProvider(ViewPager2 pager) {
            this.pager = pager;
        }
    }
}
