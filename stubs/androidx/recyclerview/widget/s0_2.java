// Stand-in for RecyclerView's ViewHolder: one row view.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class s0_2 {
    public final View itemView;

    public s0_2(View itemView) {
        this.itemView = itemView;
    }
}
