// Stand-in for RecyclerView's LayoutManager: the list's rows and edges.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class g0_2 {
    RecyclerView recyclerView;
    int orientation = LinearLayoutManager.VERTICAL;
    // the list's width
    public int n;

    // the row view at index
    public View u(int index) {
        return recyclerView.getChildAt(index);
    }

    public int E() {
        return recyclerView.getPaddingLeft();
    }

    public int F() {
        return recyclerView.getPaddingRight();
    }
}
