// Stand-in for RecyclerView's Adapter: the items a list shows, made and bound by the subclass.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class a0_2 {
    // the lists showing this adapter, told when its items change
    public final b0_2 c = new b0_2();

    // the number of items
    public abstract int a();

    // binds the item at position to the holder's view
    public abstract void e(s0_2 holder, int position);

    // makes a holder with a new row view
    public abstract s0_2 f(ViewGroup parent, int viewType);
}
