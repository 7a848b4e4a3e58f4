// Stand-in for RecyclerView's view bounds check: its callback gives a list's edges and its rows' edges.
package androidx.recyclerview.widget;

import android.view.View;

public final class ViewBoundsCheck {
    public interface Callback {
        View getChildAt(int index);

        int getParentStart();

        int getParentEnd();

        int getChildStart(View view);

        int getChildEnd(View view);
    }
}
