// Stand-in for androidx.viewpager2's ViewPager2: hosts its adapter's pages in a list, shows one and tells its callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    // the list holding the pages, one child a page
    public final RecyclerView M;
    public final Callbacks F = new Callbacks();
    public final e_2 O = new e_2(this);
    // the page transformer's adapter
    public final c_2 R = new c_2(this);
    // the current page
    public int G;
    // the list's item animator was put aside
    public boolean S;
    // the user may change pages
    public boolean T = true;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        M = new RecyclerView(context);
        M.h0(new LinearLayoutManager(0));
        addView(M, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // the adapter whose pages the pager shows, from the first
    public final void d(a0_2 adapter) {
        M.g0(adapter);
        G = -1;
        e(0);
    }

    // shows the page at item and tells the callbacks
    public final void e(int item) {
        if (item == G) {
            return;
        }
        G = item;
        for (int i = 0; i < M.getChildCount(); i++) {
            M.getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
        R.b(item, 0f, 0);
        for (Object callback : F.b) {
            ((OnPageChangeCallback) callback).onPageSelected(item);
        }
    }

    // the width of a page
    public final int a() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public abstract static class OnPageChangeCallback {
        public abstract void onPageSelected(int position);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    // the registered page callbacks
    public static final class Callbacks {
        public final List b = new ArrayList();
    }
}
