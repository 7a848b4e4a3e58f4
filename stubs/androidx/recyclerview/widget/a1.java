// Stand-in for RecyclerView's view bounds check callback: a list's edges and its rows' edges.
package androidx.recyclerview.widget;

import android.view.View;

public interface a1 {
    // the row view at index
    View q(int index);

    // the list's start and end
    int s();

    int g();

    // a row's start and end
    int l(View view);

    int v(View view);
}
