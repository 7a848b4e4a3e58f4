// Stand-in for androidx.recyclerview's RecyclerView: makes and binds one row view for each item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public ItemAnimator mItemAnimator = new ItemAnimator();
    private Adapter adapter;
    private LayoutManager layout;
    private final Runnable observer = this::rebuild;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the adapter whose items the list shows, a row each
    public final void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        adapter.mObservable.registerObserver(observer);
        rebuild();
    }

    // the layout manager: its orientation lays the rows out
    public final void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        setOrientation(layout.orientation);
    }

    // a row leaves the list; nothing in the stand-in follows rows, so there is no one to tell
    public final void dispatchChildDetached(View child) {
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layout != null) {
            layout.mWidth = w;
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
        public final Rect mDecorInsets = new Rect();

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

    // the items a list shows, made and bound by the subclass
    public abstract static class Adapter {
        // the lists showing this adapter, told when its items change
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        // binds the item at position to the holder's view
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        // makes a holder with a new row view
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    // the lists that show an adapter
    public static final class AdapterDataObservable extends Observable<Runnable> {
        // the adapter's items changed: every list showing it makes its rows again
        public final void notifyChanged() {
            for (Runnable observer : mObservers) {
                observer.run();
            }
        }
    }

    // the list's rows and edges
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = LinearLayoutManager.VERTICAL;
        // the list's width
        public int mWidth;

        public View getChildAt(int index) {
            return recyclerView.getChildAt(index);
        }

        public int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }
    }

    // the stand-in list animates no rows
    public static class ItemAnimator {
        // the listener told when animations end
        public Object mListener;

        // ends the running animations; none ever run
        public void endAnimations() {
        }
    }

    // one row view
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
