// Stand-in for androidx.recyclerview's RecyclerView: makes and binds one row view for each item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public i_2 q0 = new i_2();
    private a0_2 adapter;
    private g0_2 layout;
    private final Runnable observer = this::rebuild;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the adapter whose items the list shows, a row each
    public final void g0(a0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.c.unregisterObserver(observer);
        }
        this.adapter = adapter;
        adapter.c.registerObserver(observer);
        rebuild();
    }

    // the layout manager: its orientation lays the rows out
    public final void h0(g0_2 layout) {
        this.layout = layout;
        layout.recyclerView = this;
        setOrientation(layout.orientation);
    }

    // a row leaves the list; nothing in the stand-in follows rows, so there is no one to tell
    public final void r(View child) {
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            s0_2 holder = adapter.f(this, 0);
            adapter.e(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layout != null) {
            layout.n = w;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        // the row's insets around its view
        public final Rect b = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
